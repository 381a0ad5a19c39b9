/*
 * Turns a provider token into a sign-in request and publishes loading, success or error states on
 * subject for the login screen to observe. Each request's subscription is held until the view
 * model is cleared.
 */
package app.login

import androidx.lifecycle.ViewModel
import app.core3.ErrorHandler
import app.home.epoxy.ProviderFunction
import app.state.ComponentResource
import app.state.ErrorState
import app.state.LoadingState
import app.state.SuccessState
import app.util.ComposeUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class LoginViewModel : ViewModel() {
    private val loginRepo: LoginRepository by lazy(ProviderFunction(16) as () -> LoginRepository)
    private val userRepo by lazy(ProviderFunction(17))
    private val disposables = CompositeDisposable()

    /**
     * A PublishSubject replays nothing, so only observers that are subscribed when a state is
     * emitted will see it.
     */
    val subject: PublishSubject<AuthResData> = ComposeUtils.newReactiveSubject("create(...)")
    private val eventSubject = PublishSubject.create<Any>()
    private val signalSubject = BehaviorSubject.create<Any>()

    override fun onCleared() {
        // Disposing here stops any pending login from pushing states after the view model is gone.
        disposables.dispose()
    }

    /** Google's id token (or, without one, its authorization code). */
    fun setGoogleToken(token: String, isIdToken: Boolean) = signIn("google", token, isIdToken, 1)

    /**
     * Only the Google path can pass isIdToken as true; the Facebook and Line paths always send
     * false.
     */
    fun setFBToken(token: String) = signIn("facebook", token, false, 3)

    fun setLineToken(token: String) = signIn("line", token, false, 7)

    /**
     * Signs in with the provider's token. The subject gets loading, then success with (account
     * made now, provider) or the error with the provider.
     */
    private fun signIn(platform: String, token: String, isIdToken: Boolean, type: Int) {
        // The loading state is emitted synchronously, before the request starts, so the screen can
        // react at once.
        subject.onNext(ComponentResource(LoadingState, null))
        disposables.add(
            loginRepo.loginBySns(platform, token, isIdToken, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ made -> subject.onNext(ComponentResource(SuccessState, made to platform)) }, { e ->
                    val error = ErrorHandler.resolveError(e)
                    // On failure the pair is (false, platform), so observers read the same pair
                    // shape as on success, with the platform second.
                    subject.onNext(ComponentResource(ErrorState(error.code, error.desc), false to platform))
                })
        )
    }
}
