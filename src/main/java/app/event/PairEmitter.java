/*
 * Emits a fixed pair of integers as a successful ComponentResource on the owner's rewardSubject,
 * the subject on which EventRouter kind 1 emits failures. Both values are captured at
 * construction, so every run sends the same pair; first 2 and second 5 give Pair(2, 5).
 */
package app.event;

import app.functional.ThrowingRunnable;
import app.state.ComponentResource;
import app.state.SuccessState;

public final class PairEmitter implements ThrowingRunnable {
    public final WelfareViewModel owner;
    public final int first;
    public final int second;

    public PairEmitter(WelfareViewModel owner, int first, int second) {
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        io.reactivex.subjects.c_2 subject = this.owner.rewardSubject;

        kotlin.Pair pair =
                new kotlin.Pair(
                        Integer.valueOf(this.first),
                        Integer.valueOf(this.second));
        subject.onNext(new ComponentResource(SuccessState.INSTANCE, pair));
    }
}
