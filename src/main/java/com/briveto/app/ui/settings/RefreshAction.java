/*
 * Asks the SettingsFragment's lifecycle observer to request an update, passing whether the
 * captured AppVersion demands a forced one. Both kinds take the same path and return Unit.
 */
package com.briveto.app.ui.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.model.AppVersion;

public final class RefreshAction implements Function0 {
    public final int kind;
    public final SettingsFragment fragment;
    public final AppVersion version;

    public RefreshAction(SettingsFragment settingsFragment, AppVersion appVersion, int kind) {
        this.kind = kind;
        this.fragment = settingsFragment;
        this.version = appVersion;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The forced flag is read from the version when the callback runs, so the version
                // must be non-null at that point.
                this.fragment.getLifecycleObserver().requestUpdate(this.version.getForcedUpdate());
                return Unit.INSTANCE;
            default:
                this.fragment.getLifecycleObserver().requestUpdate(this.version.getForcedUpdate());
                return Unit.INSTANCE;
        }
    }
}
