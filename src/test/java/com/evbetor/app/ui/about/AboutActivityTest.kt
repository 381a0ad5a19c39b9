/*
 * Builds AboutActivity under Robolectric and checks the version line and the toolbar title. It
 * then clicks the service-terms and privacy rows in order. Each click must start
 * ExternalWebActivity with a url ending in the expected page name.
 */
package com.evbetor.app.ui.about

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.briveto.app.ui.web.ExternalWebActivity
import com.obvevel.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The old About screen: the app's version, and its terms and privacy links opening their pages. */
@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    @Test
    fun showsTheVersionAndOpensEachLink() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("Ver 1.0.0-build(debug-false)(1)", activity.findViewById<TextView>(R.id.about_version).text.toString())
        assertEquals(activity.getString(R.string.about_setting), activity.findViewById<Toolbar>(R.id.toolbar).title.toString())

        val pages = listOf(R.id.about_service_terms, R.id.about_privacy_policy).map {
            activity.findViewById<View>(it).performClick()
            // nextStartedActivity removes the intent it returns, so each click is checked against
            // its own intent, in click order.
            shadowOf(activity).nextStartedActivity.also { intent ->
                assertEquals(ExternalWebActivity::class.java.name, intent.component!!.className)
            }.getStringExtra("url")!!.substringAfterLast('/')
        }
        assertEquals(listOf("termsService.html", "privacyAgreement.html"), pages)
    }
}
