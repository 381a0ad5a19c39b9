/*
 * Stores the received user on the fragment and fills the email text. A verified, non-empty email
 * is shown masked by ToastUtils.maskEmail; otherwise the connect-email prompt is shown.
 */
package com.briveto.app.ui.settings.account

import app.model.User
import com.obvevel.app.R
import util.ToastUtils

class AccountSettingFragmentEnsureSubscribeUser1(private val receiver: AccountSettingFragment) : (User) -> Unit {
    override fun invoke(user: User) {
        val email = user.email
        // Stored before the view is updated, so AccountClickListener action 1 decides between
        // change and bind from this latest user.
        receiver.mUser = user
        if (user.emailVerify && email.isNotEmpty()) {
            receiver.binding!!.emailText.text = ToastUtils.maskEmail(email)
        } else {

            receiver.binding!!.emailText.text = receiver.getString(R.string.account_email_to_connect)

        }
    }
}
