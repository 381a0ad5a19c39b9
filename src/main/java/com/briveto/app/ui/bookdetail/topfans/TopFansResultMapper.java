/*
 * Turns fan-rank load results into ComponentResource values on the view model's BehaviorSubject,
 * which replays the latest value to new subscribers. Id 0 maps a FanRanksList to an empty or
 * success state, and any other id maps a throwable to an error state.
 */
package com.briveto.app.ui.bookdetail.topfans;

import androidx.fragment.app.u0_2;

import app.model.FanRanksList;
import app.state.ComponentResource;
import app.state.EmptyState;
import app.state.ErrorState;
import app.state.SuccessState;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TopFansResultMapper implements Function1 {
    public final int $id;
    public final FanRanksViewModel this$0;

    public TopFansResultMapper(FanRanksViewModel fanRanksViewModel, int id) {
        this.$id = id;
        this.this$0 = fanRanksViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The error resource has no data, only the code and description that u0_2.b and u0_2.p
        // derive from the throwable.
        if (this.$id != 0) {
            Throwable throwable = (Throwable) obj;
            io.reactivex.subjects.BehaviorSubject subject = this.this$0.subject;
            int code = u0_2.b(throwable, throwable);
            String desc = u0_2.p("desc", throwable);
            subject.onNext(new ComponentResource(new ErrorState(code, desc), null));
            return Unit.INSTANCE;
        }
        io.reactivex.subjects.BehaviorSubject subject = this.this$0.subject;
        FanRanksList it = (FanRanksList) obj;
        // An empty list gives EmptyState with null data rather than SuccessState with an empty
        // list, so observers can tell the two apart; a list of three fans gives SuccessState
        // carrying that same list.
        if (it.getList().isEmpty()) {
            subject.onNext(new ComponentResource(EmptyState.INSTANCE, null));
        } else {
            ArrayList arrayList = it.getList();
            subject.onNext(new ComponentResource(SuccessState.INSTANCE, arrayList));
        }
        return Unit.INSTANCE;
    }
}
