package com.briveto.app

/** launchLoginIfNeeded with no source page, under the name the detail, comment and reader screens call it by. */
fun BaseFragment<*>.launchLoginIfNeededDefaults(requestCode: Int, action: () -> Unit) = launchLoginIfNeeded(requestCode, null, action)

/** launchLoginIfNeeded under the name the detail's download button calls it by: [action] runs once signed in. */
fun BaseFragment<*>.requireLogin(requestCode: Int, action: () -> Any?) = launchLoginIfNeeded(requestCode, null) { action() }
