/*
 * Checks NickNameActivity for a signed-in reader under Robolectric's PAUSED looper mode. A saved
 * nickname closes the page and shows again when the page is reopened. A blank one leaves the page
 * open and the stored nick unchanged. Both tests first wait for the field to show n, the nick the
 * signed-in user starts with, and only then type.
 */
package com.briveto.app.ui.profile.nickname

import com.elritix.data.settle
import com.elritix.data.until
import android.os.Looper
import android.widget.EditText
import com.elritix.data.appStore
import com.obvevel.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** The nickname page of a signed-in reader, on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class NickNameActivityTest {
    private val env = appStore()

    @After
    fun stop() = env.close()

    /**
     * Looks up the nickname EditText on the given activity.
     */
    private fun field(activity: NickNameActivity) = activity.findViewById<EditText>(R.id.edit_nickname)

    @Test
    fun aSavedNicknameShowsWhenThePageIsOpenedAgain() {
        env.signIn()
        val first = Robolectric.buildActivity(NickNameActivity::class.java).setup().get()
        // New text is typed only after the field shows n, so the page's own fill of the field
        // cannot land on top of it.
        until { field(first).text.toString().takeIf { it == "n" } }
        field(first).setText("Neo")
        first.findViewById<android.view.View>(R.id.save).performClick()
        // Saved: the page closes.
        assertEquals(true, until { first.isFinishing.takeIf { it } })

        val again = Robolectric.buildActivity(NickNameActivity::class.java).setup().get()
        assertEquals("Neo", until { field(again).text.toString().takeIf { it == "Neo" } })
    }

    @Test
    fun aBlankNicknameIsNotSent() {
        env.signIn()
        val activity = Robolectric.buildActivity(NickNameActivity::class.java).setup().get()
        until { field(activity).text.toString().takeIf { it == "n" } }
        // Three spaces: text with no visible characters, which must not be saved.
        field(activity).setText("   ")
        activity.findViewById<android.view.View>(R.id.save).performClick()
        settle()
        assertTrue(!activity.isFinishing)
        // The stored nick, read on env.io from the database, is still n.
        assertEquals("n", env.io { env.store.database.userDao().getLoginUser()!!.nick })
    }
}
