package com.briveto.app.ui.main

import android.view.View
import app.model.UnitEvent
import app.util4.AppUtils

/**
 * Kind 0 shows or hides the bottom bar by login state. Kind 1 drives the badge at index 3 and the
 * launcher count. Other kinds drive the badge at index 0. p1 must have each kind's type.
 */
class MainFragmentCallback(
    val fragment: MainFragment,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val isLogin = p1 as Boolean
                fragment.binding!!.navigation.visibility =
                    if (isLogin) View.VISIBLE else View.GONE
            }
            1 -> {
                val unitEvent = p1 as UnitEvent
                val badge = unitEvent.badge
                // A null badge leaves both badges unchanged.
                if (badge != null) {
                    val count = badge.unreadNum
                    if (badge.show) {
                        // Counts above 99 display as "99+": 150 gives "99+" and 42 gives "42". The
                        // launcher still receives the exact count.
                        val badgeText = if (count > 99) "99+" else count.toString()
                        fragment.binding!!.navigation.setBadgeNumber(3, badgeText)
                        AppUtils.setBadgeCount(count, fragment.requireContext())
                    } else {
                        fragment.binding!!.navigation.setBadgeNumber(3, "")
                        AppUtils.setBadgeCount(0, fragment.requireContext())
                    }
                }
            }
            else -> {
                val count = p1 as Int
                // Zero or negative counts clear the badge with an empty string.
                if (count > 0) {
                    val badgeText = if (count > 99) "99+" else count.toString()
                    fragment.binding!!.navigation.setBadgeNumber(0, badgeText)
                } else {
                    fragment.binding!!.navigation.setBadgeNumber(0, "")
                }
            }
        }
        return Unit
    }
}
