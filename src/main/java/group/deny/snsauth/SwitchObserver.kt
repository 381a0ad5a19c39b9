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
import utils.formatEmail

// One observer for three screens; index selects which target and state handling apply.
class SwitchObserver(
    private val target: Any,
    private val index: Int
): Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(index) {
            0 -> {
                val target = target as AuthManager
                val data = value as AuthEvent?
                if (data != null) {
                    when(data) {
                        is AuthSuccess -> {
                            target.onAuthSuccess?.invoke(data.authData ?: mutableMapOf<String, String>(), data.authType)
                        }
                        is AuthFailure -> {
                            target.onAuthFailure?.invoke(data.code, data.authType)
                        }
                        is AuthCancel -> {
                            target.onAuthCancel?.invoke(data.code, data.authType)
                        }
                    }
                    target.authFragment.viewModel.authEvent.value = null
                }
            }
            1 -> {
                val target = target as BindEmailFragment
                val data = value as EmailState?
                when(data) {
                    EmailState.INPUT_EMAIL -> {
                        val inputEmailBinding = target.getInputEmailBinding()
                        if (inputEmailBinding.root.visibility == View.GONE) {
                            target.slideInFromLeft(inputEmailBinding.root)
                            val outView =
                                if (target.getVerifyCodeBinding().root.visibility == View.VISIBLE) {
                                    target.getVerifyCodeBinding().root
                                }else{
                                    target.getSetPwdBinding().root
                                }
                            target.slideOutToRight(outView)
                        }
                        inputEmailBinding.description.setText(target.getString(R.string.email_enter_your_email_des))
                        inputEmailBinding.btnBack.setOnClickListener(
                            EmailBindClickListener(target, 5)
                        )
                        inputEmailBinding.btnContinue.setEnabled(
                            !inputEmailBinding.editEmail.getText().isNullOrEmpty()
                        )
                        inputEmailBinding.btnContinue.setOnClickListener(
                            EmailBindClickListener(target, 6)
                        )
                    }
                    EmailState.SET_PASSWORD -> {
                        val setPwdBinding = target.getSetPwdBinding()
                        target.slideInFromRight(setPwdBinding.root)
                        target.slideOutToLeft(target.getVerifyCodeBinding().root)
                        target.getInputEmailBinding().root.visibility = View.GONE
                        setPwdBinding.btnContinue.isClickable = true
                        if (target.getCodeType() == "bind") {
                            setPwdBinding.setPwdDes.visibility = View.VISIBLE
                            setPwdBinding.title.text = target.getString(R.string.email_set_pwd)
                        } else {
                            setPwdBinding.setPwdDes.visibility = View.GONE
                            setPwdBinding.title.text = target.getString(R.string.email_set_new_pwd)
                        }
                        setPwdBinding.password.requestFocus()
                        setPwdBinding.password.text?.clear()
                        setPwdBinding.password.setTransformationMethod(
                            PasswordTransformationMethod.getInstance()
                        )
                        setPwdBinding.eye.setImageResource(R.drawable.ic_email_input_hide_pwd)
                        setPwdBinding.eye.setOnClickListener(
                            EmailBindClickListener(target, 2)
                        )
                        setPwdBinding.btnContinue.setOnClickListener(
                            EmailBindClickListener(target, 3)
                        )
                    }
                    EmailState.VERIFY_CODE -> {
                        val verifyCodeBinding = target.getVerifyCodeBinding()
                        target.slideInFromRight(verifyCodeBinding.root)
                        target.slideOutToLeft(target.getInputEmailBinding().root)
                        target.getSetPwdBinding().root.visibility = View.GONE
                        verifyCodeBinding.btnContinue.isClickable = true
                        verifyCodeBinding.editEmailCode.requestFocus()
                        verifyCodeBinding.editEmailCode.text?.clear()
                        verifyCodeBinding.editEmailCode.setHighlightPaintColor(
                            Color.parseColor("#FFFF6666")
                        )
                        verifyCodeBinding.editEmailCode.setTextPaintColor(
                            Color.parseColor("#FFFF6666")
                        )
                        verifyCodeBinding.verifyCodeDes.text =
                            target.getString(R.string.email_verify_code_des, target.getEmailInput().formatEmail())
                        verifyCodeBinding.btnContinue.setOnClickListener(
                            EmailBindClickListener(target, 4)
                        )
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                val target = target as ChangeEmailFragment
                val data = value as EmailState?
                when(data) {
                    EmailState.INPUT_EMAIL -> {
                        val inputEmailRoot = target.mInputEmailRoot
                        if (inputEmailRoot.root.visibility == View.GONE) {
                            target.slideInFromLeft(inputEmailRoot.root)
                            val verifyCodeRoot = target.mVerifyCodeRoot
                            target.slideOutToRight(verifyCodeRoot.root)
                        }
                        inputEmailRoot.editEmail.requestFocus()
                        inputEmailRoot.btnContinue.isClickable = true
                        inputEmailRoot.btnContinue.isEnabled =
                            inputEmailRoot.editPassword.text.toString().isNotEmpty() &&
                                    inputEmailRoot.editEmail.text.toString()
                                        .isNotEmpty()
                        inputEmailRoot.btnContinue.setOnClickListener(
                            EmailClickListener(target, 2)
                        )
                    }
                    EmailState.VERIFY_CODE -> {
                        val verifyCodeRoot = target.mVerifyCodeRoot
                        target.slideInFromRight(verifyCodeRoot.root)
                        val inputEmailRoot = target.mInputEmailRoot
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
                        verifyCodeRoot.verifyCodeDes.text =
                            target.getString(
                                R.string.email_verify_code_des,
                                target.oldEmail.formatEmail()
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
