/*
 * Holds the latest login outcome as nullable LiveData: setAuthCallback and dispatchResult post an
 * event, and AuthManager observes it and resets it to null.
 */
package group.deny.snsauth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AuthViewModel() : ViewModel() {

    val callbackLiveData = MutableLiveData<AuthEvent?>()


    fun setAuthCallback(authCallback: AuthEvent) {
        callbackLiveData.value = authCallback
    }

    /** The dialogs' name for setAuthCallback. */
    fun dispatchResult(authCallback: AuthEvent) = setAuthCallback(authCallback)

    val authEvent get() = callbackLiveData
}
