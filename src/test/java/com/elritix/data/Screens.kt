package com.elritix.data

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import android.app.Activity
import com.briveto.app.ui.home.tag.TagBookListActivity
import com.briveto.app.ui.main.MainActivity
import com.obvevel.app.R
import com.briveto.app.widgets.bottomnavigation.LottieBottomNav
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import tagbook.ui.TagBookListFragment
import tagitems.TagListItemModel
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** The main screen as the splash opens it ([first] false: not the first start; null: no such extra), set up. */
fun mainScreen(first: Boolean? = false): ActivityController<MainActivity> {
    val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
    return Robolectric.buildActivity(MainActivity::class.java, if (first == null) intent else intent.putExtra("first", first)).setup()
}

/** Taps the main screen's bottom-bar button [index] and gives the tab's fragment [F] once it is there. */
inline fun <reified F : Fragment> openTab(main: MainActivity, index: Int): F {
    main.findViewById<LottieBottomNav>(R.id.navigation).getChildAt(index).performClick()
    return until { main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<F>().firstOrNull() }!!
}

/** The main screen, once the start's work has settled (about 8 s), on the tab at [index]. */
inline fun <reified F : Fragment> settledTab(index: Int, first: Boolean? = false): Pair<ActivityController<MainActivity>, F> {
    val main = mainScreen(first)
    settle()
    return main to openTab<F>(main.get(), index)
}

/** The texts of the text views under [v] (with [id] only, when given; shown ones only, when [shown]), in layout order. */
fun texts(v: View, id: Int? = null, shown: Boolean = false): List<String> =
    if (v is TextView && (id == null || v.id == id) && (!shown || v.isShown)) listOf(v.text.toString())
    else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it), id, shown) } }.orEmpty()

/** [host]'s child fragment [F] (the one tagged [tag], when given) once it is resumed. */
inline fun <reified F : Fragment> resumed(host: Fragment, tag: String? = null): F = until {
    ((if (tag == null) host.childFragmentManager.fragments.firstOrNull { it is F } else host.childFragmentManager.findFragmentByTag(tag)) as F?)?.takeIf { it.isResumed }
}!!

/** Scrolls [list] row by row (from the top again after its end) until [find] finds what it looks for in the rows laid out. */
fun <T> scrolledTo(list: RecyclerView, find: () -> T?): T {
    var at = 0
    return until { list.adapter!!.itemCount.takeIf { it > 0 }?.let { list.scrollToPosition(at++ % it) }; find() }!!
}

/** A tap on [target] at ([x], [y]) in its own coordinates: down, then up 50 ms later. */
fun tapAt(target: View, x: Float, y: Float) {
    val down = SystemClock.uptimeMillis()
    target.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
    target.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
}

/** The link [from] sent last, for the seed's tag "forest" of book 101's section: the tag's books screen, titled by the tag, lists its one book. */
fun assertOpensTheForestTagsBooks(from: Activity) {
    val sent = shadowOf(from).nextStartedActivity
    assertEquals("forest" to "3", sent.data!!.getQueryParameter("keyword") to sent.data!!.getQueryParameter("section_id"))
    assertEquals(TagBookListActivity::class.java.name, from.packageManager.resolveActivity(sent, 0)!!.activityInfo.name)
    val tagBooks = Robolectric.buildActivity(TagBookListActivity::class.java, sent).setup().get()
        .supportFragmentManager.fragments.filterIsInstance<TagBookListFragment>().single()
    assertEquals("forest", tagBooks.binding!!.toolbar.title)
    assertNotNull(until { tagBooks.controller.adapter.copyOfModels.filterIsInstance<TagListItemModel>().takeIf { it.size == 1 } })
}
