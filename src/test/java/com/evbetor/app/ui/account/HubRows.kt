package com.evbetor.app.ui.account

import android.app.Activity
import android.view.View
import com.elritix.data.until
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Opens the account hub, waits for its user, taps [row] and builds the [type] screen the tap starts. */
fun <A : Activity> openFromHub(row: Int, type: Class<A>): A {
    val hub = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
    val fragment = hub.supportFragmentManager.fragments.filterIsInstance<MyAccountFragment>().single()
    until { runCatching { fragment.mUser }.getOrNull() }
    hub.findViewById<View>(row).performClick()
    val intent = shadowOf(hub).nextStartedActivity
    assertEquals(type.name, intent.component!!.className)
    return Robolectric.buildActivity(type, intent).setup().get()
}
