/*
 * Keeps one Twitter auth client per process behind a double-checked singleton. It also builds
 * login callbacks that post results into a caller-supplied LiveData of auth events.
 */
package group.deny.snsauth.otherlogins

import androidx.lifecycle.MutableLiveData
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.TwitterSession
import group.deny.snsauth.AuthEvent
import com.twitter.sdk.android.core.identity.TwitterAuthClient

class TwitterLoginManager private constructor() {

    /**
     * The by-lazy delegate creates the client on the first getAuthClient call, not when the
     * manager is built.
     */
    private val mAuthClient by lazy {
        TwitterAuthClient()
    }

    fun getAuthClient() = mAuthClient

    companion object {

        /**
         * Volatile makes an instance written inside the lock visible to threads that read it
         * without locking.
         */
        @Volatile
        private var instance: TwitterLoginManager? = null

        fun getInstance() =
            instance ?: synchronized(this) {
                // This second check, made under the lock, stops two threads that both saw null
                // from each building a manager.
                instance ?: TwitterLoginManager().also {
                    instance = it
                }
            }

        fun createCallback(authCallback: MutableLiveData<AuthEvent?>): Callback<TwitterSession> = TwitterLoginCallback(authCallback)
    }

}
