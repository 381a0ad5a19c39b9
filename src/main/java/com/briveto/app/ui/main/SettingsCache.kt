package com.briveto.app.ui.main

import app.billing.StoreInstallers

/** The payment platforms MainActivity restores purchases from: the stores the app is built for. */
class SettingsCache : () -> List<String> {
    override fun invoke(): List<String> = StoreInstallers.installers.toList()
}
