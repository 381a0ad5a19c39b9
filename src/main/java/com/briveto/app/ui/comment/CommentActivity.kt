/*
 * Hosts one comment fragment that fills the activity's content area. When the user goes back, it
 * returns the fragment's refresh flag to the calling screen as the activity result.
 */
package com.briveto.app.ui.comment

import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseActivity
import com.briveto.app.ValueSupplier
import app.util.ComposeUtils

@SensorsDataIgnoreTrackAppViewScreen
class CommentActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * onCreate creates the fragment on first access, and onBackPressed reuses that same instance,
     * so both casts act on the fragment that was placed on screen.
     */
    private val commentFragment: Any? by lazy(ValueSupplier(this, 2))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentManager = supportFragmentManager
        val transaction = ComposeUtils.createFragmentTransaction(fragmentManager, fragmentManager)
        // A null tag means the fragment is reached only through the lazy property, never looked up
        // by tag.
        transaction.replace(android.R.id.content, commentFragment as Fragment, null)
        transaction.commit()
    }

    override fun onBackPressed() {
        // The result is set before the default back handling, and it reports the fragment's refresh
        // flag under "refresh_comment".
        (commentFragment as Fragment as CommentFragment).run {
            val intent = Intent().apply { putExtra("refresh_comment", isRefreshing) }
            requireActivity().setResult(RESULT_OK, intent)
            // finishAfterTransition plays any return transition before finishing, and
            // super.onBackPressed still runs its default handling afterwards.
            ActivityCompat.finishAfterTransition(requireActivity())
        }
        super.onBackPressed()
    }
}
