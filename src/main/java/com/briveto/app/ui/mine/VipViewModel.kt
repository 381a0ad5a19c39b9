package com.briveto.app.ui.mine

import androidx.fragment.app.u0_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.core3.KeyedCache
import com.briveto.app.ValueSupplier
import app.core.MultiWrapper
import app.core2.AppGlobals
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.operators.observable.p_2
import java.util.concurrent.TimeUnit
import app.util.ComposeUtils

class VipViewModel(val repo: MultiWrapper) : ViewModel() {
    val disposables = CompositeDisposable()

    val userDetailSubject = u0_2.f("create(...)")
    val tickSubject = ComposeUtils.newReactiveSubject("create(...)")
    val userStore = AppGlobals.createAccountStore()
    val vipInfoSubject = u0_2.f("create(...)")
    val vipLiveData = MutableLiveData<Boolean>()
    /**
     * Null until the first VIP emission, so the first value always reaches vipLiveData.
     */
    var vipStatus: Boolean? = null
    /**
     * Expiry in seconds, compared against the current time divided by 1000.
     */
    var expireTime: Long = 0
    /**
     * Holds only the latest scheduled expiry refresh.
     */
    var refreshSubscription: LambdaObserver? = null

    init {
        // Track the cached VIP info and update the VIP state on each emission
        disposables.add(
            KeyedCache.cachedFlow("user_detail_vip_info", ValueSupplier(repo, 14)).doOnNext(ConsumerAdapter(VipStateHandler(this, 1), 28)).subscribe()
        )
        // Reload the VIP details when the tick subject fires
        disposables.add(
            p_2(
                tickSubject.debounce(250L, TimeUnit.MILLISECONDS),
                FunctionConsumer(VipStateHandler(this, 2))
            ).e()
        )
    }

    /**
     * Both init subscriptions and every scheduled refresh were added to disposables.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
