/*
 * Feeds the mine tab's user, list, banner, menu and activity-operation data to the screen through
 * Rx subjects, which the constructor and the request methods fill. Repository streams and cached
 * loads reach a MineDispatchFunction, wrapped in a MineConsumerAdapter so it fits the Rx
 * interfaces, and its numeric branch picks which subject gets each result. Every subscription goes
 * into one CompositeDisposable, which is released in onCleared. A change of the signed-in user's
 * id reloads the activity operations.
 */
package com.briveto.app.ui.mine

import androidx.lifecycle.ViewModel
import app.core.MultiWrapper
import app.core2.AppGlobals
import app.core3.KeyedCache
import app.model.ActOperationList
import app.model.User
import app.state.ComponentResource
import com.briveto.app.ui.library.StateMapper
import com.elritix.data.AppInfoRepository
import com.elritix.data.WelfareRepository
import com.elritix.data.CoreDataSource
import com.elritix.data.DelegatingFunction2
import com.elritix.data.ModelMapper
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.subscribers.LambdaSubscriber
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.util.ComposeUtils

/** The mine tab's view model: ViewModelFactory(12), StateMapper and the mine screens name it MineViewModel. */
typealias MineViewModel = AccountCenterViewModel

class AccountCenterViewModel(
    val repository: MultiWrapper = AppGlobals.createSearchStore(),
    val benefitsRepository: WelfareRepository = AppGlobals.createShelfStore(),
    val systemRepository: AppInfoRepository = AppGlobals.createSyncStore(),
    val profileRepo: CoreDataSource = AppGlobals.createBookshelfStore()
) :
    ViewModel() {

    var subscription: LambdaSubscriber<*>? = null

    /**
     * Holds the subscriptions made by the constructor, requestActOperation and requestMenus, so
     * disposing it in onCleared stops all of them at once.
     */
    val disposables = CompositeDisposable()

    /**
     * Behavior subjects replay their latest value to a screen that subscribes late, but the
     * publish subjects below (actOperationSubject, resultSubject) deliver only to current
     * subscribers, so a late subscriber misses earlier results.
     */
    val userSubject = BehaviorSubject.create<User>()
    val inputSubject = ComposeUtils.createSubject("create(...)")
    val listSubject = BehaviorSubject.create<List<*>>()
    val itemSubject = BehaviorSubject.create<ActOperationList>()
    val actOperationSubject = PublishSubject.create<ComponentResource<*>>()
    val resultSubject = PublishSubject.create<ComponentResource<*>>()
    /**
     * Dispatch branch 7 compares each emitted user's id with this value and overwrites it when the
     * two differ.
     */
    var id = AppGlobals.getCount()//当前用户 id
    val bannerSubject = BehaviorSubject.create<List<*>>()
    val menuSubject = BehaviorSubject.create<List<*>>()

    override fun onCleared() {
        disposables.dispose()
    }

    init {

        val dispatchFunction6 = MineDispatchFunction(this, 7)

        // Each item of observeAll goes to branch 7 and must be a User: the branch publishes it and
        // reloads the operations when the id changes.
        disposables.add(
            repository.observeAll().doOnNext(MineConsumerAdapter(dispatchFunction6, 7))
                .subscribe()
        )

        // StateMapper, used as a predicate, decides which inputs pass, and its result must be a
        // Boolean; debounce then keeps only the last input of a burst, so inputs at 0, 100 and 500
        // ms emit the 100 ms one at 400 ms and the 500 ms one at 800 ms.
        val debounced = inputSubject.filter(MineConsumerAdapter(StateMapper(this), 9)).debounce(300, TimeUnit.MILLISECONDS)
        val dispatchFunction4 = MineDispatchFunction(this, 1)

        // Branch 1 ignores the value and refetches the user, dropping any error from the fetch.
        disposables.add(debounced.subscribe(MineConsumerAdapter(dispatchFunction4, 0)))

        val dispatchFunction3 = MineDispatchFunction(this, 8)

        disposables.add(
            // The header reads the signed-in user as the first of a list (MineFragmentHandler 2).
            repository.observeUsers().map { listOf(it) }.doOnNext(MineConsumerAdapter(dispatchFunction3, 8))
                .subscribe()
        )
        // Runs once at construction; later runs come from branch 7 when the user id changes, or
        // from a direct call.
        requestActOperation()

    }

    fun requestActOperation(){

        val dispatchFunction1 = MineDispatchFunction(this, 5)

        // The operations of pop position 19. Results go to branch 5 (itemSubject), and errors go to
        // printStackTrace rather than to a dispatch branch.
        val subscribe = KeyedCache.load("act_operation:19") { com.facebook.appevents.l_2.N(AppGlobals.store.getRemote().getPopupAds(19).blockingGet()) }
            .subscribe(MineConsumerAdapter(dispatchFunction1, 5), { it.printStackTrace() })

        // Each call adds a new subscription, and earlier ones stay in disposables until onCleared.
        disposables.add(subscribe)

    }

    /** The user centre's menu entries, cached per user and language (DelegatingFunction2's menu kind). */
    fun requestMenus() {
        // The constructor does not start this, so menuSubject stays empty until it is called;
        // LATEST backpressure keeps only the newest item when the subscriber falls behind.
        disposables.add(
            Flowable.create(DelegatingFunction2(AppGlobals.storeRecommendRepository(), 0), BackpressureStrategy.LATEST)
                .map(ModelMapper(14)).subscribe({ menuSubject.onNext(it as List<*>) }, { it.printStackTrace() })
        )
    }
}
