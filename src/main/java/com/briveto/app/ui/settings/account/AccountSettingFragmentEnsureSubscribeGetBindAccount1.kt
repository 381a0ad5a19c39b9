/*
 * Passes a list of bound accounts unchanged to AccountSettingFragment.setUpBindAccounts.
 */
package com.briveto.app.ui.settings.account

import app.model.AccountInfo

class AccountSettingFragmentEnsureSubscribeGetBindAccount1(private val receiver: AccountSettingFragment) : (List<AccountInfo>) -> Unit {
    override fun invoke(p1: List<AccountInfo>) {
        receiver.setUpBindAccounts(p1)
    }
}
