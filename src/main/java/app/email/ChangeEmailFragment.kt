/*
 * Drives a two-step change-email screen in which the email-input panel starts visible and the
 * code-entry panel starts hidden. onViewCreated wires the toolbar and resend clicks, observes the
 * view model's emailState LiveData, and subscribes to the view model's subjects and to the three
 * text inputs. Apart from emailSubject, which goes through a CallbackDispatcher, each stream hands
 * its events to a Dispatcher of kind 0 to 5. That Dispatcher calls the EmailStateObserver of the
 * same number bound to this fragment. Subject events are moved to the main thread first.
 */
package app.email

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.animation.AnimatedViewFragment
import app.binding.ChangeEmailBinding
import app.binding.InputEmailBinding
import app.binding.VerifyCodeBinding
import app.util.CallbackDispatcher
import app.settings.email.VerifyCodeTimer
import androidx.viewbinding.ViewBinding
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.ValueSupplier
import group.deny.snsauth.ObserverAdapter
import ui.textevent.TextViewObservable
import io.reactivex.android.schedulers.AndroidSchedulers

@SensorsDataIgnoreTrackAppViewScreen
class ChangeEmailFragment : AnimatedViewFragment<ChangeEmailBinding>() {

    lateinit var inputEmailRoot: InputEmailBinding
    lateinit var verifyCodeRoot: VerifyCodeBinding
    /**
     * The view model is first built when viewModel is read in onViewCreated, and the getter casts
     * the held value on every read.
     */
    val viewModelHolder = lazy(ValueSupplier(this, 27))
    val viewModel: EmailViewModel
        get() = viewModelHolder.value as EmailViewModel
    var oldEmail: String = ""
    var newEmail: String = ""
    /**
     * Overwritten in onAttach whenever arguments exist, so a missing key gives the empty string
     * rather than this default.
     */
    var codeType: String = "reset_email"
    var lastCode: String = ""
    val countdownTimer = VerifyCodeTimer(this, 1)

    companion object {
        private const val TYPE_KEY_CODE_TYPE = "type_key_code_type"
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ChangeEmailBinding {
        return ChangeEmailBinding.bind(
            inflater.inflate(
                R.layout.fragment_change_email, container, false
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        arguments?.let {
            val extra = it.getString(TYPE_KEY_CODE_TYPE)
            codeType = extra ?: ""
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timer is a fragment field that outlives the view, so it is cancelled together with
        // the view.
        countdownTimer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both panels are lateinit, so reading them before this point throws.
        inputEmailRoot = binding!!.inputEmailRoot
        verifyCodeRoot = binding!!.verifyCodeRoot

        inputEmailRoot.root.visibility = View.VISIBLE
        verifyCodeRoot.root.visibility = View.GONE

        binding!!.toolbar.setNavigationOnClickListener(EmailClickListener(this, 0))
        // Assigning flags replaces every paint flag with underline alone, which also clears
        // anti-aliasing, so the next line turns it back on.
        verifyCodeRoot.btnResend.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        verifyCodeRoot.btnResend.paint.isAntiAlias = true
        verifyCodeRoot.btnResend.setOnClickListener(EmailClickListener(this, 3))

        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        viewModel.emailState.observe(viewLifecycleOwner, ObserverAdapter(this, 2))

        val onError = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING
        val onComplete = io.reactivex.internal.functions.Functions.EMPTY_ACTION

        //账号信息
        disposables.add(
            viewModel.emailSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(CallbackDispatcher(EmailStateObserver(this, 6), 29)).subscribe()
        )

        //输入邮箱
        disposables.add(
            TextViewObservable(inputEmailRoot.oldEmailInput, 1).doOnNext(Dispatcher(EmailStateObserver(this, 0), 0)).subscribe()
        )
        disposables.add(
            TextViewObservable(inputEmailRoot.newEmailInput, 1).doOnNext(Dispatcher(EmailStateObserver(this, 1), 1)).subscribe()
        )

        //发验证码
        disposables.add(
            viewModel.codeSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(Dispatcher(EmailStateObserver(this, 2), 2)).subscribe()
        )

        //输入验证码
        disposables.add(
            TextViewObservable(verifyCodeRoot.editEmailCode, 1).doOnNext(Dispatcher(EmailStateObserver(this, 3), 3)).subscribe()
        )

        // resultSubject is a PublishSubject, so a result emitted while no view is subscribed is
        // lost, unlike the account that emailSubject keeps.
        disposables.add(
            viewModel.resultSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(Dispatcher(EmailStateObserver(this, 4), 4)).subscribe()
        )

        //错误
        disposables.add(
            viewModel.errorSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(Dispatcher(EmailStateObserver(this, 5), 5)).subscribe()
        )
    }
}
