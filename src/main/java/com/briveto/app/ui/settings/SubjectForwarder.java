/*
 * Pushes its input into one of three subjects of a SettingsViewModel, chosen by kind, and returns
 * Unit.
 */
package com.briveto.app.ui.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.state.ComponentResource;

public final class SubjectForwarder implements Function1 {
    public final int kind;
    public final SettingsViewModel viewModel;

    public SubjectForwarder(SettingsViewModel settingsViewModel, int kind) {
        this.kind = kind;
        this.viewModel = settingsViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        if (i == 0) {
            // Kind 0 ignores its argument and emits a new Object as a bare signal.
            this.viewModel.stateSubject.onNext(new Object());
            return Unit.INSTANCE;
        } else if (i != 1) {
            // Every kind other than 0 and 1 expects a ComponentResource; an argument of another
            // type throws ClassCastException.
            this.viewModel.dataSubject.onNext((ComponentResource) obj);
            return Unit.INSTANCE;
        } else {
            this.viewModel.errorSubject.onNext((String) obj);
            return Unit.INSTANCE;
        }
    }
}
