/*
 * Holds the nickname screen's state in Rx subjects and starts all background work in init. The
 * user, the VIP info and a list are mirrored from the repository. Each emission on nickSubject or
 * saveRequestSubject starts a request through NickNameRequestHandler. Every subscription sits in
 * one CompositeDisposable, which onCleared clears.
 */
package com.briveto.app.ui.profile.nickname

import androidx.lifecycle.ViewModel
import app.core3.KeyedCache
import app.core2.AppGlobals
import app.util.callback.CallbackWrapper
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.File
import app.model.User
import app.model.UserVipOwner
import app.core.MultiWrapper
import state.PageState

class NickNameViewModel(
  val repository: MultiWrapper = AppGlobals.createSearchStore()
) : ViewModel() {

  val disposables: CompositeDisposable = CompositeDisposable()
  /**
   * A BehaviorSubject replays the latest user to each new subscriber, such as a recreated
   * fragment.
   */
  val user: BehaviorSubject<User> = BehaviorSubject.create()
  /**
   * A PublishSubject does not replay, so a success or error toast is not repeated when the
   * fragment resubscribes.
   */
  val message: PublishSubject<PageState> = PublishSubject.create()
  val saveRequestSubject: BehaviorSubject<File> = BehaviorSubject.create()
  val stateSubject: PublishSubject<Any> = PublishSubject.create()
  val nickSubject: PublishSubject<String> = PublishSubject.create()
  val listSubject: BehaviorSubject<List<*>> = BehaviorSubject.create()
  val vip: BehaviorSubject<UserVipOwner> = BehaviorSubject.create()

  init {
    disposables.add(
      repository.observeUsers().doOnNext(CallbackWrapper(NickNameRequestHandler(this, 3), 23)).subscribe()
    )
    disposables.add(
      nickSubject.flatMapCompletable { NickNameRequestHandler(this, 4).invoke(it) as Completable }.subscribe()
    )
    disposables.add(
      repository.observeAll().doOnNext(CallbackWrapper(NickNameRequestHandler(this, 6), 26)).subscribe()
    )
    disposables.add(
      KeyedCache.cachedFlow("user_detail_vip_info") { repository.cachedVipDetail() }
        .doOnNext(CallbackWrapper(NickNameRequestHandler(this, 5), 25))
        .subscribe()
    )
    disposables.add(
      saveRequestSubject.flatMapCompletable { NickNameRequestHandler(this, 0).invoke(it) as Completable }.subscribe()
    )
  }

  override fun onCleared() {
    // Clearing disposes every subscription made in init, so no repository stream or request keeps
    // this view model alive after it ends.
    disposables.clear()
  }
}
