/*
 * Handles clicks for the steps of BindEmailFragment's email-binding screen, choosing the step by
 * the action number fixed at construction: entering an email, entering a verification code and
 * setting a password. The email and code are saved on the fragment as they are accepted, so the
 * email branch must run before the code and password branches, which send those stored values.
 * Requests go through fragment.viewModel, while this listener only shows progress, disables
 * buttons or flags invalid input, and never re-enables anything itself.
 */
package app.settings.email

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.util.regex.Pattern
import util.ToastUtils

class EmailBindClickListener(
    val fragment: BindEmailFragment,
    val action: Int,
) : View.OnClickListener {
    /**
     * Every branch, including the invalid-input ones, falls through to the click tracking at the
     * end.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            1 -> {
                // Sends a new code to the email stored by the default branch and restarts the
                // fragment's countdown.
                fragment.viewModel.requestVerifyCode(fragment.emailInput, fragment.codeType)
                fragment.resendTimer.start()
            }

            2 -> {
                // Compares against the shared singleton, so any other transformation, null
                // included, takes the else branch and masks the text.
                if (fragment.mSetPwdRoot.editPwd.transformationMethod == PasswordTransformationMethod.getInstance()) {
                    fragment.mSetPwdRoot.editPwd.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    // Keeps the cursor after the last character once the transformation changes.
                    fragment.mSetPwdRoot.editPwd.setSelection(fragment.mSetPwdRoot.editPwd.text.toString().length)
                    fragment.mSetPwdRoot.eye.setImageResource(R.drawable.ic_email_input_show_pwd)
                } else {
                    fragment.mSetPwdRoot.editPwd.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    fragment.mSetPwdRoot.editPwd.setSelection(fragment.mSetPwdRoot.editPwd.text.toString().length)
                    fragment.mSetPwdRoot.eye.setImageResource(R.drawable.ic_email_input_hide_pwd)
                }
            }

            3 -> {
                val pwd = fragment.mSetPwdRoot.editPwd.text.toString()
                // 6-16 chars, no CJK or whitespace, not only letters, only digits or only symbols
                val pattern =
                    Pattern.compile("(?!.*[\\u4E00-\\u9FA5\\s])(?!^[a-zA-Z]+$)(?!^[\\d]+$)(?!^[^a-zA-Z\\d]+$)^.{6,16}$")
                // For example, "abc123" passes, while "abcdef" (letters only) and "12345" (five
                // characters) go to the error branch.
                if (pattern.matcher(pwd).matches()) {
                    fragment.mSetPwdRoot.completeLoadingProgress.visibility = View.VISIBLE
                    // Blocks repeat submissions while the request runs, since nothing here turns
                    // it back on.
                    fragment.mSetPwdRoot.confirmButton.isClickable = false
                    fragment.viewModel.requestSetEmailPwd(
                        fragment.emailInput,
                        fragment.verifyCode,
                        pwd,
                        fragment.codeType
                    )
                } else {
                    fragment.mSetPwdRoot.passwordContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                    ToastUtils.show(
                        fragment.requireContext(),
                        fragment.getString(R.string.email_pwd_invalid)
                    )
                }
            }

            4 -> {
                // Stored before the request so the password branch can send it later; it is not
                // checked for emptiness here.
                fragment.verifyCode =
                    fragment.mVerifyCodeRoot.editEmailCode.text.toString()
                fragment.mVerifyCodeRoot.continueLoadingProgress.visibility = View.VISIBLE
                fragment.mVerifyCodeRoot.btnContinue.isClickable = false
                fragment.viewModel.requestVerifyEmailCode(
                    fragment.emailInput,
                    fragment.codeType,
                    fragment.verifyCode
                )
            }

            5 -> {
                // Clears only the text, leaving any error background on emailContainer in place.
                fragment.mInputEmailRoot.editEmail.text?.clear()
            }

            else -> {
                // Null text becomes an empty string, which fails the pattern and shows the error.
                val emailInput = fragment.mInputEmailRoot.editEmail.text?.toString().orEmpty()
                if (Patterns.EMAIL_ADDRESS.matcher(emailInput.trim()).matches()) {
                    fragment.emailInput = emailInput.trim()
                    fragment.mInputEmailRoot.loadingProgress.visibility = View.VISIBLE
                    fragment.mInputEmailRoot.sendStatus.text =
                        fragment.getString(R.string.email_sending_code)
                    fragment.mInputEmailRoot.sendCodeButton.isClickable = false
                    fragment.viewModel.requestVerifyCode(fragment.emailInput, fragment.codeType)
                } else {
                    fragment.mInputEmailRoot.emailContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                    ToastUtils.show(
                        fragment.requireContext(),
                        fragment.getString(R.string.email_bind_email_invalid)
                    )
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
