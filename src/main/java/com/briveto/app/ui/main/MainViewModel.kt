/*
 * Holds the main screen's shared state as RxJava subjects and coroutine flows, filled from
 * repositories. The init block wires three subscriptions: debounced home requests that reload the
 * user-center badge, the fetched user sent on events, and user changes that restart the
 * updated-book count. Results arrive through MainViewModelCallback, wrapped in SwitchingCallback,
 * and its kind picks the subject to feed. Subscriptions live in disposables, except the book
 * count, which uses refreshDisposables so it can be replaced alone.
 */
package com.briveto.app.ui.main

import androidx.lifecycle.ViewModel
import com.elritix.data.AppInfoRepository
import com.elritix.data.BookShelfRepository
import com.elritix.data.DelegatingFunction2
import com.elritix.data.ModelMapper
import com.elritix.data.StoreRecommendRepository
import app.core2.AppGlobals
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.model.DiscoverChannel
import app.model.UnitEvent
import app.model.User
import app.core.MultiWrapper
import app.state.ComponentResource
import app.state.ErrorState
import app.model.AppVersion

class MainViewModel(
    val repo: AppInfoRepository,
    val userRepository: MultiWrapper,
) : ViewModel() {

    var isLoading = false
    var pendingCount = 0
    val storeRecommendRepository: StoreRecommendRepository
    val refreshSubject: BehaviorSubject<ComponentResource<*>>
    val disposables: CompositeDisposable
    val tabSubject: BehaviorSubject<UnitEvent>
    val bookUpdateSubject: PublishSubject<Any>
    /**
     * Each emission asks for a badge reload, and the debounce in init turns a burst within one
     * second into a single request.
     */
    val homeSubject: PublishSubject<Unit>
    val shelfEventSubject: PublishSubject<Any>
    val counter: MutableStateFlow<Int>
    val bookshelfSubject: PublishSubject<Any>
    val tabStream: Observable<Any>
    val bookUpdates: Observable<Any>
    /**
     * Channel list used for tabs; the callbacks always put the Home channel first, and
     * getHomeTabPosition reads its latest value.
     */
    val userInfoSubject: BehaviorSubject<List<DiscoverChannel>>
    val tabNames = arrayOf("bookshelf", "discover", "reward", "user")
    /**
     * Receives the updated-book count from callback kind 2.
     */
    val tabPositionSubject: BehaviorSubject<Int>
    val bookShelfRepository: BookShelfRepository
    /**
     * Starts as the global current user and is replaced by callback kind 5 when observeAll reports
     * a different id.
     */
    var userId: Int
    /**
     * Kept apart from disposables so refreshBookUpdateCount can drop the old count query without
     * ending the other subscriptions.
     */
    val refreshDisposables: CompositeDisposable
    var firstLoad = true
    val events: MutableSharedFlow<User>
    val eventFlow: SharedFlow<User>
    init {
        storeRecommendRepository = AppGlobals.storeRecommendRepository()
        refreshSubject = BehaviorSubject.create()
        disposables = CompositeDisposable()
        tabSubject = BehaviorSubject.create()
        bookUpdateSubject = PublishSubject.create()
        homeSubject = PublishSubject.create()
        shelfEventSubject = PublishSubject.create()
        counter = MutableStateFlow(0)
        bookshelfSubject = PublishSubject.create()
        // hide() exposes the subject as a plain Observable, so subscribers cannot push values into
        // it.
        tabStream = bookshelfSubject.hide()
        bookUpdates = bookUpdateSubject.hide()
        userInfoSubject = BehaviorSubject.create()
        tabPositionSubject = BehaviorSubject.create()
        bookShelfRepository = AppGlobals.bookShelfRepository()
        // userId must be set before refreshBookUpdateCount runs below, because that method queries
        // with it.
        userId = AppGlobals.currentUserId()
        refreshDisposables = CompositeDisposable()
        // With no replay or buffer, a user emitted before anything collects eventFlow is dropped,
        // and emit suspends while a collector is still busy.
        events = MutableSharedFlow()
        eventFlow = events.asSharedFlow()
        // flatMapCompletable runs the badge request built by callback kind 6 for each debounced
        // emission.
        disposables.add(
            homeSubject.debounce(1L, TimeUnit.SECONDS, Schedulers.computation())
                .flatMapCompletable(SwitchingCallback(MainViewModelCallback(this, 6), 12) as io.reactivex.functions.Function<Unit, io.reactivex.CompletableSource>)
                .subscribe()
        )
        val source = userRepository.fetchUser()
        disposables.add(
            source.doOnSuccess(SwitchingCallback(MainViewModelCallback(this, 0), 7))
                .subscribe()
        )
        refreshBookUpdateCount()
        val flow = userRepository.observeAll()
        disposables.add(
            flow.doOnNext(SwitchingCallback(MainViewModelCallback(this, 5), 11))
                .subscribe()
        )
    }
    public override fun onCleared() {
        // clear() disposes every subscription yet leaves the containers reusable.
        disposables.clear()
        refreshDisposables.clear()
    }
    /**
     * Each call opens a new buffered load on the io scheduler and maps it to a
     * DiscoverChannelList. Success feeds callback kind 7; an error feeds kind 1, which publishes a
     * Home-only list.
     */
    fun loadHomeConfig() {
        val repository = storeRecommendRepository
        val source = Flowable.create(DelegatingFunction2(repository, 9), BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
        val channels = source.map(DelegatingFunction2(ModelMapper(5), 10))
        disposables.add(
            channels
                .doOnNext(SwitchingCallback(MainViewModelCallback(this, 7), 4))
                .doOnError(SwitchingCallback(MainViewModelCallback(this, 1), 5))
                .subscribe()
        )
    }
    /**
     * Restarts the updated-book count query for the current userId. The new subscription is made
     * before the old one is cleared, and afterwards only it stays live. For example, a switch from
     * user 5 to user 8 replaces the query for 5 with one for 8.
     */
    fun refreshBookUpdateCount() {
        val currentUserId = userId
        val dao = bookShelfRepository.coreStore.database
            .bookShelfDao()
        val flowable = dao.countUpdatedBooks(currentUserId)
        val subscribe = flowable
            .doOnNext(SwitchingCallback(MainViewModelCallback(this, 2), 6))
            .subscribe()
        refreshDisposables.clear()
        refreshDisposables.add(subscribe)
    }
    fun getBookUpdateStream(): Observable<Any> = shelfEventSubject.hide()
    val bookUpdateStream: Observable<Any> @JvmName("bookUpdateStream") get() = getBookUpdateStream()
    /**
     * Finds the tab to open from the stored position preference. If no channel list has arrived
     * yet, it returns 0. Otherwise it returns the index of the first channel accepted by the
     * predicate built from that position. With channels home, a, b and a match on b, it returns 2.
     */
    fun getHomeTabPosition(): Int {
        val position = repo.coreStore.preferences.getString("ab_test_position", "home")
        val tabs = userInfoSubject.value
        val index = if (tabs != null) {
            tabs.indexOfFirst(MainActionHandler(position, 1) as (DiscoverChannel) -> Boolean)
        } else {
            0
        }
        // A missing match gives -1, which becomes 1.
        return if (index < 0) 1 else index
    }
    fun getUserInfoStream(): Observable<UnitEvent> = tabSubject.hide()
    val userInfoStream: Observable<UnitEvent> @JvmName("userInfoStream") get() = getUserInfoStream()

    /** The version check's results, for MainActivity's update dialog. */
    val versionResult: PublishSubject<ComponentResource<AppVersion>> = PublishSubject.create()

    /** True until the app has been opened once (MainFragment clears the flag). */
    fun isFirstOpen(): Boolean = repo.coreStore.preferences.getBoolean("is_first_open", true)

    /** Checks the server's app version; a failure is handed on as an error result. */
    fun fetchServerData() {
        // versionResult is a PublishSubject, so a result emitted before anyone subscribes is lost;
        // a failure carries null data and error code 0.
        disposables.add(
            repo.fetchAppVersion()
                .subscribeOn(Schedulers.io())
                .subscribe({ versionResult.onNext(ComponentResource.success(it)) }, { versionResult.onNext(ComponentResource(ErrorState(0, it.message ?: ""), null)) })
        )
    }

    /** Tells the server the user's new language. */
    fun updateLocale(languageId: Int) {
        // The response is discarded, and onErrorComplete turns a failed request into a normal
        // completion.
        disposables.add(
            repo.coreStore.getRemote().setUserLang(languageId.toString())
                .subscribeOn(Schedulers.io())
                .ignoreElement()
                .onErrorComplete()
                .subscribe()
        )
    }
}
