/*
 * Makes an AccountViewModel refresh its accounts, passing false for kind 0 and true for any other
 * kind.
 */
package com.briveto.app.ui.settings.account;

import app.functional.ThrowingRunnable;

public final class LoadingToggler implements ThrowingRunnable {
    /**
     * Only 0 is handled differently; all other values behave alike.
     */
    public final int kind;
    public final AccountViewModel viewModel;

    public LoadingToggler(AccountViewModel accountViewModel, int kind) {
        this.kind = kind;
        this.viewModel = accountViewModel;
    }

    @Override // app.functional.ThrowingRunnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.viewModel.refreshAccounts(false);
                return;
            default:
                this.viewModel.refreshAccounts(true);
                return;
        }
    }
}
