/*
 * Completion action that, when run, notifies the exchange repository's store that the user
 * changed. Every type value reaches the same notifyUserChanged call, so the type passed to the
 * constructor does not change the outcome.
 */
package com.elritix.data;

import app.functional.ThrowingRunnable;

public final class LibraryCompletionAction implements ThrowingRunnable {
    public final int type;
    public final ExchangeRepository repository;

    public LibraryCompletionAction(ExchangeRepository exchangeRepository, int type) {
        this.type = type;
        this.repository = exchangeRepository;
    }

    @Override
    public final void run() {
        switch(this.type) {
            case 0: {
                this.repository.store.notifyUserChanged();
                return;
            }
            default: {
                this.repository.store.notifyUserChanged();
                return;
            }
        }
    }
}
