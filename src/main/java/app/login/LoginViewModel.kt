package app.login

import androidx.lifecycle.ViewModel
import app.home.epoxy.ProviderFunction
import app.util.ComposeUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.c_2
import io.reactivex.subjects.PublishSubject

class LoginViewModel : ViewModel() {
    private val loginRepo: LoginRepository by lazy(ProviderFunction(16))
    private val userRepo by lazy(ProviderFunction(17))
    private val disposables = CompositeDisposable()

    /**
     * Public so LoginFragment can subscribe to auth results. eventSubject and signalSubject stay
     * private to this model.
     */
    val subject: PublishSubject<AuthResData> = ComposeUtils.newReactiveSubject("create(...)")
    private val eventSubject = PublishSubject<Any>()
    private val signalSubject = c_2<Any>()

    override fun onCleared() {
        disposables.dispose()
    }
}
