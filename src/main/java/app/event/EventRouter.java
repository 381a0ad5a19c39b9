/*
 * Adapts one WelfareViewModel to a single-argument Kotlin callback whose behaviour is fixed by
 * kind at construction, so one class can act as several distinct result handlers. invoke casts its
 * argument to the type that kind expects and pushes it, raw or wrapped in a ComponentResource,
 * onto one of the owner's subjects, then returns Unit. Failures become a ComponentResource holding
 * an ErrorState built from the Throwable, with no data.
 */
package app.event;

import androidx.fragment.app.u0_2;

import java.util.List;

import app.model.MonTicket;
import app.model.RewardTopThree;
import app.model.User;
import app.state.ComponentResource;
import app.state.ErrorState;
import app.state.SuccessState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EventRouter implements Function1 {
    public final int kind;
    public final WelfareViewModel owner;

    public EventRouter(WelfareViewModel welfarePlanViewModel, int kind) {
        this.kind = kind;
        this.owner = welfarePlanViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument of the wrong type for the chosen kind fails with ClassCastException at the
        // cast, before anything is emitted.
        switch (this.kind) {
            case 0:
                RewardTopThree rewardTopThree = (RewardTopThree) obj;
                this.owner.ticketSubject.onNext(rewardTopThree);
                return Unit.INSTANCE;
            case 1:
                Throwable error = (Throwable) obj;
                io.reactivex.subjects.c_2 subject = this.owner.rewardSubject;
                int code = u0_2.b(error, error);
                subject.onNext(new ComponentResource(new ErrorState(code, u0_2.p("desc", error)), null));
                return Unit.INSTANCE;
            case 2:
                MonTicket monTicket = (MonTicket) obj;
                this.owner.loadingSubject.onNext(monTicket);
                return Unit.INSTANCE;
            case 3:
                Throwable listError = (Throwable) obj;
                io.reactivex.subjects.c_2 listSubject = this.owner.errorSubject;
                int listCode = u0_2.b(listError, listError);
                listSubject.onNext(new ComponentResource(new ErrorState(listCode, u0_2.p("desc", listError)), null));
                return Unit.INSTANCE;
            case 4:
                // Kinds 3 and 4 share errorSubject: kind 3 emits the failure, kind 4 emits
                // SuccessState with the list as data.
                this.owner.errorSubject.onNext(new ComponentResource(SuccessState.INSTANCE, (List) obj));
                return Unit.INSTANCE;
            default:
                User user = (User) obj;
                this.owner.giftPackSubject.onNext(user);
                return Unit.INSTANCE;
        }
    }
}
