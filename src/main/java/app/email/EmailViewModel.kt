package app.email

import io.reactivex.subjects.PublishSubject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.core.MultiWrapper
import app.util.ComposeUtils
import com.briveto.app.ui.settings.email.EmailState
import com.elritix.data.UserRepository
import io.reactivex.Completable
import io.reactivex.subjects.BehaviorSubject

/**
 * Subjects carry repository results to the fragment, which subscribes to them on the main thread.
 */
class EmailViewModel(
    val userRepository: MultiWrapper, val authRepository: UserRepository
) : ViewModel() {

    val disposables = io.reactivex.disposables.CompositeDisposable()
    // Keeps the account last read: its first read can come before the fragment subscribes.
    val emailSubject = BehaviorSubject.create<Any>()
    val codeSubject = PublishSubject.create<Any>()
    val errorSubject = ComposeUtils.createSubject("create(...)")
    val resultSubject = PublishSubject.create<Any>()
    val emailState = MutableLiveData<EmailState>()

    /**
     * Subscribes at construction so account data flows before any view attaches. It is released
     * through disposables.
     */
    init {
        //监听账号信息
        disposables.add(
            userRepository.observeAll().doOnNext(Dispatcher(
                    EmailActionFunction(this, 0), 7
                )).subscribe()
        )

        // Initial state is INPUT_EMAIL.
        emailState.value = EmailState.INPUT_EMAIL
    }

    //邮箱验证码
    fun sendVerifyCode(email: String, type: String) {
        // Success goes to codeSubject through kind 2, and failure goes to errorSubject through
        // kind 3. The subscription is kept in disposables.
        (
            Completable.fromSingle(authRepository.sendEmailCode(email, type).doOnSuccess(Dispatcher(
                            EmailActionFunction(this, 2), 8
                        )).doOnError(Dispatcher(
                        EmailActionFunction(this, 3), 9
                    ))).onErrorComplete()
        ).subscribe().let { disposables.add(it) }
    }

    /**
     * Makes the checked address the user's: the reply goes to resultSubject (kind 4), then the
     * user is fetched again (kind 1) so the stored account shows it; failures go to errorSubject.
     */
    fun verifyEmail(email: String, code: String) {
        disposables.add(
            authRepository.setEmail(email, code).doOnSuccess(Dispatcher(EmailActionFunction(this, 4), 10))
                .flatMap(Dispatcher(EmailActionFunction(this, 1), 6) as io.reactivex.functions.Function<app.model.Message, io.reactivex.SingleSource<Any>>)
                .doOnError(Dispatcher(EmailActionFunction(this, 5), 11)).ignoreElement().onErrorComplete().subscribe()
        )
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
