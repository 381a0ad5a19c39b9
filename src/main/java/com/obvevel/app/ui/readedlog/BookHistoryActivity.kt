/*
 * Hosts the reading-history screen. It inflates the layout, makes the toolbar's back arrow finish
 * the activity, and sets a toolbar title chosen by the current language. It then places one
 * BookHistoryFragment in the container.
 */
package com.obvevel.app.ui.readedlog

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.core.config.locale.LanguageConfig
import com.obvevel.app.R
import com.evbetor.app.BaseActivity
import s0.j.a.e.e.m.u.b
import viewbind.ext.bindView

class BookHistoryActivity : BaseActivity() {
    private val mToolbar by bindView<Toolbar>(R.id.toolbar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_readlog)
        mToolbar?.let {
            it.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
        }
        mToolbar?.setNavigationOnClickListener { finish() }

        val str = getString(R.string.title_book_history)
        // Only the exact value "zh-cn" takes the b.k2 path; every other language value takes b.l2.
        val realString = if (LanguageConfig.language == "zh-cn")
            b.k2(str) else b.l2(str)
        mToolbar?.title = realString


        mToolbar?.title = realString
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, BookHistoryFragment())
            .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object
}
