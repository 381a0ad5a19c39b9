/*
 * Reacts to text changes and view-model results on the change-email screen, with each instance
 * running the branch its type selects. Text branches enable buttons, while result branches undo
 * the loading state that EmailClickListener set before its request. The view model's emailState
 * decides which step's views a failure resets. The last branch stores the current address that the
 * click listener's checks compare against, so it must run before those checks are useful.
 */
package app.email

import android.graphics.Color
import android.support.v4.media.session.b_2
import android.view.View
import app.model.Message2
import app.model.User
import util.ToastUtils
import com.obvevel.app.R
import com.briveto.app.ui.settings.email.EmailState

/**
 * Callbacks of the change-email screen for input changes and view-model results; [type] selects the handler.
 */
class EmailStateObserver(
    val fragment: ChangeEmailFragment,
    val type: Int
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when (type) {
            0 -> {
                // Type 0 gets the first field's text and type 1 the second's; next is enabled only
                // when both are non-empty, so each branch reads the other field directly.
                fragment.inputEmailRoot.nextButton.isEnabled = (data as CharSequence)
                    .isNotEmpty() && fragment.inputEmailRoot.newEmailInput.text.toString()
                    .isNotEmpty()
            }
            1 -> {
                fragment.inputEmailRoot.nextButton.isEnabled = (data as CharSequence)
                    .isNotEmpty() && fragment.inputEmailRoot.oldEmailInput.text.toString()
                    .isNotEmpty()
            }
            2 -> {
                fragment.inputEmailRoot.emailLoadingProgress.visibility = View.GONE
                fragment.inputEmailRoot.nextButton.isClickable = true
                fragment.inputEmailRoot.sendCodeButton.text = fragment.getString(R.string.email_send_code)
                fragment.inputEmailRoot.oldEmailBackground.setBackgroundResource(R.drawable.bg_email_edit)
                // After a successful send the screen switches to the code step and starts the
                // countdown only on the first switch; a resend made from that step has already
                // started the timer in the click listener.
                if (fragment.viewModel.emailState.value != EmailState.VERIFY_CODE) {
                    fragment.viewModel.emailState.value = EmailState.VERIFY_CODE
                    fragment.countdownTimer.start()
                }
            }
            3 -> {
                // Continue is enabled only at exactly five characters; below five, both paint
                // colors return to the accent color, clearing the colors set after a failed
                // verification.
                fragment.verifyCodeRoot.btnContinue.isEnabled = (data as CharSequence).length == 5
                if ((data as CharSequence).length < 5) {
                    fragment.verifyCodeRoot.editEmailCode.setHighlightPaintColor(
                        fragment.resources.getColor(R.color.colorAccent)
                    )
                    fragment.verifyCodeRoot.editEmailCode.setTextPaintColor(
                        fragment.resources.getColor(R.color.colorAccent)
                    )
                }
            }
            4 -> {
                ToastUtils.show(fragment.requireContext(), fragment.getString(R.string.email_change_success))
                // Success closes the whole activity, not only this fragment.
                fragment.requireActivity().finish()
            }
            5 -> {
                data as Message2
                val desc = data.desc
                val code = data.code
                // The current step decides which views a failure resets; in any other state no
                // message is shown.
                when (fragment.viewModel.emailState.value) {
                    EmailState.SEND_CODE -> {
                        fragment.inputEmailRoot.emailLoadingProgress.visibility = View.GONE
                        fragment.inputEmailRoot.nextButton.isClickable = true
                        fragment.inputEmailRoot.sendCodeButton.text = fragment.getString(R.string.email_send_code)
                        ToastUtils.show(fragment.requireContext(), b_2.Y(fragment.requireContext(), code, desc))
                    }
                    EmailState.VERIFY_CODE -> {
                        fragment.verifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                        fragment.verifyCodeRoot.btnContinue.isClickable = true
                        // Only failure code 9055 recolors the code field; the next edit to fewer
                        // than five characters restores the accent color.
                        if (code == 9055) {
                            fragment.verifyCodeRoot.editEmailCode.setHighlightPaintColor(Color.parseColor("#FFFF6666"))
                            fragment.verifyCodeRoot.editEmailCode.setTextPaintColor(Color.parseColor("#FFFF6666"))
                        }
                        ToastUtils.show(fragment.requireContext(), b_2.Y(fragment.requireContext(), code, desc))
                    }
                    else -> {}
                }
            }
            else -> {
                data as User
                fragment.newEmail = data.email
                fragment.inputEmailRoot.emailDomain.text = fragment.newEmail.substring(data.email.indexOf("@"), fragment.newEmail.length)
            }
        }
    }
}
