/*
 * Hosts a GenreListFragment as the whole screen and passes the title and group_id intent extras on
 * to it as fragment arguments.
 */
package com.briveto.app.ui.genre.more

import android.os.Bundle
import androidx.fragment.app.commit
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseActivity
import app.home.listeners.GenreListFragment

@SensorsDataIgnoreTrackAppViewScreen
class GenreMoreActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; after recreation the fragment manager restores the fragment, and
        // adding it again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.commit {
            val title = intent.getStringExtra("title") ?: ""
            val groupId = intent.getStringExtra("group_id") ?: ""
            add(android.R.id.content, GenreListFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("group_id", groupId)
                }
            })
        }
    }
}
