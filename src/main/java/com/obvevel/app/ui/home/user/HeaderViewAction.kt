/*
 * Opens UserInfoActivity from the header tap, using the context of the handler's fragment.
 * requireContext throws if that fragment is detached.
 */
package com.obvevel.app.ui.home.user

import android.content.Intent

import com.evbetor.app.ui.accountcenter.userinfo.UserInfoActivity

import shared.app.ui.main.home.account.HeaderClickHandler

class HeaderViewAction(
    private val accountCenterItem: HeaderClickHandler
) : () -> Unit {
    override fun invoke() = with(accountCenterItem.fragment) {
        val context = requireContext()
        context.startActivity(Intent(context, UserInfoActivity::class.java))
    }
}
