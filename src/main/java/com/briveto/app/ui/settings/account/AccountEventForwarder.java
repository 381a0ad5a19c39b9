/*
 * Routes results of account operations into the subjects of an AccountViewModel. The kind fixed at
 * construction decides both the input type that is expected and the subject that receives it. Each
 * call casts its argument, emits once and returns Unit. An argument of the wrong type fails with
 * ClassCastException before anything is emitted.
 */
package com.briveto.app.ui.settings.account;

import androidx.fragment.app.u0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;
import app.model.AccountInfo;
import app.model.User;
import app.state.ComponentResource;
import app.state.ErrorState;

/**
 * Kind 0 forwards the bound accounts to unbindSubject. Kinds 1 and 2 turn a Throwable into an error resource
 * for bindSubject or loadingSubject, and any other kind sends the user's value.
 */
public final class AccountEventForwarder implements Function1 {
    public final int kind;
    public final AccountViewModel viewModel;

    public AccountEventForwarder(AccountViewModel accountViewModel, int kind) {
        this.kind = kind;
        this.viewModel = accountViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The cast is unchecked, so the element types of the list are not verified here.
                List<AccountInfo> group = (List<AccountInfo>) obj;
                this.viewModel.unbindSubject.onNext(group);
                return Unit.INSTANCE;
            case 1:
                Throwable error = (Throwable) obj;
                // The failure is wrapped in an ErrorState built from two u0_2 calls on the same
                // throwable, the second passing "desc". The resource's second argument is null.
                this.viewModel.bindSubject.onNext(new ComponentResource(new ErrorState(u0_2.b(error, error), u0_2.p("desc", error)), null));
                return Unit.INSTANCE;
            case 2:
                Throwable failure = (Throwable) obj;
                // Wraps the error the same way as kind 1 but sends it to loadingSubject.
                this.viewModel.loadingSubject.onNext(new ComponentResource(new ErrorState(u0_2.b(failure, failure), u0_2.p("desc", failure)), null));
                return Unit.INSTANCE;
            default:
                User user = (User) obj;
                this.viewModel.userSubject.onNext(user);
                return Unit.INSTANCE;
        }
    }
}
