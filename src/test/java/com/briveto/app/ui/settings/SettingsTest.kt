/*
 * openSettings walks from the mine tab (settledTab index 3) through the settings row to a started
 * SettingsActivity and returns its one SettingsFragment. Each test then clicks one settings row:
 * logout, privacy (opened twice to check layout fitting and error reporting), clear cache or check
 * update. The appStore environment exposes both the local store and the server's recorded state
 * for the assertions, and it is closed after every test.
 */
package com.briveto.app.ui.settings

import android.view.View
import com.bumptech.glide.Glide
import org.robolectric.RuntimeEnvironment
import java.io.File
import com.briveto.app.ui.login.LoginActivity
import com.briveto.app.ui.mine.MineFragment
import com.briveto.app.ui.web.ExternalWebActivity
import com.briveto.app.ui.web.ExternalWebFragment
import com.briveto.app.ui.web.MenuDialog
import app.dialog.UpdateVersionDialog
import com.briveto.app.ui.web.ReportErrorDialog
import com.elritix.data.settledTab
import org.robolectric.shadows.ShadowToast
import com.elritix.data.appStore
import com.elritix.data.until
import com.obvevel.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings screen as the mine tab's settings row opens it. */
internal fun openSettings(): SettingsFragment {
    val (screen, mine) = settledTab<MineFragment>(3)
    val main = screen.get()
    until { mine.binding }!!.setting.performClick()
    // The click only records an intent on the activity's shadow. The settings activity is then
    // built from that intent, so its extras reach SettingsActivity as a real start would pass
    // them.
    val opened = until { shadowOf(main).nextStartedActivity }!!
    assertEquals(SettingsActivity::class.java.name, opened.component!!.className)
    val settings = Robolectric.buildActivity(SettingsActivity::class.java, opened).setup().get()
    // single() fails the test if the activity holds no SettingsFragment or more than one.
    return settings.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
}

/** The settings screen as the mine tab's "settings" row opens it. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val env = appStore()

    @After
    fun stop() = env.close()

    @Test
    fun logoutClearsTheUserAndOpensTheLoginPage() {
        env.signIn()
        val fragment = openSettings()
        val settings = fragment.requireActivity()
        // Only a signed-in reader is offered the logout row.
        assertEquals(View.VISIBLE, fragment.binding!!.settingsLoginout.visibility)
        fragment.binding!!.settingsLoginout.performClick()
        val login = until { shadowOf(settings).nextStartedActivity }!!
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertEquals("settings", login.getStringExtra("source_page"))
        assertNull(env.store.userInfo)
        // Logout must clear both the in-memory userInfo and the database's login user. The dao is
        // read through env.io, and a missing user counts as uid 0.
        assertEquals(0, env.io { env.store.database.userDao().getLoginUser()?.uid ?: 0 })
    }

    @Test
    fun thePrivacyRowOpensThePolicyInTheWebPage() {
        val fragment = openSettings()
        fragment.binding!!.aboutPrivacy.performClick()
        val opened = until { shadowOf(fragment.requireActivity()).nextStartedActivity }!!
        assertEquals(ExternalWebActivity::class.java.name, opened.component!!.className)
        val web = Robolectric.buildActivity(ExternalWebActivity::class.java, opened).setup().get()
        val page = web.supportFragmentManager.findFragmentByTag("ExternalWebFragment") as ExternalWebFragment
        assertEquals(
            "https://h5.reader.example/v1/h5/common/privacyAgreement.html",
            shadowOf(page.requireBinding().webView).lastLoadedUrl
        )
        // Each layout pass fits the page's content to the window's visible frame, above a keyboard (SwitchFactory kind 19).
        val content = web.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)
        // The frame is read before the layout pass, so the expected height comes from the window,
        // not from the listener's own result.
        val frame = android.graphics.Rect().also { content.getWindowVisibleDisplayFrame(it) }
        content.viewTreeObserver.dispatchOnGlobalLayout()
        // The global layout listener sets the content's height to the frame's bottom edge. For
        // example, a frame bottom of 800 gives a height of 800.
        assertEquals(frame.bottom, content.layoutParams.height)
        // With no page to go back to, back leaves the web page.
        web.onBackPressedDispatcher.onBackPressed()
        assertTrue(web.isFinishing)
    }

    @Test
    fun anErrorOnThePageIsReportedFromItsMenu() {
        env.signIn()
        val fragment = openSettings()
        fragment.binding!!.aboutPrivacy.performClick()
        val opened = until { shadowOf(fragment.requireActivity()).nextStartedActivity }!!
        val web = Robolectric.buildActivity(ExternalWebActivity::class.java, opened).setup().get()
        val page = web.supportFragmentManager.findFragmentByTag("ExternalWebFragment") as ExternalWebFragment
        // Triggers the toolbar's more item as if tapped, which shows MenuDialog in the page's
        // child fragment manager.
        page.requireBinding().toolbar.menu.performIdentifierAction(R.id.web_action_more, 0)
        val menu = until { page.childFragmentManager.fragments.filterIsInstance<MenuDialog>().firstOrNull() }!!
        menu.binding.reportLayout.performClick()
        val report = until { page.childFragmentManager.fragments.filterIsInstance<ReportErrorDialog>().firstOrNull() }!!
        report.binding!!.reportErrorEditInput.setText("The page is blank")
        report.binding!!.submit.performClick()
        assertEquals("Thanks for your report", until { ShadowToast.getTextOfLatestToast()?.toString() })
        // single() also checks that exactly one report reached the server, carrying the typed text
        // and the URL the page had loaded.
        val sent = env.server.errorReports.single()
        assertEquals("The page is blank", sent.content)
        assertEquals("https://h5.reader.example/v1/h5/common/privacyAgreement.html", sent.pageUrl)
    }

    @Test
    fun theCacheRowShowsTheImageCacheAndClearsItAfterConfirming() {
        // Glide is one a JVM: one made in an earlier test would clear that test's cache folder.
        Glide.tearDown()
        // One file of 5 * 1024 bytes is placed in this folder, so the row reads "5 KB".
        val cache = File(RuntimeEnvironment.getApplication().cacheDir, "image_manager_disk_cache")
        cache.mkdirs()
        File(cache, "cover.0").writeBytes(ByteArray(5 * 1024))
        val fragment = openSettings()
        assertEquals("5 KB", until { fragment.binding!!.settingsCacheSize.text.toString().takeIf { it.isNotEmpty() } })

        fragment.binding!!.settingsClearCache.performClick()
        val confirm = until { fragment.childFragmentManager.findFragmentByTag("ClearCache") as CommonTwoButtonDialog? }!!
        confirm.binding!!.rightButton.performClick()
        // After confirming, the row reads "0KB" straight away, with no space, while the file's
        // deletion is awaited separately below.
        assertEquals("0KB", fragment.binding!!.settingsCacheSize.text.toString())
        assertTrue(until { (!File(cache, "cover.0").exists()).takeIf { it } } == true)
    }

    @Test
    fun theVersionCheckOffersOnlyANewerVersion() {
        val fragment = openSettings()
        fragment.binding!!.settingsCheckUpdate.performClick()
        assertEquals("You're up to date", until { ShadowToast.getTextOfLatestToast()?.toString() })
        // While the server's version is not above the installed one, the click gives only the
        // toast and adds no UpdateVersionDialog.
        assertTrue(fragment.childFragmentManager.fragments.none { it is UpdateVersionDialog })

        // The server now names a version above the installed one (versionCode 1).
        @Suppress("UNCHECKED_CAST")
        (env.server.state.appVersion as MutableMap<String, Any?>)["version_code"] = 2
        // Without this pause the second click would fall inside that window and be dropped, and no
        // dialog would appear.
        Thread.sleep(450) // the row takes one click in 400 ms
        fragment.binding!!.settingsCheckUpdate.performClick()
        // Raising version_code to 2 makes the same row show UpdateVersionDialog. The dialog
        // appears asynchronously, so the test waits for it.
        assertTrue(until { fragment.childFragmentManager.fragments.any { it is UpdateVersionDialog }.takeIf { it } } == true)
    }
}
