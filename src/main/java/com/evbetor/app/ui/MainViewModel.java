/*
 * Holds state for the main screen. The constructor subscribes to the repository's app-version
 * stream and then starts loading the user badge, so both requests begin as soon as the ViewModel
 * exists. Each badge that arrives is pushed into userBadgeSubject, and every subscription goes
 * into one CompositeDisposable that onCleared disposes.
 */
package com.evbetor.app.ui;

import androidx.lifecycle.ViewModel;

import common.app.base.environment.AppEnvironment;
import common.app.base.resource.ComponentResource;
import common.app.base.ui.ResourceConsumer;
import common.data.domain.model.AppVersion;
import common.data.domain.model.User;
import common.data.domain.model.UserBadge;
import common.data.domain.repository.AppStore;
import common.data.domain.repository.MessageRepository;
import common.data.store.StoreAdapter;

import io.reactivex.internal.functions.Functions;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;
import io.reactivex.subjects.BehaviorSubject;

public final class MainViewModel extends ViewModel {
    /**
     * Owns every subscription made in this class. It is disposed once, in onCleared, so the
     * streams stop when the ViewModel is discarded.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final BehaviorSubject<ComponentResource<AppVersion>> appVersionSubject = new BehaviorSubject<>();
    /**
     * Receives each badge that loadUserBadge emits. Being a BehaviorSubject, it replays the latest
     * badge to observers that subscribe later.
     */
    public BehaviorSubject<UserBadge> userBadgeSubject = new BehaviorSubject<>();
    public final BehaviorSubject<User> userSubject = new BehaviorSubject<>();
    public final MessageRepository repository;
    public final AppStore store = new StoreAdapter(AppEnvironment.store);

    public MainViewModel(MessageRepository messageRepository) {
        this.repository = messageRepository;
        Flowable appVersions = this.repository.getAppVersion();
        ResourceConsumer resourceConsumer = new ResourceConsumer<>(this);
        Consumer<Object> errorConsumer = Functions.d;
        Action completeAction = Functions.c;
        this.disposables.add(appVersions.d(resourceConsumer, errorConsumer, completeAction, completeAction).j());
        // Runs after the version subscription is registered, so badge loading also starts from the
        // constructor.
        loadUserBadge();
    }

    /**
     * Can be called again to refresh the badge. Each call adds another subscription to disposables
     * and forwards every emitted badge to userBadgeSubject.
     */
    public final void loadUserBadge() {
        this.disposables.add(this.repository.getUserBadge().i(new Consumer<UserBadge>() {
            public void accept(UserBadge userBadge) {
                MainViewModel.this.userBadgeSubject.onNext(userBadge);
            }
        }).p());
    }

    /**
     * Uses dispose rather than clear, so the container stays disposed and any subscription added
     * to it later is disposed at once.
     */
    public void onCleared() {
        this.disposables.dispose();
    }
}
