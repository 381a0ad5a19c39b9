/*
 * Hosts one record screen chosen by the integer "recordType" extra. Type 2 shows the reward
 * fragment, and type 3 shows the chapter-subscribe fragment with the "bookId" extra passed on as
 * its argument. The same type picks the toolbar title, whose text goes through b.k2 when the
 * language tag is "zh-cn" and through b.l2 otherwise. Both the toolbar's navigation button and the
 * home menu item go back.
 */
package com.evbetor.app.ui.account.rewardlog

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.obvevel.app.R
import com.evbetor.app.BaseActivity
import com.evbetor.app.ui.account.subpaylog.ChapterSubscribeFragment
import app.core2.AppGlobals
import s0.j.a.e.e.m.u.b

class RecordActivity : BaseActivity() {
    val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book_subscribe)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // Falls back to -1 when the extra is missing, which matches neither type, so no title is
        // set and the committed transaction adds no fragment.
        val recordType = intent.getIntExtra("recordType", -1)
        val title: Int? = when (recordType) {
            RecordActivity.TYPE_REWARD -> R.string.title_expense_log
            RecordActivity.TYPE_CHAPTER_SUBSCRIBE -> R.string.chapter_subscribe_title
            else -> null
        }
        if (toolbar != null && title != null) {
            val isChinese = AppGlobals.getLanguageTag() == "zh-cn"
            val titleText = getString(title)
            toolbar?.title = if (isChinese) b.k2(titleText) else b.l2(titleText)
        }

        val transaction = supportFragmentManager.beginTransaction()
        when (recordType) {
            RecordActivity.TYPE_REWARD -> transaction.replace(R.id.container, RewardFragment())
            RecordActivity.TYPE_CHAPTER_SUBSCRIBE -> {
                val subscribeFragment = ChapterSubscribeFragment()
                val bundle = Bundle()
                // Copied under the same key; if the intent has no such extra, a null string is
                // stored.
                bundle.putString(RecordActivity.EXTRA_BOOK_ID, intent.getStringExtra(RecordActivity.EXTRA_BOOK_ID))
                subscribeFragment.arguments = bundle
                transaction.replace(R.id.container, subscribeFragment)
            }
        }
        // Runs on every onCreate, so after recreation any restored fragment in the container is
        // replaced with a fresh one.
        transaction.commit()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Private, so callers outside this class must put the literal values 2, 3 and "bookId" into
     * the intent themselves.
     */
    companion object {
        private const val TYPE_REWARD = 2
        private const val EXTRA_BOOK_ID = "bookId"
        private const val TYPE_CHAPTER_SUBSCRIBE = 3
    }
}
