/*
 * Applies each UI reaction of the email flow to a BindEmailFragment, choosing the reaction by the
 * type number given when the callback was built. Types 0, 2, 6 and 8 react to view model results.
 * Types 1 and 5 and the fallback branch react to text changes, type 3 focuses the email field and
 * type 4 closes the activity. The cast of p1 in each branch must match what the subscribing stream
 * emits, or it throws.
 */
package app.settings.email

import android.graphics.Color
import android.util.Patterns
import android.view.View
import app.model.Message
import ads.config.AppStoreNavigator
import util.ToastUtils
import com.obvevel.app.R
import com.briveto.app.ui.settings.email.EmailState

class EmailBindCallback(val fragment: BindEmailFragment, val type: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when(type) {
            0 -> { // email code sent
                fragment.mInputEmailRoot.loadingProgress.visibility = View.GONE
                fragment.mInputEmailRoot.sendStatus.setText(fragment.getString(R.string.email_send_code))
                fragment.mInputEmailRoot.sendCodeButton.isClickable = true
                // Because of this guard, a repeated send while already on the code step leaves the
                // state alone and does not restart resendTimer.
                if (fragment.viewModel.state.value != EmailState.VERIFY_CODE) {
                    fragment.viewModel.state.value = EmailState.VERIFY_CODE
                    fragment.resendTimer.start()
                }
            }

            1 -> { // code input
                val text = p1 as CharSequence
                // Continue is enabled only at exactly five characters: "1234" and "123456" both
                // disable it.
                fragment.mVerifyCodeRoot.btnContinue.isEnabled = text.length == 5
                // Shorter input resets both colors to the accent color, undoing the error colors
                // that type 6 sets for code 9055.
                if (text.length < 5) {
                    fragment.mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(
                        fragment.resources.getColor(
                            R.color.colorAccent
                        )
                    )
                    fragment.mVerifyCodeRoot.editEmailCode.setTextPaintColor(
                        fragment.resources.getColor(
                            R.color.colorAccent
                        )
                    )
                }
            }

            2 -> { // password set
                fragment.mSetPwdRoot.completeLoadingProgress.visibility = View.GONE
                fragment.mSetPwdRoot.confirmButton.isClickable = true
            }

            3 -> { // post delay display keyboard
                fragment.mInputEmailRoot.editEmail.requestFocus()
                AppStoreNavigator.setKeyboardVisible(fragment.mInputEmailRoot.editEmail, true)
            }

            // Closing the activity ends the whole flow once the password is set.
            4 -> { // password set
                fragment.requireActivity().finish()
            }

            5 -> { // password input
                val text = p1 as CharSequence
                // Any non-empty password enables confirm; no other rule is checked here.
                fragment.mSetPwdRoot.confirmButton.isEnabled = text.isNotEmpty()
            }

            6 -> { // request error
                val message = p1 as Message
                val errorMessage = message.desc
                val errorCode = message.code

                // Each step restores its own progress indicator and button, then shows a toast; a
                // null or any other state does nothing.
                when(fragment.viewModel.state.value) {
                    EmailState.INPUT_EMAIL -> {
                        fragment.mInputEmailRoot.loadingProgress.visibility = View.GONE
                        fragment.mInputEmailRoot.sendStatus.setText(fragment.getString(R.string.email_send_code))
                        fragment.mInputEmailRoot.sendCodeButton.isClickable = true
                        ToastUtils.show(
                            fragment.requireContext(),
                            android.support.v4.media.session.b_2.Y(fragment.requireContext(), errorCode, errorMessage)
                        )
                    }
                    EmailState.VERIFY_CODE -> {
                        fragment.mVerifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                        fragment.mVerifyCodeRoot.btnContinue.isClickable = true
                        // Only this code recolors the code field, and the colors stay until the
                        // input drops below five characters.
                        if (errorCode == 9055) { // code error
                            fragment.mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(Color.parseColor("#FFFF6666"))
                            fragment.mVerifyCodeRoot.editEmailCode.setTextPaintColor(Color.parseColor("#FFFF6666"))
                        }

                        ToastUtils.show(
                            fragment.requireContext(),
                            android.support.v4.media.session.b_2.Y(fragment.requireContext(), errorCode, errorMessage)
                        )
                    }
                    EmailState.SET_PASSWORD -> {
                        fragment.mSetPwdRoot.completeLoadingProgress.visibility = View.GONE
                        fragment.mSetPwdRoot.confirmButton.isClickable = true
                        ToastUtils.show(
                            fragment.requireContext(),
                            android.support.v4.media.session.b_2.Y(fragment.requireContext(), errorCode, errorMessage)
                        )
                    }
                    else -> {}
                }
            }
            8 -> { // code checked
                fragment.mVerifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                // Switching the state to SET_PASSWORD is what advances the flow after a successful
                // check.
                fragment.viewModel.state.value = EmailState.SET_PASSWORD
            }
            else -> { // email input
                // Reached by type 7 and by any type not listed above.
                val email = p1 as CharSequence
                fragment.mInputEmailRoot.clearText.visibility =
                    if (email.isNotEmpty()) View.VISIBLE else View.GONE
                fragment.mInputEmailRoot.sendCodeButton.isEnabled =
                    Patterns.EMAIL_ADDRESS.matcher(email).matches()
            }
        }
    }
}
