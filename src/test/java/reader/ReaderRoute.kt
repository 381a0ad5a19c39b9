package reader

import android.app.Activity
import android.content.Intent
import app.deeplink.DeepLinkRouter
import app.framework.common.ui.reader_group.WelvaNoFragment
import com.briveto.app.ui.reader.ReaderActivity
import com.elritix.data.until
import com.welvano.app.model.PageItem.PageStyle
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The reader as the route opens it at book 101's first chapter (one page: its first page is its last), once its text shows.
 * Until the server's answer is laid out on an I/O thread the reader shows its loading page (no lines, height 0). */
fun openReaderAtFirstChapter(): WelvaNoFragment {
    val app = RuntimeEnvironment.getApplication()
    val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
    DeepLinkRouter().openUrlFromSource(screen, "lmxsapp://navigator/novel/read/101/101001")
    val sent = shadowOf(screen).nextStartedActivity
    val activity = Robolectric.buildActivity(ReaderActivity::class.java, Intent(sent).setClassName(app, ReaderActivity::class.java.name)).setup().get()
    val fragment = until { activity.supportFragmentManager.fragments.filterIsInstance<WelvaNoFragment>().firstOrNull() }!!
    val view = fragment.binding!!.readerPageView
    assertNotNull("the chapter's text", until { view.getCurrentPageView()?.getCurrentPageItem()?.takeIf { it.style == PageStyle.CONTENT } })
    return fragment
}
