/*
 * Opens PremiumActivity from the fragment's context when invoked; MyAccountFragment uses it as the
 * give-log row's click action.
 */
package com.evbetor.app.ui.account

import android.content.Intent

import com.evbetor.app.ui.account.givenlog.PremiumActivity

class GroupGiveLogAction(private val owner: MyAccountFragment) : () -> Unit {
    override fun invoke() {
        val context = owner.requireContext()
        context.startActivity(Intent(context, PremiumActivity::class.java))
    }
}
