/*
 * Hosts PreferenceFragment as the whole content area, passing source 1 in its arguments.
 */
package com.briveto.app.ui.preference

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.briveto.app.BaseActivity
import app.settings.PreferenceFragment

class PreferenceActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.let {
            val manager = it.beginTransaction()
            val fragment = PreferenceFragment().apply {
                // The fragment receives the value 1 under the key "source".
                arguments = bundleOf(Pair("source", 1))
            }
            // Replacing android.R.id.content means no layout of the activity's own is needed.
            manager.replace(android.R.id.content, fragment, null)
            manager.commit()
        }
    }

    companion object {
        /** Opens the reading-preference guide from settings (source 1: saving closes it). */
        fun start(context: Context) {
            context.startActivity(Intent(context, PreferenceActivity::class.java))
        }
    }
}
