/*
 * Opens the search page when type is 0. Any other type opens the notification screen with an int
 * extra "type" of 2. Both start from the fragment's context, and requireContext throws if the
 * fragment is not attached when invoke runs.
 */
package com.briveto.app.ui.discover

import android.content.Context
import android.content.Intent
import com.briveto.app.ui.search.SearchActivity
import com.briveto.app.ui.message.NotificationActivity

// type 0 opens the search page, any other type opens the notifications page
class DiscoverOpenAction(val fragment: DiscoverFragment, val type: Int) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
SearchActivity.start(fragment.requireContext()
                    )
            }

            else -> {
val context: Context = fragment.requireContext()
                val intent = Intent(context, NotificationActivity::class.java)
                intent.putExtra("type", 2)
                context.startActivity(intent)
            }
        }
    }
}
