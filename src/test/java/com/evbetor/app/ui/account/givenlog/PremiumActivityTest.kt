package com.evbetor.app.ui.account.givenlog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elritix.data.appStore
import com.elritix.data.until
import com.obvevel.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The old account's gifted coins: started by its intent, it lists the reader's gifts from the server, each marked by what is left of it. */
@RunWith(RobolectricTestRunner::class)
class PremiumActivityTest {
    private val env = appStore()

    @After
    fun stop() = env.close()

    private fun rows(list: RecyclerView): List<List<String>> = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.item_premium_title) != null }.map { row ->
        listOf(R.id.item_premium_title, R.id.item_premium_num, R.id.labelView).map { id ->
            row.findViewById<TextView>(id).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }
        }
    }

    @Test
    fun listsTheGiftsWithWhatIsLeftOfEach() {
        val userId = env.signIn()
        val user = env.server.state.users.getValue(userId)
        env.server.state.signIn(user) // a check-in's 5 coins, older than the new reader's 30
        user.premium = 10 // 25 spent: the older gift is used up, the newer one partly

        val activity = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.premium_list_view)
        val shown = until { rows(list).filter { it[0].isNotEmpty() }.takeIf { it.size == 2 } }
        assertEquals(listOf(listOf("New reader gift", "+30", "In use"), listOf("Check-in reward", "+5", "Used up")), shown)
        assertEquals(View.VISIBLE, list.visibility)
    }
}
