/*
 * Launches SubscribeRecordActivity with no extras; MyAccountFragment runs it when the
 * subscription-log row is clicked.
 */
package com.evbetor.app.ui.account

import android.content.Intent

import com.evbetor.app.ui.account.subscribe.SubscribeRecordActivity

class GroupSubLogAction(private val owner: MyAccountFragment) : () -> Unit {
    override fun invoke() {
        val context = owner.requireContext()
        context.startActivity(Intent(context, SubscribeRecordActivity::class.java))
    }
}
