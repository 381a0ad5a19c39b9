/*
 * Twitter's answer is written into the live data it is given. A success carries both the token and
 * its secret, and a failure is an AuthFailure with the default code -1. LiveData.value must be set
 * on the main thread.
 */
package group.deny.snsauth.otherlogins

import androidx.lifecycle.MutableLiveData
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import group.deny.snsauth.AuthEvent
import group.deny.snsauth.AuthFailure
import group.deny.snsauth.AuthSuccess
import group.deny.snsauth.AuthType

/** Turns Twitter's answer into the auth view model's event. */
class TwitterLoginCallback(private val authCallback: MutableLiveData<AuthEvent?>) : Callback<TwitterSession>() {
    override fun success(result: Result<TwitterSession>) {
        val token = result.data.authToken
        authCallback.value = AuthSuccess(mutableMapOf("token" to token.token, "secret" to token.secret), AuthType.AUTH_TYPE_TWITTER)
    }

    override fun failure(exception: TwitterException) {
        authCallback.value = AuthFailure(authType = AuthType.AUTH_TYPE_TWITTER)
    }
}
