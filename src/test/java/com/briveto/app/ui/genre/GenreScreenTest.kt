package com.briveto.app.ui.genre

import android.app.Activity
import app.core2.AppGlobals
import app.deeplink.DeepLinkRouter
import app.genre.GenreFragment
import app.genre.models.GenreItemModel
import app.genre.models.GenreTopItemModel
import com.briveto.app.ui.genre.epoxy_models.GenreTitleItem_
import com.elritix.data.ServerStore
import com.elritix.data.until
import group.deny.app.widgets.StatusLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The genres (/genre) as the app's router opens them: the groups as tabs over their genres; none gives the empty state, no server the error. */
@RunWith(RobolectricTestRunner::class)
class GenreScreenTest {
    private lateinit var env: ServerStore

    @Before
    fun setUp() {
        env = ServerStore()
        AppGlobals.store = env.store
    }

    @After
    fun tearDown() = env.close()

    private fun open(): GenreFragment {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeepLinkRouter.openUrlFromSource(from, "lmxsapp://navigator/genre", "home")
        val sent = shadowOf(from).nextStartedActivity
        assertEquals(GenreActivity::class.java.name, from.packageManager.resolveActivity(sent, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(GenreActivity::class.java, sent).setup().get()
        return activity.supportFragmentManager.fragments.filterIsInstance<GenreFragment>().single()
    }

    @Test
    fun theGenresShowUnderTheirGroups() {
        val fragment = open()
        val models = until { fragment.getGenreController().adapter.copyOfModels.takeIf { it.isNotEmpty() } }!!
        assertEquals(listOf("Adventure", "Drama"), models.filterIsInstance<GenreTitleItem_>().map { it.group.title })
        assertEquals(listOf("Fantasy", "Romance", "Mystery"), models.filterIsInstance<GenreItemModel>().map { it.genre_NewGenreItem.group_name })
        assertEquals(listOf("Adventure", "Drama"), fragment.topController.adapter.copyOfModels.filterIsInstance<GenreTopItemModel>().map { it.group.title })
        assertEquals(StatusLayout.State.CONTENT, fragment.binding!!.genreStatusLayout.state)
    }

    @Test
    fun noGenresShowTheEmptyState() {
        (env.server.state.genres as MutableList<Any?>).clear()
        val fragment = open()
        assertNotNull(until { fragment.binding!!.genreStatusLayout.state.takeIf { it == StatusLayout.State.EMPTY } })
    }

    @Test
    fun anUnreachableServerShowsTheError() {
        env.server.stop()
        val fragment = open()
        assertNotNull(until { fragment.binding!!.genreStatusLayout.state.takeIf { it == StatusLayout.State.ERROR } })
    }
}
