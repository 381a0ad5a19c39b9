/*
 * Wraps an app-update request as a Kotlin no-argument function: invoking it asks the activity's
 * lifecycle observer for an update, passing the forced-update flag read from the given version.
 */
package com.briveto.app.ui.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.model.AppVersion;

public final class MainActivityAction implements Function0 {
    public final int kind;
    public final MainActivity activity;
    public final AppVersion source;

    public MainActivityAction(MainActivity activity, AppVersion source, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Kind 0 and every other kind make the same request and return Unit.
        switch (this.kind) {
            case 0:
                this.activity.lifecycleObserver.requestUpdate(this.source.getForcedUpdate());
                return Unit.INSTANCE;
            default:
                this.activity.lifecycleObserver.requestUpdate(this.source.getForcedUpdate());
                return Unit.INSTANCE;
        }
    }
}
