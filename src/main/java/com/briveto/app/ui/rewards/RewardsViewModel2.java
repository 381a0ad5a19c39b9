package com.briveto.app.ui.rewards;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import app.core.MultiWrapper;
import app.core2.AppGlobals;
import app.model.User;
import io.reactivex.Flowable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Holds the subscription to the user store for as long as this view model lives.
 */
public final class RewardsViewModel2 extends ViewModel {

    public final io.reactivex.disposables.CompositeDisposable disposables;
    public final MutableLiveData<Integer> missions;
    public final MutableLiveData<Integer> exchangeResults;
    /**
     * The tab the rewards pager is asked to show; reset to null once shown.
     */
    public final MutableLiveData<Integer> selectedTab = new MutableLiveData<>();
    public int loadingCount;

    /**
     * Builds this view model for the rewards screens.
     */
    public static final ViewModelProvider.Factory Factory = new ViewModelProvider.NewInstanceFactory();

    public final BehaviorSubject<User> createSubject;

    public RewardsViewModel2() {
        io.reactivex.disposables.CompositeDisposable compositeDisposable;
        this.disposables = compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        this.missions = new MutableLiveData<>();
        this.exchangeResults = new MutableLiveData<>();
        final MultiWrapper rewards = AppGlobals.createSearchStore();
        this.createSubject = BehaviorSubject.create();
        final Flowable<User> all = rewards.observeAll();
        // Store items go through a dispatcher with selector 9, which wraps the handler built with
        // selector 1.
        final RewardsDispatcher itemHandler = new RewardsDispatcher(this, 1);
        final RewardsCallbackDispatcher rewardsDispatcher = new RewardsCallbackDispatcher(itemHandler, 9);
        final Flowable<User> flowable = all.doOnNext(rewardsDispatcher);
        // Adding the subscription to the composite lets onCleared() end it.
        compositeDisposable.add(flowable.subscribe());
    }

    @Override
    protected final void onCleared() {
        // Disposes every subscription in the composite, stopping the store updates started in the
        // constructor.
        this.disposables.dispose();
    }
}
