/*
 * Holds the step state and runs the three email requests against the auth repository, turning each
 * result into an event on a subject that the fragment subscribes to. Each request reports success
 * or failure through EmailRepoCallback, then swallows the error with onErrorComplete so the
 * subscription ends quietly. All subscriptions share one CompositeDisposable, which onCleared
 * disposes.
 */
package app.settings.email

import io.reactivex.subjects.PublishSubject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.MultiWrapper
import app.util.CallbackDispatcher
import com.elritix.data.UserRepository
import com.briveto.app.ui.settings.email.EmailState
import io.reactivex.disposables.CompositeDisposable
import app.util.ComposeUtils
import io.reactivex.Completable

class BindEmailViewModel(val userRepository: MultiWrapper, val authRepository: UserRepository) : ViewModel() {
    val disposables = CompositeDisposable()
    val codeSentSubject = PublishSubject.create<Any>()
    val errorSubject = PublishSubject.create<Any>()
    val requestErrorSubject = ComposeUtils.createSubject("create(...)")

    val codeVerifiedSubject = PublishSubject.create<Any>()

    val passwordSetSubject = PublishSubject.create<Any>()

    val state = MutableLiveData<EmailState>()

    init {
        // Each user emitted by observeAll is pushed to codeSentSubject (callback type 0) for as
        // long as the view model lives.
        disposables.add(
            userRepository.observeAll().doOnNext(CallbackDispatcher(EmailRepoCallback(this, 0), 16)).subscribe()
        )


        // Setting the state here makes every new view model start at the email step.
        state.value = EmailState.INPUT_EMAIL
    }

    fun requestVerifyCode(email: String, type: String) {
        // A successful send emits its Message on errorSubject (type 3); a failure is mapped to a
        // Message on requestErrorSubject (type 4) and then swallowed.
        val onSuccess = authRepository.sendEmailCode(email, type).doOnSuccess(CallbackDispatcher(EmailRepoCallback(this, 3), 17))
        val onError = onSuccess.doOnError(CallbackDispatcher(EmailRepoCallback(this, 4), 18))
        val completable = Completable.fromSingle(onError)
        disposables.add(
            completable.onErrorComplete().subscribe()
        )
    }

    /**
     * Checks the code; on success the user is fetched again (type 6) and goes to
     * codeVerifiedSubject (type 1). Failures go to requestErrorSubject (type 2).
     */
    fun requestVerifyEmailCode(email: String, type: String, code: String) {
        val checked = authRepository.checkEmailCode(email, type, code)
            .flatMap(CallbackDispatcher(EmailRepoCallback(this, 6), 19) as io.reactivex.functions.Function<app.model.Message, io.reactivex.SingleSource<Any>>)
        // doOnError comes after flatMap, so a failing user fetch is reported as a request error,
        // just like a rejected code.
        disposables.add(
            checked.doOnSuccess(CallbackDispatcher(EmailRepoCallback(this, 1), 20)).doOnError(CallbackDispatcher(EmailRepoCallback(this, 2), 21))
                .ignoreElement().onErrorComplete().subscribe()
        )
    }

    /** Sets the account's password; success goes to passwordSetSubject, failure to requestErrorSubject (type 5). */
    fun requestSetEmailPwd(email: String, code: String, password: String, type: String) {
        disposables.add(
            authRepository.setEmailPassword(email, password, code, type).doOnSuccess { passwordSetSubject.onNext(it) }
                .doOnError(CallbackDispatcher(EmailRepoCallback(this, 5), 22)).ignoreElement().onErrorComplete().subscribe()
        )
    }

    override fun onCleared() {
        // Disposing cancels any request still running, so no callback fires after the view model
        // is cleared.
        disposables.dispose()
        super.onCleared()
    }
}
