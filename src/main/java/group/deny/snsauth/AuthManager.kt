/*
 * Starts a social login with Facebook, Google, Line or Twitter through a headless fragment and
 * reports the outcome through three optional callbacks. startAuth gets or adds that fragment, runs
 * the chosen provider's flow on it, then observes the fragment's view model, where outcomes are
 * posted as events. Set the callbacks before an event arrives; each event goes to one of them and
 * is then cleared.
 */
package group.deny.snsauth

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.facebook.AccessToken
import com.facebook.internal.Utility
import com.facebook.login.LoginManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationConfig
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi

class AuthManager(
    private val fragment: FragmentManager,
    config: AuthConfig
) {

    private val clientId = config.clientId
    private val lineChannelId = config.lineChannelId


    /**
     * Deferred so the fragment manager is searched or written only on the first access to
     * authFragment; later calls reuse the same instance.
     */
    private val authFragmentLazy = lazy { mAuthFragment(this@AuthManager) }

    /** The one AuthFragment of the fragment manager, added with the providers' ids on first use. */
    private fun mAuthFragment(manager: AuthManager): AuthFragment =
        fragment.findFragmentByTag(AuthFragment.TAG) as AuthFragment? ?: AuthFragment().also {
            // The ids are stored only on a newly created fragment; a fragment already found under
            // the tag keeps the values it holds.
            it.googleClientIdLiveData.value = manager.clientId
            it.lineChannelIdLiveData.value = manager.lineChannelId
            // commitNow attaches the fragment at once, so requireContext and
            // startActivityForResult can be used on it within the same startAuth call.
            fragment.beginTransaction().add(it, AuthFragment.TAG).commitNow()
        }

    val authFragment get() = authFragmentLazy.value


    fun startAuth(authType: AuthType) {
        with(this.authFragment) {
            when(authType) {
                AuthType.AUTH_TYPE_FACEBOOK -> {
                    // Drop a still valid session before logging in again
                    val accessToken = AccessToken.getCurrentAccessToken()
                    if (accessToken != null && !accessToken.isExpired) {
                        LoginManager.getInstance().logOut()
                    }
                    // Cookies are cleared on every Facebook login, whether or not a session was
                    // dropped above.
                    Utility.clearFacebookCookies(requireContext())
                    // The callback is registered before the login starts so the login result has a
                    // receiver.
                    registerFacebookCallback()
                    LoginManager.getInstance()
                        .logInWithReadPermissions(this, listOf("email", "public_profile"))
                }
                AuthType.AUTH_TYPE_GOOGLE ->{
                    if (googleClientIdLiveData.value.isNullOrEmpty()) {
                        Toast.makeText(
                            requireContext(),
                            "Empty google client Id or No google auth sdk!",
                            Toast.LENGTH_SHORT
                        ).show()
                        // No login is attempted; the failure goes through the view model, so the
                        // observer set up at the end of this method still passes it to
                        // onAuthFailure.
                        viewModel.setAuthCallback(AuthFailure(code = 12501, authType = authType))
                    } else {
                        // Play services count as available only when the check against this
                        // minimum version returns SUCCESS.
                        val isAvailableGoogle =
                            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                                requireContext(),
                                230815045
                            ) == ConnectionResult.SUCCESS
                        if (!isAvailableGoogle) {
                            AlertDialog.Builder(requireContext())
                                .setTitle(ResourceIds.update_dialog_title)
                                .setMessage(ResourceIds.update_dialog_message)
                                .setPositiveButton(ResourceIds.update_button_positive,
                                    GoogleUpdateDialogListener(this@with, 0)
                                )
                                .setNegativeButton(ResourceIds.update_button_negative,
                                    GoogleUpdateDialogListener(this@with, 1)
                                )
                                .setOnCancelListener {
                                    // Dismissing the dialog without pressing a button is reported
                                    // as a failure with AuthFailure's default code.
                                    viewModel.setAuthCallback(
                                        AuthFailure(
                                            authType = authType
                                        )
                                    )
                                }
                                .create().show()
                        } else {
                            // Reached only when the check passed, so the argument is always true
                            // here.
                            googleLoginManager.login(isAvailableGoogle)
                        }
                    }
                }
                AuthType.AUTH_TYPE_LINE -> {
                    if (lineChannelIdLiveData.value.isNullOrEmpty()) {
                        Toast.makeText(
                            requireContext(),
                            "Empty Line Channel Id",
                            Toast.LENGTH_SHORT
                        ).show()
                        viewModel.setAuthCallback(AuthFailure(authType = authType, code = 1001))
                    } else {
                        val context = requireContext()
                        val channelId = lineChannelIdLiveData.value!!
                        val params = LineAuthenticationParams.Builder()
                            .scopes(listOf(Scope.PROFILE, Scope.OPENID_CONNECT))
                            .build()
                        val lineConfig = LineAuthenticationConfig.Builder(channelId, context).build()
                        val loginIntent = LineLoginApi.getLoginIntent(context, lineConfig, params)
                        // Started from the fragment, so the Line result comes back to that
                        // fragment under REQUEST_LINE.
                        startActivityForResult(loginIntent, AuthFragment.REQUEST_LINE)
                    }
                }
                AuthType.AUTH_TYPE_TWITTER -> {
                    loginWithTwitter()
                }
            }
        }
        // Runs after the provider flow starts; failures set synchronously above are still
        // delivered, because LiveData hands its current value to a new observer once the fragment
        // is at least started.
        authFragment.viewModel.callbackLiveData.run {
            // Dropping earlier observers keeps repeated startAuth calls from invoking the
            // callbacks once per call.
            removeObservers(this@AuthManager.authFragment)
            observe(this@AuthManager.authFragment) {
                when(it) {
                    is AuthSuccess -> {
                        // A null authData is passed on as an empty map.
                        onAuthSuccess?.invoke(it.authData ?: mutableMapOf<String, String>(), it.authType)
                    }
                    is AuthCancel -> {
                        onAuthCancel?.invoke(it.code, it.authType)
                    }
                    is AuthFailure -> {
                        onAuthFailure?.invoke(it.code, it.authType)
                    }
                    else -> {}
                }
                // The event is handled once: a later observer (the next startAuth) does not get it again.
                if (it != null) this@AuthManager.authFragment.viewModel.callbackLiveData.value = null
            }
        }
    }

    /**
     * Left null, the matching events are still consumed and cleared but reach no one.
     */
    var onAuthSuccess: ((authData: Any, authType: AuthType) -> Unit)? = null
    var onAuthCancel: ((code: Any, authType: AuthType) -> Unit)? = null
    var onAuthFailure: ((code: Any, authType: AuthType) -> Unit)? = null

}
