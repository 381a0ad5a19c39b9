/*
 * Wraps a nickname view model and an action code into a runnable that, when run, pushes one value
 * into one of the view model's subjects.
 */
package com.briveto.app.ui.profile.nickname;

import app.functional.ThrowingRunnable;
import app.ui.profile.NicknameUpdatedState;

public final class NicknameEmitRunnable implements ThrowingRunnable {
    // Selects which subject of the view model receives a value.
    public final int action;
    public final NickNameViewModel viewModel;

    public NicknameEmitRunnable(NickNameViewModel nickNameViewModel, int action) {
        this.action = action;
        this.viewModel = nickNameViewModel;
    }

    /**
     * Action 0 sends the shared NicknameUpdatedState instance to the message subject. Any other
     * code, such as 1, sends a new plain Object to the state subject.
     */
    public final void run() {
        switch (this.action) {
            case 0:
                this.viewModel.getMessage().onNext(NicknameUpdatedState.INSTANCE);
                return;
            default:
                this.viewModel.getStateSubject().onNext(new Object());
                return;
        }
    }
}
