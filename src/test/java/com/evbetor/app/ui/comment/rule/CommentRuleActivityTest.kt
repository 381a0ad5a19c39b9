package com.evbetor.app.ui.comment.rule

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.obvevel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The old version's comment rules: started by its intent, it shows the rules under its title; the back arrow closes it. */
@RunWith(RobolectricTestRunner::class)
class CommentRuleActivityTest {
    @Test
    fun showsTheRulesAndBackCloses() {
        val activity = Robolectric.buildActivity(CommentRuleActivity::class.java).setup().get()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        assertEquals(activity.getString(R.string.rule), toolbar.title.toString())
        assertEquals(activity.getString(R.string.comment_rule_text), activity.findViewById<TextView>(R.id.detail_rule_text).text.toString())

        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it !is TextView }.performClick()
        assertTrue(activity.isFinishing)
    }
}
