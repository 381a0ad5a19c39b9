/*
 * Loads linked accounts and starts watching the repository as soon as it is built, and sends bind
 * requests with a site token. loadingSubject and bindSubject are PublishSubjects, so only values
 * emitted after the fragment subscribes reach it. unbindSubject and userSubject replay their
 * latest value to each new subscriber. Every subscription goes into disposables, which onCleared
 * disposes.
 */
package com.briveto.app.ui.settings.account

import androidx.fragment.app.u0_2
import androidx.lifecycle.ViewModel
import app.api2.ApiService
import com.briveto.app.ui.bookdetail.index.BookDetailIndexFunction
import com.briveto.app.ui.library.MultiCallbackAdapter
import com.briveto.app.ui.library.StateMapper
import com.briveto.app.ui.settings.SettingsDispatcher
import com.elritix.data.CoreStore
import app.core.MultiWrapper
import app.core3.ErrorHandler
import kotlinx.coroutines.y0_2
import app.model.AccountInfo
import app.model.User
import app.state.ComponentResource
import app.state.LoadingState2
import app.util.ComposeUtils
import io.reactivex.Completable

class AccountViewModel(val repository: MultiWrapper) : ViewModel() {
    val disposables = io.reactivex.disposables.CompositeDisposable()
    @JvmField val loadingSubject: io.reactivex.subjects.PublishSubject<ComponentResource<*>> = ComposeUtils.newReactiveSubject("create(...)")
    @JvmField val bindSubject: io.reactivex.subjects.PublishSubject<ComponentResource<*>> = ComposeUtils.newReactiveSubject("create(...)")
    // Keeps the accounts last read: the first read, made at construction, can come before the fragment subscribes.
    @JvmField val unbindSubject: io.reactivex.subjects.BehaviorSubject<List<AccountInfo>> = io.reactivex.subjects.BehaviorSubject.create()
    /**
     * Replays the latest user to a new subscriber, such as a recreated fragment view.
     */
    @JvmField val userSubject: io.reactivex.subjects.BehaviorSubject<User> = io.reactivex.subjects.BehaviorSubject.create()
    var accounts: List<AccountInfo> = emptyList()

    init {
        // Runs at construction, so its result can arrive before any observer exists; the replaying
        // subject covers that.
        disposables.add(repository.fetchBindAccount().doOnSuccess(SettingsDispatcher(AccountEventForwarder(this, 0), 11)).subscribe())
        val dispatcher = SettingsDispatcher(AccountEventForwarder(this, 3), 9)
        disposables.add(repository.observeAll().doOnNext(dispatcher).subscribe())
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Example: for "google" with isIdToken true, the request body is
     * {"sns_platform":"google","id_token":token}; with false, the token goes under "code". Every
     * other platform sends it as "access_token".
     */
    fun bindSnsAccount(token: String, platform: String, isIdToken: Boolean) {
        // Loading is emitted first; on completion LoadingToggler kind 1 runs, and errors go to
        // AccountEventForwarder kind 2.
        loadingSubject.onNext(ComponentResource(LoadingState2, null))
        val remote = (repository.delegate as CoreStore).apiService
        val params = mutableMapOf("sns_platform" to platform)
        if (platform == "google") {
            if (isIdToken) {
                params["id_token"] = token
            } else {
                params["code"] = token
            }
        } else {
            params["access_token"] = token
        }
        val request = Completable.fromSingle((remote.b as ApiService).bindSns(params))
        // initialises the shared error handler before the request is composed
        ErrorHandler.moshiLazy
        val composed = request.onErrorResumeNext { e: Throwable -> y0_2(19)(e) as Completable }
        disposables.add(
            composed
                .doOnError(SettingsDispatcher(AccountEventForwarder(this, 2), 10))
                .doOnComplete(LoadingToggler(this, 1))
                .subscribe()
        )
    }

    /**
     * onErrorReturn turns a failed read into a value, so the success handler, which receives
     * showLoading, runs in both cases.
     */
    fun refreshAccounts(showLoading: Boolean) {
        disposables.add(
            repository.fetchBindAccount().map(SettingsDispatcher(StateMapper(25), 12)).onErrorReturn(MultiCallbackAdapter(18) as io.reactivex.functions.Function<Throwable, Any>).doOnSuccess(SettingsDispatcher(BookDetailIndexFunction(showLoading, this, 1), 7)).subscribe()
        )
    }
}
