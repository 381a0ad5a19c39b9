package com.evbetor.app.ui.account

import com.evbetor.app.ui.account.paylog.PaymentActivity

class GroupPayLogAction(private val owner: MyAccountFragment) : () -> Unit {
    override fun invoke() {
        // The user id is passed as a string; nothing opens until mUser is set.
        val user = try {
            owner.mUser
        } catch (e: UninitializedPropertyAccessException) {
            return
        }
        PaymentActivity.start(owner.requireContext(), "${user.uid}")
    }
}
