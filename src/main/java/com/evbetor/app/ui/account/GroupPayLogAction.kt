package com.evbetor.app.ui.account

import com.evbetor.app.ui.account.paylog.PaymentActivity

class GroupPayLogAction(private val owner: MyAccountFragment) : () -> Unit {
    override fun invoke() {
        // The user id is passed as a string; mUser must already be set.
        PaymentActivity.start(owner.requireContext(), "${owner.mUser.uid}")
    }
}
