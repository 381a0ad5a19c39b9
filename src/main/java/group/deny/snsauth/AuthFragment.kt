/*
 * Each provider answers by its own path into AuthViewModel. Google's sign-in intent comes through
 * startLogin and is started under REQUEST_GOOGLE. LINE answers under REQUEST_LINE. Every other
 * request code goes to Facebook's callback manager, so registerFacebookCallback must run before a
 * Facebook login. Twitter writes into the view model's live data itself. The update dialog's
 * listener ends a Google attempt as a cancel, whichever button is pressed.
 */
package group.deny.snsauth

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.auth.LineLoginApi
import group.deny.snsauth.otherlogins.TwitterLoginManager

/**
 * The sign-in flows' host: a fragment without a view that AuthManager adds to its fragment manager. It starts each
 * provider's flow and turns the provider's answer into an AuthEvent of its view model.
 */
class AuthFragment : Fragment(), AuthCallback {
    /**
     * Created on first use, scoped to this fragment, so every path posts to the same view model.
     */
    val viewModel: AuthViewModel by lazy { ViewModelProvider(this)[AuthViewModel::class.java] }
    /**
     * The caller sets these client ids; the Google one must be set before googleLoginManager is
     * first read.
     */
    val googleClientIdLiveData = MutableLiveData<String?>()
    val lineChannelIdLiveData = MutableLiveData<String?>()

    /** Made on the Google path only, once a client id is known; it follows this fragment's lifecycle. */
    val googleLoginManager by lazy {
        // The client id is read once, here; a later change to the live data does not reach the
        // manager.
        GoogleLoginManager(requireContext(), googleClientIdLiveData.value).also {
            // With this fragment as its callback, the manager's intent or result comes back
            // through startLogin.
            it.callback = this
            lifecycle.addObserver(it)
        }
    }
    /**
     * Exists from construction, so results for any request code not handled below can always be
     * passed on.
     */
    private val callbackManager = CallbackManager.Factory.create()

    /** Facebook's answer reaches LoginManager through onActivityResult and the callback manager. */
    fun registerFacebookCallback() {
        // The callback goes on the shared LoginManager instance, bound to this fragment's callback
        // manager.
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                viewModel.setAuthCallback(AuthSuccess(mutableMapOf("token" to result.accessToken.token), AuthType.AUTH_TYPE_FACEBOOK))
            }

            override fun onCancel() {
                viewModel.setAuthCallback(AuthCancel(authType = AuthType.AUTH_TYPE_FACEBOOK))
            }

            // The exception's detail is dropped; the failure keeps the default code -1.
            override fun onError(error: FacebookException) {
                viewModel.setAuthCallback(AuthFailure(authType = AuthType.AUTH_TYPE_FACEBOOK))
            }
        })
    }

    fun loginWithTwitter() {
        // Twitter's answer does not pass through onActivityResult; the callback sets the view
        // model's live data directly.
        TwitterLoginManager.getInstance().getAuthClient()
            .authorize(requireActivity(), TwitterLoginManager.createCallback(viewModel.callbackLiveData))
    }

    override fun startLogin(intent: Intent?, event: AuthEvent?) {
        // Both may be given: the intent is started first, then the event is posted.
        if (intent != null) startActivityForResult(intent, REQUEST_GOOGLE)
        if (event != null) viewModel.setAuthCallback(event)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_LINE -> {
                val result = LineLoginApi.getLoginResultFromIntent(data)
                viewModel.setAuthCallback(
                    when (result.responseCode) {
                        // A SUCCESS result is taken to carry a credential; a null one would throw
                        // here.
                        LineApiResponseCode.SUCCESS ->
                            AuthSuccess(mutableMapOf("token" to result.lineCredential!!.accessToken.tokenString), AuthType.AUTH_TYPE_LINE)
                        LineApiResponseCode.CANCEL -> AuthCancel(authType = AuthType.AUTH_TYPE_LINE)
                        else -> AuthFailure(authType = AuthType.AUTH_TYPE_LINE)
                    },
                )
            }
            REQUEST_GOOGLE -> {
                try {
                    // getResult throws ApiException for a failed sign-in, so control reaches the
                    // success event only with an account.
                    val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
                    viewModel.setAuthCallback(
                        AuthSuccess(mutableMapOf("token" to (account.serverAuthCode ?: "")), AuthType.AUTH_TYPE_GOOGLE),
                    )
                } catch (e: ApiException) {
                    // The Google status code becomes the failure code, unlike the other providers'
                    // default -1.
                    viewModel.setAuthCallback(AuthFailure(e.statusCode, AuthType.AUTH_TYPE_GOOGLE))
                }
            }
            else -> callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        const val TAG = "group.deny.snsauth.AuthFragment"
        /**
         * These two codes pick the branches above; a Facebook request with either number would be
         * handled as LINE or Google.
         */
        const val REQUEST_LINE = 2022
        const val REQUEST_GOOGLE = 2023
    }
}

/** The "update Google Play services" dialog of the Google sign-in: 0 opens the store page, 1 gives up. */
class GoogleUpdateDialogListener(private val fragment: AuthFragment, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Only kind 0 opens the store page.
        if (kind == 0) {
            fragment.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms")),
            )
        }
        // Either way the attempt ends as a cancel, so the user must start the sign-in again after
        // updating.
        fragment.viewModel.setAuthCallback(AuthCancel(authType = AuthType.AUTH_TYPE_GOOGLE))
    }
}
