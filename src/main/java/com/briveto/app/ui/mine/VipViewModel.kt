/*
 * Holds VIP state for the mine screens. Each cached VIP-detail emission goes through
 * VipStateHandler mode 1 into userDetailSubject, vipStatus, expireTime and vipLiveData. Every
 * debounced tickSubject burst reloads details through mode 2. All subscriptions, including the
 * expiry timer, live in disposables and end in onCleared.
 */
package com.briveto.app.ui.mine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.core3.KeyedCache
import app.model.UserVipOwner
import io.reactivex.subjects.BehaviorSubject
import app.core.MultiWrapper
import app.core2.AppGlobals
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.LambdaObserver
import java.util.concurrent.TimeUnit
import app.util.ComposeUtils

class VipViewModel(val repo: MultiWrapper = AppGlobals.createSearchStore()) : ViewModel() {
    val disposables = CompositeDisposable()

    val userDetailSubject = BehaviorSubject.create<UserVipOwner>()
    val tickSubject = ComposeUtils.newReactiveSubject<Int>("create(...)")
    val userStore = AppGlobals.createAccountStore()
    val vipInfoSubject = BehaviorSubject.create<Any>()
    val vipLiveData = MutableLiveData<Boolean>()
    /**
     * Stays null until the first VIP detail arrives.
     */
    var vipStatus: Boolean? = null
    var expireTime: Long = 0
    /**
     * Latest expiry timer, kept so it can be removed before a replacement is added.
     */
    var refreshSubscription: LambdaObserver<*>? = null

    init {
        // Track the cached VIP info and update the VIP state on each emission
        disposables.add(
            KeyedCache.cachedFlow("user_detail_vip_info") { repo.cachedVipDetail() }.doOnNext(FunctionConsumer(VipStateHandler(this, 1))).subscribe()
        )
        // Reload the VIP details when the tick subject fires
        disposables.add(
            tickSubject.debounce(250L, TimeUnit.MILLISECONDS).subscribe(
                FunctionConsumer(VipStateHandler(this, 2))
            )
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
