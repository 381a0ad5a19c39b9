/*
 * Starts PremiumActivity from the premium balance area, using the click handler's fragment
 * context. requireContext throws when that fragment is detached.
 */
package com.obvevel.app.ui.home.user

import android.content.Intent

import com.evbetor.app.ui.account.givenlog.PremiumActivity

import shared.app.ui.main.home.account.PremiumClickHandler

class PremiumViewAction(
    private val premiumClickHandler: PremiumClickHandler
) : () -> Unit {
    override fun invoke() {
        val context = premiumClickHandler.fragment.requireContext()
        context.startActivity(Intent(context, PremiumActivity::class.java))
    }
}
