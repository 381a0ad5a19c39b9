package com.briveto.app.ui.profile

import android.content.Intent
import app.core2.AppGlobals
import app.ui.profile.ProfileFragment
import com.briveto.app.ui.main.MainActivity
import com.briveto.app.ui.main.MainFragment
import com.briveto.app.ui.mine.MineFragment
import com.briveto.app.widgets.bottomnavigation.LottieBottomNav
import com.elritix.data.ServerStore
import com.elritix.data.until
import com.obvevel.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The profile as the mine tab's account card opens it. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val env = ServerStore()

    init {
        AppGlobals.store = env.store
    }

    @After
    fun stop() = env.close()

    @Test
    fun theAccountCardOpensTheProfileOfTheSignedInReader() {
        val id = env.signIn()
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("first", false)).setup().get()
        until { null }
        main.findViewById<LottieBottomNav>(R.id.navigation).getChildAt(3).performClick()
        val tabs = main.supportFragmentManager.findFragmentByTag("MainFragment") as MainFragment
        val mine = until { tabs.childFragmentManager.findFragmentByTag("user") as MineFragment? }!!
        until { mine.binding }!!.headerView.signInLayout.performClick()
        val opened = until { shadowOf(main).nextStartedActivity }!!
        assertEquals(ProfileActivity::class.java.name, opened.component!!.className)

        val profile = Robolectric.buildActivity(ProfileActivity::class.java, opened).setup().get()
        val fragment = profile.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        val binding = fragment.binding!!
        assertEquals(id.toString(), until { binding.userId.text.toString().takeIf { it.isNotEmpty() } })
        assertEquals(env.store.userInfo!!.nick, binding.nickName.text.toString())
    }
}
