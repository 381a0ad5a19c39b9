/*
 * Serves as both the activity-result callback and the swipe-to-refresh listener for a notification
 * fragment. Either event clears the view model's disposables and reloads messages with the cache
 * disabled.
 */
package com.briveto.app.ui.message

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class FragmentRefreshListener(private val fragment: NotificationFragment) :
    ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener {

    override fun onActivityResult(result: ActivityResult) {
        fragment.viewModel.run {
            disposables.clear()
            loadMessages(enableCache = false)
        }
    }

    override fun onRefresh() {
        fragment.viewModel.run {
            disposables.clear()
            loadMessages(enableCache = false)
        }
    }
}
