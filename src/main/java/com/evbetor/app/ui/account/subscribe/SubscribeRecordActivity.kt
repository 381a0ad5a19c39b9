/*
 * Hosts the subscription record screen. It wires the toolbar's back action, sets a
 * language-dependent title and places SubscribeRecordFragment in the container.
 */
package com.evbetor.app.ui.account.subscribe

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.obvevel.app.R
import com.evbetor.app.BaseActivity
import app.core2.AppGlobals
import s0.j.a.e.e.m.u.b

class SubscribeRecordActivity : BaseActivity() {

    private val mToolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_cost)
        mToolbar!!.setNavigationOnClickListener { onBackPressed() }
        mToolbar.title = getString(R.string.subscribe_log)
        // The plain title is replaced by b.k2 of the string when the language tag is "zh-cn", and
        // by b.l2 of it for any other tag.
        when (AppGlobals.getLanguageTag()) {
            "zh-cn" -> {
                mToolbar.title = b.k2(getString(R.string.subscribe_log))
            }

            else -> {
                mToolbar.title = b.l2(getString(R.string.subscribe_log))
            }

        }

        supportFragmentManager.beginTransaction().run {
            replace(R.id.container, SubscribeRecordFragment(), SubscribeRecordFragment.TAG)
            // Committing now attaches the fragment before onCreate returns. Allowing state loss
            // keeps the commit from throwing if state has already been saved.
            commitNowAllowingStateLoss()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object

}
