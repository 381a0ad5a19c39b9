/*
 * Runs Google sign-in for an Android lifecycle owner and reports each outcome through the
 * callback's startLogin. onCreate must run first. It builds the GoogleSignInClient, stores the
 * owner's coroutine scope and prepares a Credential Manager request for a Google ID token. login
 * then takes one of two paths. If googleSdkAvailable is true, it fetches a credential in that
 * scope and hands it to handleCredentialResponse, which reports an idToken or error 1001.
 * Otherwise it passes back a sign-in Intent for the caller to launch.
 */
package group.deny.snsauth

import android.content.Context
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import kotlinx.coroutines.launch

/**
 * A null serverClientId becomes an empty string in both the server auth code request and the ID
 * token option.
 */
class GoogleLoginManager(val context: Context, private val serverClientId: String?) :
    DefaultLifecycleObserver {

    private lateinit var mGoogleSignInClient: GoogleSignInClient
    /**
     * Every report calls startLogin with exactly one non-null argument: an Intent when the caller
     * must launch sign-in, or an AuthSuccess or AuthError result.
     */
    var callback: AuthCallback? = null

    /**
     * This is assigned only in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var credentialRequest: GetCredentialRequest
    private lateinit var scope: LifecycleCoroutineScope


    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            //request email of account
            .requestScopes(Scope("email"))
            //request server authentication code can be used to get an OAuth access token.
            .requestServerAuthCode(serverClientId ?: "")
            //request id of account
            .requestId()
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(context, gso)
        // Coroutines launched in this scope are cancelled when the owner is destroyed, so a
        // pending getCredential from login stops with it.
        scope = owner.lifecycleScope
        credentialRequest = GetGoogleIdOption.Builder().setServerClientId(serverClientId ?: "").build()
            .let { option ->
                GetCredentialRequest.Builder().addCredentialOption(option).build()
            }
    }

    companion object {

        private fun handleCredentialResponse(manager: GoogleLoginManager, result: GetCredentialResponse) {
            when (val credential = result.credential) {
                //GoogleIdToken credential
                is CustomCredential -> {
                    // Only the Google ID token credential type is parsed, and any other custom
                    // type falls to the error branch below.
                    if (credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                        try {
                            // Extract the ID token and hand it to the callback.
                            val googleIdTokenCredential =
                                GoogleIdTokenCredential.createFrom(
                                    credential.data
                                )
                            val userIdToken = googleIdTokenCredential.idToken
                            // On success the result carries a one-entry mutable map under the key
                            // "idToken".
                            manager.callback?.startLogin(
                                null, AuthSuccess(
                                    mutableMapOf(
                                        Pair(
                                            "idToken", userIdToken
                                        )
                                    ), AuthType.AUTH_TYPE_GOOGLE
                                )
                            )
                        } catch (e: GoogleIdTokenParsingException) {
                            manager.callback?.startLogin(
                                null, AuthError(
                                    1001, AuthType.AUTH_TYPE_GOOGLE
                                )
                            )
                        }
                    } else {
                        // Catch any unrecognized custom credential type here.
                        manager.callback?.startLogin(
                            null, AuthError(
                                1001, AuthType.AUTH_TYPE_GOOGLE
                            )
                        )
                    }
                }

                else -> {
                    // Catch any unrecognized credential type here.
                    manager.callback?.startLogin(
                        null, AuthError(
                            1001, AuthType.AUTH_TYPE_GOOGLE
                        )
                    )
                }
            }
        }
    }

    fun login(googleSdkAvailable: Boolean) {
        // Calling login before onCreate returns silently with no callback. Checking only this
        // field is enough because onCreate assigns scope and credentialRequest in the same call.
        if (!::mGoogleSignInClient.isInitialized) return
        if (googleSdkAvailable) {
            scope.launch {
                try {
                    val result =
                        CredentialManager.create(context).getCredential(context, credentialRequest)
                    // The handler lives in the companion object, so the manager is passed in
                    // explicitly to reach its callback.
                    GoogleLoginManager.handleCredentialResponse(this@GoogleLoginManager, result)
                } catch (e: GetCredentialException) {
                    // No credential available
                    e.printStackTrace()
                    // Cancellation, no available credential and parse failures all report the same
                    // code 1001, so the callback cannot tell them apart.
                    callback?.startLogin(
                        null,
                        AuthError(
                            1001, AuthType.AUTH_TYPE_GOOGLE
                        )
                    )
                }
            }
        } else {
            val signInAccount = GoogleSignIn.getLastSignedInAccount(context)
            if (signInAccount != null) {
                // An account that is already signed in is signed out first. The intent is sent
                // from the completion listener, which runs whether signOut succeeded or failed.
                mGoogleSignInClient.signOut()
                    .addOnCompleteListener {
                        callback?.startLogin(mGoogleSignInClient.signInIntent, null)
                    }
            } else {
                val signInIntent = mGoogleSignInClient.signInIntent
                callback?.startLogin(signInIntent, null)
            }
        }

    }

    override fun onDestroy(owner: LifecycleOwner) {
        // All reports use safe calls on callback, so any result that arrives after this point,
        // such as a late signOut completion, is dropped.
        this.callback = null
    }


}
