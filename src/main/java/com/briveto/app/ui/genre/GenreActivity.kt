/*
 * Hosts the genre page: on creation the activity puts a new GenreFragment into its root content
 * view and inflates no layout of its own.
 */
package com.briveto.app.ui.genre

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.genre.GenreFragment
import app.util.ComposeUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class GenreActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentManager: FragmentManager = supportFragmentManager
        val fragmentTransaction = ComposeUtils.createFragmentTransaction(fragmentManager, fragmentManager)
        // android.R.id.content is the activity's root content container, so the fragment fills the
        // screen; the null tag means no tag is set.
        fragmentTransaction.replace(android.R.id.content, GenreFragment(), null)
        fragmentTransaction.commit()
    }
}
