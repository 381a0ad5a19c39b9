package com.elritix.data

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.deeplink.DeepLinkRouter
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Opens [link] through the app's router from a screen, checks that its intent resolves to [A], builds [A] from it and gives its [F]. */
inline fun <reified A : FragmentActivity, reified F : Fragment> openThroughRouter(link: String): F {
    val from = Robolectric.buildActivity(Activity::class.java).setup().get()
    DeepLinkRouter.openUrlFromSource(from, link, "home")
    val sent = shadowOf(from).nextStartedActivity
    assertEquals(A::class.java.name, from.packageManager.resolveActivity(sent, 0)!!.activityInfo.name)
    val activity = Robolectric.buildActivity(A::class.java, sent).setup().get()
    return activity.supportFragmentManager.fragments.filterIsInstance<F>().single()
}
