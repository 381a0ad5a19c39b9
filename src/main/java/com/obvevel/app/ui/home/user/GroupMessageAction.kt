/*
 * Starts MessageActivity with an explicit intent, using the context of the click handler's
 * fragment, which must be attached.
 */
package com.obvevel.app.ui.home.user

import android.content.Intent

import com.obvevel.app.ui.message.MessageActivity

import shared.app.ui.main.home.account.MessageClickHandler

class GroupMessageAction(
    private val messageClickHandler: MessageClickHandler
) : () -> Unit {
    override fun invoke() {
        val context = messageClickHandler.fragment.requireContext()
        context.startActivity(Intent(context, MessageActivity::class.java))
    }
}
