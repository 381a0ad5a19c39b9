/*
 * When run, pushes a successful ComponentResource that carries the stored int into one of two
 * BehaviorSubjects on the ExchangeViewModel. Selector 0 emits the value itself on the ad-time
 * subject. Any other selector wraps it in a RewardAmount and emits it on the consume subject.
 * Since these are BehaviorSubjects, the last resource emitted is replayed to anyone who subscribes
 * later.
 */
package com.briveto.app.ui.rewards.exchange;

import app.functional.ThrowingRunnable;
import app.state.ComponentResource;
import app.state.SuccessState;
import amount.RewardAmount;

public final class ExchangeEmitTask implements ThrowingRunnable {
    public final int selector;
    public final ExchangeViewModel viewModel;
    public final int value;

    public ExchangeEmitTask(ExchangeViewModel exchangeViewModel, int value, int selector) {
        this.selector = selector;
        this.viewModel = exchangeViewModel;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0: {
                ExchangeViewModel exchangeViewModel = viewModel;
                io.reactivex.subjects.BehaviorSubject subject = exchangeViewModel.getAdTimeSubject();
                // Autoboxing turns the payload into an Integer, so a value of 30 is emitted as
                // Integer 30 inside a SuccessState resource.
                Integer boxedValue = this.value;
                ComponentResource componentResource = new ComponentResource(SuccessState.INSTANCE, boxedValue);
                subject.onNext(componentResource);
                return;
            }
        }
        ExchangeViewModel exchangeViewModel = viewModel;
        io.reactivex.subjects.BehaviorSubject subject = exchangeViewModel.getConsumeSubject();
        ComponentResource componentResource = new ComponentResource(SuccessState.INSTANCE, new RewardAmount(this.value));
        subject.onNext(componentResource);
    }
}
