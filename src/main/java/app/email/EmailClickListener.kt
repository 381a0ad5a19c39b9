/*
 * Handles clicks on the change-email screen, with one instance per button and the constructor's
 * type choosing the branch. Every branch reads and writes the fragment's views and fields directly
 * and hands requests to its view model, whose results come back through EmailStateObserver. The
 * address-entry branch must run before code verification, because it stores the address that
 * verification and resending later send.
 */
package app.email

import android.util.Patterns
import android.view.View
import util.ToastUtils
import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Click handler shared by the buttons of the change-email screen; [type] selects the action.
 */
class EmailClickListener(
    val fragment: ChangeEmailFragment,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            // Type 0 leaves the screen through the activity's back dispatcher; if the fragment has
            // no activity, the click does nothing.
            0 -> {
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }
            1 -> {
                // The entered code is kept on the fragment, and continue stays unclickable until
                // the observer's result handling makes it clickable again.
                fragment.lastCode = fragment.verifyCodeRoot.editEmailCode.text.toString()
                fragment.verifyCodeRoot.continueLoadingProgress.visibility = View.VISIBLE
                fragment.verifyCodeRoot.btnContinue.isClickable = false
                fragment.viewModel.verifyEmail(fragment.oldEmail, fragment.lastCode)
            }
            2 -> {
                val oldBindEmail = fragment.inputEmailRoot.oldEmailInput.text.toString().trim()
                if (oldBindEmail != fragment.newEmail.substring(0, fragment.newEmail.indexOf("@"))) {
                    ToastUtils.show(fragment.requireContext(), fragment.getString(R.string.email_enter_email_incorrect))
                    fragment.inputEmailRoot.oldEmailBackground.setBackgroundResource(R.drawable.bg_email_edit_error)
                    // Each early return records the click itself, because the shared tracking call
                    // at the end is skipped.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }

                val newEmail = fragment.inputEmailRoot.newEmailInput.text.toString().trim()
                if (!Patterns.EMAIL_ADDRESS.matcher(newEmail.trim()).matches()) {
                    fragment.inputEmailRoot.newEmailBackground.setBackgroundResource(R.drawable.bg_email_edit_error)
                    ToastUtils.show(fragment.requireContext(), fragment.getString(R.string.email_bind_email_invalid))
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }

                // A new address identical to the current one is rejected.
                if (newEmail == fragment.newEmail) {
                    ToastUtils.show(fragment.requireContext(), fragment.getString(R.string.email_enter_same_new))
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }

                // The accepted address goes into oldEmail, which the verify and resend branches
                // send later.
                fragment.oldEmail = newEmail.trim()
                fragment.inputEmailRoot.emailLoadingProgress.visibility = View.VISIBLE
                fragment.inputEmailRoot.nextButton.isClickable = false
                fragment.inputEmailRoot.sendCodeButton.text = fragment.getString(R.string.email_sending_code)
                fragment.viewModel.sendVerifyCode(fragment.oldEmail, fragment.codeType)
            }
            else -> {
                // Any other type resends a code to the stored address and restarts the countdown
                // without touching the loading views.
                fragment.viewModel.sendVerifyCode(fragment.oldEmail, fragment.codeType)
                fragment.countdownTimer.start()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
