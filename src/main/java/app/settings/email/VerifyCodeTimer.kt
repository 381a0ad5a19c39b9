/*
 * Counts down 30 seconds in one-second ticks, keeping a fragment's resend button disabled and
 * labeled with the seconds left, then re-enables it with the plain resend text. Type 0 drives a
 * BindEmailFragment and any other type drives a ChangeEmailFragment. The fragment passed in must
 * be of the matching class, or the casts throw.
 */
package app.settings.email

import android.os.CountDownTimer
import app.animation.AnimatedViewFragment
import app.email.ChangeEmailFragment
import com.obvevel.app.R
import kotlin.math.min

class VerifyCodeTimer(val fragment: AnimatedViewFragment<*>, val type: Int) : CountDownTimer(30000, 1000) {
    override fun onFinish() {
        when(type) {
            0 -> {
                val bindFragment = fragment as BindEmailFragment
                // Skips all view work once the fragment is detached.
                if (bindFragment.isDetached) {
                    return
                }

                // After the countdown ends, the button accepts taps again.
                bindFragment.mVerifyCodeRoot.btnResend.isEnabled = true
                bindFragment.mVerifyCodeRoot.btnResend.text =
                    bindFragment.getString(R.string.email_verify_code_resend)
            }
            else -> {
                val changeFragment = fragment as ChangeEmailFragment
                if (changeFragment.isDetached) {
                    return
                }
                changeFragment.verifyCodeRoot.btnResend.isEnabled = true
                changeFragment.verifyCodeRoot.btnResend.text =
                    changeFragment.getString(R.string.email_verify_code_resend)
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        when(type) {
            0 -> {
                val bindFragment = fragment as BindEmailFragment
                if (bindFragment.isDetached) {
                    return
                }
                bindFragment.mVerifyCodeRoot.btnResend.isEnabled = false
                // The label shows whole seconds plus one, capped at 60: with 29,400 ms left,
                // 29,400 / 1000 + 1 gives 30.
                bindFragment.mVerifyCodeRoot.btnResend.text =
                    bindFragment.getString(
                        R.string.email_verify_code_resend_holder,
                        min(60L, millisUntilFinished / 1000 + 1L).toString()
                    )
            }

            else -> {
                val changeFragment = fragment as ChangeEmailFragment
                if (changeFragment.isDetached) {
                    return
                }

                changeFragment.verifyCodeRoot.btnResend.isEnabled = false
                changeFragment.verifyCodeRoot.btnResend.text =
                    changeFragment.getString(
                        R.string.email_verify_code_resend_holder,
                        min(60L, millisUntilFinished / 1000 + 1L).toString()
                    )
            }
        }

    }
}
