/*
 * Opens the payment screen from the coin area and passes the last loaded coin balance as text. It
 * does nothing until a user has been loaded.
 */
package com.obvevel.app.ui.home.user

import com.evbetor.app.ui.account.paylog.PaymentActivity
import shared.app.ui.main.home.account.CoinClickHandler

class CoinViewAction(
    private val coinClickHandler: CoinClickHandler
) : () -> Unit {
    override fun invoke() {
        with(coinClickHandler.fragment) {
            user?.let { user ->
                PaymentActivity.start(
                    requireContext(),
                    "${user.coin}"
                )
            }
        }
    }
}
