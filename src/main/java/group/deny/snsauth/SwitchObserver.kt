/*
 * Dispatches each LiveData value by index: index 0 forwards an auth event to the AuthManager's
 * callbacks and then clears it, index 1 drives the bind-email screen through its input,
 * verify-code and set-password panels, and any other index drives the change-email screen through
 * its input and verify-code panels. The observer holds no state of its own; every branch reads and
 * writes views, fields and listeners on the target. Each panel switch slides one panel in and one
 * out, then resets that panel's input, focus and click handlers so an earlier visit leaves nothing
 * behind.
 */
package group.deny.snsauth

import android.graphics.Color
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.Observer
import app.settings.email.BindEmailFragment
import app.settings.email.EmailBindClickListener
import app.email.ChangeEmailFragment
import app.email.EmailClickListener
import com.obvevel.app.R
import com.briveto.app.ui.settings.email.EmailState
import util.ToastUtils

// One observer for three screens; index selects which target and state handling apply.
class SwitchObserver(
    private val target: Any,
    private val index: Int
): Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(index) {
            0 -> {
                val target = target as AuthManager
                // A non-null value that is not an AuthEvent fails this cast with
                // ClassCastException; null is ignored below.
                val data = value as AuthEvent?
                if (data != null) {
                    when(data) {
                        is AuthSuccess -> {
                            // A success with null authData still reaches the callback, with an
                            // empty map.
                            target.onAuthSuccess?.invoke(data.authData ?: mutableMapOf<String, String>(), data.authType)
                        }
                        is AuthFailure -> {
                            target.onAuthFailure?.invoke(data.code, data.authType)
                        }
                        is AuthCancel -> {
                            target.onAuthCancel?.invoke(data.code, data.authType)
                        }
                    }
                    // Resetting the event to null stops LiveData from handing the same event again
                    // to an observer that re-attaches. The resulting null callback falls into the
                    // null check above and does nothing. LiveData only allows this setter on the
                    // main thread.
                    target.authFragment.viewModel.authEvent.value = null
                }
            }
            1 -> {
                val target = target as BindEmailFragment
                // Unlike the change-email branch, a null state here reaches the throwing else
                // branch.
                val data = value as EmailState?
                when(data) {
                    EmailState.INPUT_EMAIL -> {
                        // The input panel slides in only if it is hidden, so re-emitting
                        // INPUT_EMAIL while it shows only refreshes its text and listeners.
                        val inputEmailBinding = target.mInputEmailRoot
                        if (inputEmailBinding.root.visibility == View.GONE) {
                            target.slideInFromLeft(inputEmailBinding.root)
                            // When coming back, the panel that leaves is the verify-code panel if
                            // it is visible, and otherwise the set-password panel.
                            val outView =
                                if (target.mVerifyCodeRoot.root.visibility == View.VISIBLE) {
                                    target.mVerifyCodeRoot.root
                                }else{
                                    target.mSetPwdRoot.root
                                }
                            target.slideOutToRight(outView)
                        }
                        inputEmailBinding.bindEmailDesc.setText(target.getString(R.string.email_enter_your_email_des))
                        inputEmailBinding.clearText.setOnClickListener(
                            EmailBindClickListener(target, 5)
                        )
                        // A null or empty email keeps the send button disabled; this only sets the
                        // starting state from the current text.
                        inputEmailBinding.sendCodeButton.setEnabled(
                            !inputEmailBinding.editEmail.getText().isNullOrEmpty()
                        )
                        inputEmailBinding.sendCodeButton.setOnClickListener(
                            EmailBindClickListener(target, 6)
                        )
                    }
                    EmailState.SET_PASSWORD -> {
                        val setPwdBinding = target.mSetPwdRoot
                        target.slideInFromRight(setPwdBinding.root)
                        target.slideOutToLeft(target.mVerifyCodeRoot.root)
                        // The input panel is hidden without animation because this step slides
                        // only the verify-code panel out.
                        target.mInputEmailRoot.root.visibility = View.GONE
                        setPwdBinding.confirmButton.isClickable = true
                        // Only codeType "bind" shows the description and the set-password title;
                        // any other value, null included, gets the new-password title.
                        if (target.codeType == "bind") {
                            setPwdBinding.setPwdDes.visibility = View.VISIBLE
                            setPwdBinding.title.text = target.getString(R.string.email_set_pwd)
                        } else {
                            setPwdBinding.setPwdDes.visibility = View.GONE
                            setPwdBinding.title.text = target.getString(R.string.email_set_new_pwd)
                        }
                        setPwdBinding.editPwd.requestFocus()
                        // Clearing the text and restoring the masked transformation and the
                        // hidden-eye icon puts the field back in its hidden state, even if it was
                        // revealed on an earlier visit.
                        setPwdBinding.editPwd.text?.clear()
                        setPwdBinding.editPwd.setTransformationMethod(
                            PasswordTransformationMethod.getInstance()
                        )
                        setPwdBinding.eye.setImageResource(R.drawable.ic_email_input_hide_pwd)
                        setPwdBinding.eye.setOnClickListener(
                            EmailBindClickListener(target, 2)
                        )
                        setPwdBinding.confirmButton.setOnClickListener(
                            EmailBindClickListener(target, 3)
                        )
                    }
                    EmailState.VERIFY_CODE -> {
                        val verifyCodeBinding = target.mVerifyCodeRoot
                        target.slideInFromRight(verifyCodeBinding.root)
                        // The set-password panel is hidden without animation since only the input
                        // panel slides out here.
                        target.slideOutToLeft(target.mInputEmailRoot.root)
                        target.mSetPwdRoot.root.visibility = View.GONE
                        verifyCodeBinding.btnContinue.isClickable = true
                        verifyCodeBinding.editEmailCode.requestFocus()
                        verifyCodeBinding.editEmailCode.text?.clear()
                        verifyCodeBinding.editEmailCode.setHighlightPaintColor(
                            Color.parseColor("#FFFF6666")
                        )
                        verifyCodeBinding.editEmailCode.setTextPaintColor(
                            Color.parseColor("#FFFF6666")
                        )
                        // The message is filled with ToastUtils.maskEmail applied to the address
                        // the user entered.
                        verifyCodeBinding.verifyCodeDes.text =
                            target.getString(R.string.email_verify_code_des, ToastUtils.maskEmail(target.emailInput))
                        verifyCodeBinding.btnContinue.setOnClickListener(
                            EmailBindClickListener(target, 4)
                        )
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                // Every index other than 0 and 1, negatives included, takes this branch.
                val target = target as ChangeEmailFragment
                // A null state or any state not listed below falls into the empty else branch and
                // changes nothing.
                val data = value as EmailState?
                when(data) {
                    EmailState.INPUT_EMAIL -> {
                        val inputEmailRoot = target.inputEmailRoot
                        if (inputEmailRoot.root.visibility == View.GONE) {
                            target.slideInFromLeft(inputEmailRoot.root)
                            val verifyCodeRoot = target.verifyCodeRoot
                            target.slideOutToRight(verifyCodeRoot.root)
                        }
                        // Focus goes to the old-email field first, even when the new-email field
                        // already has text.
                        inputEmailRoot.oldEmailInput.requestFocus()
                        inputEmailRoot.nextButton.isClickable = true
                        // Next is enabled only when both the old and new email fields hold text.
                        inputEmailRoot.nextButton.isEnabled =
                            inputEmailRoot.newEmailInput.text.toString().isNotEmpty() &&
                                    inputEmailRoot.oldEmailInput.text.toString()
                                        .isNotEmpty()
                        inputEmailRoot.nextButton.setOnClickListener(
                            EmailClickListener(target, 2)
                        )
                    }
                    EmailState.VERIFY_CODE -> {
                        val verifyCodeRoot = target.verifyCodeRoot
                        target.slideInFromRight(verifyCodeRoot.root)
                        val inputEmailRoot = target.inputEmailRoot
                        target.slideOutToLeft(inputEmailRoot.root)
                        verifyCodeRoot.editEmailCode.requestFocus()
                        verifyCodeRoot.btnContinue.isClickable = true
                        verifyCodeRoot.editEmailCode.text?.clear()
                        verifyCodeRoot.editEmailCode.setHighlightPaintColor(
                            Color.parseColor("#FFFF6666")
                        )
                        verifyCodeRoot.editEmailCode.setTextPaintColor(
                            Color.parseColor("#FFFF6666")
                        )
                        // The code is described as going to the old address, not the new one.
                        verifyCodeRoot.verifyCodeDes.text =
                            target.getString(
                                R.string.email_verify_code_des,
                                ToastUtils.maskEmail(target.oldEmail)
                            )
                        verifyCodeRoot.btnContinue.setOnClickListener(
                            EmailClickListener(target, 1)
                        )
                    }
                    else -> {}
                }
            }
        }
    }
}

/** The change-email screen's name for this observer. */
typealias ObserverAdapter = SwitchObserver
