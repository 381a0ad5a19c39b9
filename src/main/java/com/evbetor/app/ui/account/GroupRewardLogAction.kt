/*
 * Starts RecordActivity with the integer extra recordType set to 2, as the click action for the
 * account screen's reward-log row.
 */
package com.evbetor.app.ui.account

import android.content.Intent

import com.evbetor.app.ui.account.rewardlog.RecordActivity

class GroupRewardLogAction(private val owner: MyAccountFragment) : () -> Unit {
    override fun invoke() {
        val context = owner.requireContext()
        val intent = Intent(context, RecordActivity::class.java)
        intent.putExtra("recordType", 2)
        context.startActivity(intent)
    }
}
