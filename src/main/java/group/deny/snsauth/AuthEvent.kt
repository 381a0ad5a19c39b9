package group.deny.snsauth

import android.content.Intent

/** One result of a sign-in flow, which AuthManager hands to its callbacks. */
sealed class AuthEvent {
    abstract val authType: AuthType
}

/** The provider's tokens: "idToken" (Google), "token" (Facebook, LINE, Twitter). */
class AuthSuccess(val authData: MutableMap<String, String>?, override val authType: AuthType) : AuthEvent()

class AuthCancel(val code: Int = 0, override val authType: AuthType) : AuthEvent()

class AuthFailure(val code: Int = -1, override val authType: AuthType) : AuthEvent()

/** The Google flow's name for a failure. */
typealias AuthError = AuthFailure

/** How a provider's flow reports back: an intent for the host to start, or a result. */
interface AuthCallback {
    fun startLogin(intent: Intent?, event: AuthEvent?)
}
