package com.briveto.app.ui.mine

import androidx.fragment.app.u0_2
import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.ReaderDeferredAction
import app.core2.AppGlobals
import app.core3.KeyedCache
import com.briveto.app.ui.library.StateMapper
import com.elritix.data.AppInfoRepository
import com.elritix.data.ProfileRepository
import com.elritix.data.WelfareRepository
import com.elritix.data.CoreDataSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax
import io.reactivex.internal.operators.observable.p_2
import io.reactivex.internal.subscribers.LambdaSubscriber
import java.util.concurrent.TimeUnit
import app.util.ComposeUtils

class AccountCenterViewModel(
    val repository: CoreDataSource,
    val benefitsRepository: WelfareRepository,
    val systemRepository: AppInfoRepository,
    val profileRepo: ProfileRepository
) :
    ViewModel() {

    var subscription: LambdaSubscriber<*>? = null

    val disposables = CompositeDisposable()

    val userSubject = u0_2.f("create(...)")
    val inputSubject = ComposeUtils.createSubject("create(...)")
    val listSubject = u0_2.f("create(...)")
    val itemSubject = u0_2.f("create(...)")
    val actOperationSubject = u0_2.f("create(...)")
    val resultSubject = ComposeUtils.createSubject("create(...)")
    /**
     * Compared against each user from observeAll() in MineDispatchFunction branch 7.
     */
    var id = AppGlobals.getCount()//当前用户 id
    val bannerSubject = u0_2.f("create(...)")

    /**
     * Disposes every subscription added in init and in each requestActOperation() call.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    init {

        val dispatchFunction6 = MineDispatchFunction(this, 7)

        // Each user emission goes through branch 7, which may call requestActOperation() again.
        disposables.add(
            repository.observeAll().doOnNext(MineConsumerAdapter(dispatchFunction6, 7))
                .d()
        )

        // Input values are mapped by StateMapper and then passed through f with a 300 ms window.
        val debounced = inputSubject.filter(MineConsumerAdapter(StateMapper(this), 9)).debounce(300, TimeUnit.MILLISECONDS)
        val dispatchFunction4 = MineDispatchFunction(this, 1)

        // Each value that passes the window runs branch 1, which refreshes the user.
        disposables.add(p_2(debounced, MineConsumerAdapter(dispatchFunction4, 0)).e())

        val dispatchFunction3 = MineDispatchFunction(this, 8)

        disposables.add(
            repository.observeUsers().doOnNext(MineConsumerAdapter(dispatchFunction3, 8))
                .d()
        )
        // Runs once at start, so activities load before any user change; later runs come only from
        // branch 7.
        requestActOperation()

    }

    fun requestActOperation(){

        val dispatchFunction1 = MineDispatchFunction(this, 5)

        // The cache key carries the same 19 passed to ReaderDeferredAction. Results go to branch 5
        // (itemSubject), and errors go to printStackTrace rather than to a dispatch branch.
        val subscribe = KeyedCache.load("act_operation:19", ReaderDeferredAction(benefitsRepository, 19, 5))
            .subscribe(MineConsumerAdapter(dispatchFunction1, 4),
                ActiveNotificationModel(Throwable::printStackTrace, 0), RequestMax.INSTANCE)

        // Every call adds a new subscription, and all of them are kept until onCleared().
        disposables.add(subscribe)

    }
}
