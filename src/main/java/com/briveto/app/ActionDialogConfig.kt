package com.briveto.app

/**
 * The pages that have operation popups: a BaseFragment's class name to its page in the server's
 * popup config (BaseFragment.onResume formats it with the fragment's page name).
 */
object ActionDialogConfig {
    val pageTypes = mapOf(
        "LibraryFragment" to "library",
        "HomeFragment" to "home",
        "RewardsFragment" to "rewards",
        "BookDetailFragment" to "book_detail",
        "WelvaNoFragment" to "reader",
    )
}
