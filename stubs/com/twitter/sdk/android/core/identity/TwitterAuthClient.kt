// Stand-in for Twitter Kit's TwitterAuthClient (not served by any registry): Twitter's service can't be reached
// here, so authorize answers the callback with a failure at once.
package com.twitter.sdk.android.core.identity

import android.app.Activity
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession

class TwitterAuthClient {
    fun authorize(activity: Activity, callback: Callback<TwitterSession>) {
        callback.failure(TwitterException("Twitter sign-in service not reachable"))
    }
}
