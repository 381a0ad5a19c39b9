/*
 * Builds the intent with PayActivity's helper, passing false, and launches it from the fragment's
 * activity. Both calls require an attached fragment.
 */
package com.obvevel.app.ui.home.user

import com.evbetor.app.ui.payment.PayActivity

import shared.app.ui.main.home.account.PayClickHandler

class GroupPayAction(
    private val paymentClickHandler: PayClickHandler
) : () -> Unit {
    override fun invoke() {
        val activity = paymentClickHandler.fragment.requireActivity()
        val context = paymentClickHandler.fragment.requireContext()
        activity.startActivity(PayActivity.buildPayIntent(context, false))
    }
}
