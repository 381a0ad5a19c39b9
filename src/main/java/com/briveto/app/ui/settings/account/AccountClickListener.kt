/*
 * One click listener class serves several views of AccountSettingFragment, and the action number
 * given at construction picks its behaviour. Action 0 goes back, and action 1 opens either email
 * change or email binding depending on the stored user. Actions 2 to 4 handle Facebook, Google and
 * Line: a checked switch asks to unbind, and an unchecked one shows the loading dialog and starts
 * that provider's sign-in. Every click is then reported to the analytics auto tracker.
 */
package com.briveto.app.ui.settings.account

import android.content.Intent
import android.view.View
import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.briveto.app.ui.settings.email.bindemail.BindEmailOrForgotPwdActivity
import com.briveto.app.ui.settings.email.changeemail.ChangeEmailActivity
import group.deny.snsauth.AuthManager
import group.deny.snsauth.AuthType

class AccountClickListener(private val fragment: AccountSettingFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                fragment.activity?.run {
                    // activity is null when the fragment is detached, and the back press is then
                    // skipped.
                    onBackPressedDispatcher?.onBackPressed()
                }
            }
            1 -> {
                val user = fragment.mUser
                // Both conditions are needed for the change screen; for example, a non-empty email
                // with emailVerify false goes to the bind flow.
                if (user.emailVerify && user.email.isNotEmpty()) {
                    val context = fragment.requireContext()
                    context.startActivity(Intent(context, ChangeEmailActivity::class.java))
                } else {
                    val context = fragment.requireContext()
                    val intent = Intent(context, BindEmailOrForgotPwdActivity::class.java)
                    intent.putExtra("type_key_code_type", "bind")
                    context.startActivity(intent)
                }
            }
            2 -> {
                val binding = fragment.binding!!
                if (binding.facebookSwitch.isChecked) {
                    fragment.showUnbindConfirm("facebook")
                } else {
                    // The dialog is shown before startAuth; AccountResultHandler dismisses it when
                    // the bind result arrives as a success or an error.
                    fragment.mLoadingDialog.setMessage(fragment.getString(R.string.account_linking))
                    fragment.mLoadingDialog.show()
                    (fragment.snsAuthLazy.value as AuthManager).startAuth(AuthType.AUTH_TYPE_FACEBOOK)
                }
            }
            3 -> {
                val binding = fragment.binding!!
                if (binding.googleSwitch.isChecked) {
                    fragment.showUnbindConfirm("google")
                } else {
                    fragment.mLoadingDialog.setMessage(fragment.getString(R.string.account_linking))
                    fragment.mLoadingDialog.show()
                    (fragment.snsAuthLazy.value as AuthManager).startAuth(AuthType.AUTH_TYPE_GOOGLE)
                }
            }
            4 -> {
                val binding = fragment.binding!!
                if (binding.lineSwitch.isChecked) {
                    fragment.showUnbindConfirm("line")
                } else {
                    fragment.mLoadingDialog.setMessage(fragment.getString(R.string.account_linking))
                    fragment.mLoadingDialog.show()
                    (fragment.snsAuthLazy.value as AuthManager).startAuth(AuthType.AUTH_TYPE_LINE)
                }
            }
            else -> {
                // Any action other than 0 to 4 reaches this branch, and it acts only when the
                // Apple switch is checked.
                val binding = fragment.binding!!
                if (binding.appleSwitch.isChecked) {
                    fragment.showUnbindConfirm("apple")
                }
            }
        }
        // Runs after every branch, including the branches that start another screen.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
