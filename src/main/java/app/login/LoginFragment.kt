/*
 * Shows the social login screen and sets click handlers on the toolbar and on the Facebook, Line
 * and Google controls. Results come back two ways: through the cancel, failure and success
 * callbacks set on AuthManager, and through the sign-in states that LoginViewModel publishes,
 * which the fragment observes on the main thread. Lazy values built by AuthLazyProvider supply the
 * view model, auth manager, pop-on-success flag, redirect link and source, and each one is cast
 * where it is used. The auth-result subscription lasts from onViewCreated until onDestroyView.
 */
package app.login

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.LoginBinding
import app.dispatch2.SwitchingListener
import app.home.epoxy.ProviderFunction
import app.recommend.LambdaDispatcher
import com.google.android.gms.common.GoogleApiAvailability
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.briveto.app.BaseFragment
import com.briveto.app.ui.library.TrackingClickListener
import group.deny.snsauth.AuthManager
import group.deny.snsauth.AuthType
import links.LinkClickListener
import org.json.JSONObject
import text.markup.RichTextParser
import ui.dialog.LoadingDialog
import io.reactivex.android.schedulers.AndroidSchedulers

class LoginFragment : BaseFragment<LoginBinding>(), ScreenAutoTracker {
    companion object {
        /**
         * The when has no else branch, so every new AuthType needs its own name here or this stops
         * compiling.
         */
        fun providerName(type: AuthType) = when(type) {
            AuthType.AUTH_TYPE_GOOGLE -> "google"
            AuthType.AUTH_TYPE_FACEBOOK -> "facebook"
            AuthType.AUTH_TYPE_LINE -> "line"
            AuthType.AUTH_TYPE_TWITTER -> "twitter"
        }
    }

    /**
     * The index tells AuthLazyProvider which value to build; each read below casts the value, so a
     * mismatched index fails with a ClassCastException on first use.
     */
    val viewModel = lazy(AuthLazyProvider(this, 0))
    val snsAuth = lazy(AuthLazyProvider(this, 1))
    val popOnSuccess = lazy(AuthLazyProvider(this, 2))
    val redirectLink = lazy(AuthLazyProvider(this, 3))
    val source = lazy(AuthLazyProvider(this, 4))

    private val resumeFlag: Boolean by lazy(ProviderFunction(15) as () -> Boolean)

    lateinit var mLoadingDialog: LoadingDialog

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) = LoginBinding.bind(inflater.inflate(R.layout.login_frag, parent, false))

    override fun getScreenUrl(): String {
        return "login"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            // The escaped dollar sign makes the key the literal string $title.
            put("\$title", "login")
        }
    }

    override fun onDestroyView() {
        // The subscriptions are dropped before the view goes away; otherwise the one added again
        // in the next onViewCreated would deliver each auth result twice.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reading resumeFlag runs its lazy initializer on the first resume only; later resumes get
        // the cached value.
        resumeFlag
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.rootView.setOnClickListener(TrackingClickListener(4))

        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext())
        binding!!.loginGoogle.visibility = View.VISIBLE

        mLoadingDialog = LoadingDialog(requireContext())

        // The text is parsed before the listener is set and the spannable is built;
        // LinkMovementMethod is what makes the resulting link spans respond to taps.
        val richText = RichTextParser(binding!!.loginHint.text.toString())
        richText.parse()
        richText.listener = LinkClickListener(this, 22)
        binding!!.loginHint.movementMethod = LinkMovementMethod.getInstance()
        binding!!.loginHint.text = RichTextParser.buildSpannable(richText, requireContext())

        // When the screen should pop after success, the navigation icon is removed and the login
        // menu is shown in its place.
        if (popOnSuccess.value as Boolean) {
            binding!!.toolbar.apply {
                navigationIcon = null
                inflateMenu(R.menu.login_menu)
                setOnMenuItemClickListener(SwitchingListener(this@LoginFragment, 6))
            }
        }

        binding!!.apply {
            toolbar.setNavigationOnClickListener(AuthButtonClickListener(this@LoginFragment, 0))
            facebookLoginLayout.setOnClickListener(AuthButtonClickListener(this@LoginFragment, 1))
            loginLineImage.setOnClickListener(AuthButtonClickListener(this@LoginFragment, 2))
            loginGoogle.setOnClickListener(AuthButtonClickListener(this@LoginFragment, 3))
        }

        // subscribe to the view model's auth results
        val authResults = (viewModel.value as LoginViewModel).subject.hide().observeOn(AndroidSchedulers.mainThread())
        disposables.add(
            authResults.doOnNext(SwitchingListener(LambdaDispatcher(this, 7), 7)).subscribe()
        )

        (snsAuth.value as AuthManager).onAuthCancel = AuthResultHandler(this, 0)
        (snsAuth.value as AuthManager).onAuthFailure = AuthResultHandler(this, 1)
        (snsAuth.value as AuthManager).onAuthSuccess = AuthResultHandler(this, 2)
    }

}
