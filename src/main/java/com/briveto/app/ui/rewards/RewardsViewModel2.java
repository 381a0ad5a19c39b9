package com.briveto.app.ui.rewards;

import androidx.fragment.app.u0_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.core.MultiWrapper;
import app.core2.AppGlobals;
import callbacks.ActionConsumer;
import io.reactivex.internal.operators.flowable.f0_2;

/**
 * Holds the subscription to the search store for as long as this view model lives.
 */
public final class RewardsViewModel2 extends ViewModel {

    public final io.reactivex.disposables.CompositeDisposable disposables;
    public final MutableLiveData missions;
    public final MutableLiveData exchangeResults;
    public int loadingCount;

    public final io.reactivex.subjects.c_2 createSubject;

    public RewardsViewModel2() {
        io.reactivex.disposables.CompositeDisposable compositeDisposable;
        this.disposables = compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        this.missions = new MutableLiveData();
        this.exchangeResults = new MutableLiveData();
        final MultiWrapper rewards = AppGlobals.createSearchStore();
        this.createSubject = u0_2.f("create(...)");
        final f0_2 all = rewards.observeAll();
        // Store items go through a dispatcher with selector 9, which wraps the handler built with
        // selector 1.
        final RewardsDispatcher itemHandler = new RewardsDispatcher(this, 1);
        final RewardsCallbackDispatcher rewardsDispatcher = new RewardsCallbackDispatcher(itemHandler, 9);
        final ActionConsumer onError = io.reactivex.internal.functions.b_2.d;
        final io.reactivex.internal.functions.a_2 emptyAction = io.reactivex.internal.functions.b_2.c;
        final io.reactivex.internal.operators.flowable.o_2 flowable =
                new all.doOnNext(rewardsDispatcher);
        // Adding the subscription to the composite lets d() end it.
        compositeDisposable.add(flowable.d());
    }

    @Override
    public final void d() {
        // Disposes every subscription in the composite, stopping the store updates started in the
        // constructor.
        this.disposables.dispose();
    }
}
