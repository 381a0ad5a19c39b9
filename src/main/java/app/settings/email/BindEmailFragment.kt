/*
 * Runs a three-step email flow on one screen: enter an email, enter a five-character code, then
 * set a password. All three step layouts sit in one inflated view, and only the email step is
 * visible at first. The view model's state LiveData tracks the current step. Text changes from the
 * three input fields and events from the view model's subjects go to EmailBindCallback, which
 * updates these views. After a code is sent, resendTimer counts down on the resend button, and
 * every subscription goes into the fragment's disposables.
 */
package app.settings.email

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.animation.AnimatedViewFragment
import app.binding.AccountVerifyBinding
import app.binding.BindEmailBinding
import app.binding.SetPwdBinding
import app.binding.VerifyCodeBinding
import app.util.CallbackDispatcher
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.ValueSupplier
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import androidx.viewbinding.ViewBinding
import group.deny.snsauth.SwitchObserver
import ui.textevent.TextViewObservable
import io.reactivex.android.schedulers.AndroidSchedulers
@SensorsDataIgnoreTrackAppViewScreen
class BindEmailFragment : AnimatedViewFragment<AccountVerifyBinding>() {
    /**
     * Taken from the binding in onViewCreated; because they are lateinit, reading them any earlier
     * throws.
     */
    lateinit var mInputEmailRoot: BindEmailBinding
    lateinit var mVerifyCodeRoot: VerifyCodeBinding
    lateinit var mSetPwdRoot: SetPwdBinding

    /**
     * The lazy runs its supplier once, on first read; viewModel casts that value on every read, so
     * a supplier yielding another type fails here.
     */
    val viewModelLazy = lazy(ValueSupplier(this, 26))
    val viewModel: BindEmailViewModel
        get() = viewModelLazy.value as BindEmailViewModel

    var emailInput: String = ""
    var verifyCode: String = ""
    /**
     * Set in onAttach from the arguments, so it is ready before onViewCreated builds the title; it
     * stays empty when no argument is given.
     */
    var codeType: String = ""

    val resendTimer = VerifyCodeTimer(this, 0)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): AccountVerifyBinding {
        return AccountVerifyBinding.bind(inflater.inflate(R.layout.fragment_bind_email, container, false))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            codeType = it.getString("type_key_code_type") ?: ""
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown so its ticks no longer write to the verify-code views after the view
        // is destroyed.
        resendTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Each resume schedules a one-shot 400 ms delay, then focuses the email field and shows
        // the keyboard on the main thread (callback type 3).
        disposables.add(Observable.timer(400L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext(CallbackDispatcher(EmailBindCallback(this, 3), 9)).subscribe())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mInputEmailRoot = binding!!.inputMailRoot
        mVerifyCodeRoot = binding!!.verifyCodeRoot
        mSetPwdRoot = binding!!.setPwdRoot
        mInputEmailRoot.root.visibility = View.VISIBLE
        mVerifyCodeRoot.root.visibility = View.GONE
        mSetPwdRoot.root.visibility = View.GONE

        binding!!.toolbar.setNavigationOnClickListener (EmailBindClickListener(this, 0))

        // Assigning flags replaces every paint flag, anti-aliasing included, so the next line
        // turns anti-aliasing back on.
        mVerifyCodeRoot.btnResend.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mVerifyCodeRoot.btnResend.paint.isAntiAlias = true
        mVerifyCodeRoot.btnResend.setOnClickListener(EmailBindClickListener(this, 1))

        // Both reset codes share one title; "bind", an empty codeType and any unknown value all
        // get the connect title.
        binding!!.toolbar.title = when (codeType) {
            "reset_pass" -> getString(R.string.account_reset_password)
            "reset_email" -> getString(R.string.email_change_email)
            "bind" -> getString(R.string.account_email_to_connect)
            "retrieve_pass" -> getString(R.string.account_reset_password)
            else -> getString(R.string.account_email_to_connect)
        }

        viewModel.state.observe(viewLifecycleOwner, SwitchObserver(this, 1))

        // email input
        disposables.add(
            TextViewObservable(mInputEmailRoot.editEmail, 1).doOnNext(CallbackDispatcher(EmailBindCallback(this, 7), 4)).subscribe()
        )

        // Despite its name, errorSubject carries the send-code success message; callback type 0
        // moves the flow to the code step.
        disposables.add(
            viewModel.errorSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(CallbackDispatcher(EmailBindCallback(this, 0), 5)).subscribe()
        )

        // code input
        disposables.add(
            TextViewObservable(mVerifyCodeRoot.editEmailCode, 1).doOnNext(CallbackDispatcher(EmailBindCallback(this, 1), 6)).subscribe()
        )

        disposables.add(
            viewModel.codeVerifiedSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(CallbackDispatcher(EmailBindCallback(this, 8), 7)).subscribe()
        )

        // Order matters: type 2 restores the confirm button first, then type 4 finishes the
        // activity.
        disposables.add(viewModel.passwordSetSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(CallbackDispatcher(EmailBindCallback(this, 2), 8)).doOnNext(CallbackDispatcher(EmailBindCallback(this, 4), 10)).subscribe())

        disposables.add(
            TextViewObservable(mSetPwdRoot.editPwd, 1).doOnNext(CallbackDispatcher(EmailBindCallback(this, 5), 11)).subscribe()
        )

        // Failures from all three requests arrive here; callback type 6 picks which step to reset
        // from the current state.
        disposables.add(viewModel.requestErrorSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(CallbackDispatcher(EmailBindCallback(this, 6), 12)).subscribe())
    }
}
