package app.settings.email

import androidx.fragment.app.u0_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.MultiWrapper
import app.gift.reward.CallbackAdapter
import com.elritix.data.UserRepository
import com.briveto.app.ui.settings.email.EmailState
import io.reactivex.disposables.CompositeDisposable
import app.util.ComposeUtils
import io.reactivex.Completable

/**
 * state starts as INPUT_EMAIL in init, so an observer that attaches later receives the first step.
 */
class BindEmailViewModel(val userRepository: MultiWrapper, val authRepository: UserRepository) : ViewModel() {
    val disposables = CompositeDisposable()
    val codeSentSubject = u0_2.f("create(...)")
    val errorSubject = u0_2.f("create(...)")
    val requestErrorSubject = ComposeUtils.createSubject("create(...)")

    val codeVerifiedSubject = u0_2.f("create(...)")

    val passwordSetSubject = u0_2.f("create(...)")

    val state = MutableLiveData<EmailState>()

    init {
        // Emissions from observeAll are pushed into codeSentSubject through EmailRepoCallback type
        // 0.
        disposables.add(
            userRepository.observeAll().doOnNext(CallbackAdapter(EmailRepoCallback(this, 0), 16)).subscribe()
        )


        state.value = EmailState.INPUT_EMAIL
    }

    /**
     * The send result goes to EmailRepoCallback type 3, which emits on errorSubject. A Throwable
     * goes to type 4, which emits a Message on requestErrorSubject. The subscription is kept in
     * disposables.
     */
    fun requestVerifyCode(email: String, type: String) {
        val onSuccess = authRepository.sendEmailCode(email, type).doOnSuccess(CallbackAdapter(EmailRepoCallback(this, 3), 17))
        val onError = onSuccess.doOnError(CallbackAdapter(EmailRepoCallback(this, 4), 18))
        val completable = Completable.fromSingle(onError)
        disposables.add(
            io.reactivex.internal.operators.completable.c_2(completable, 3).subscribe()
        )
    }
}
