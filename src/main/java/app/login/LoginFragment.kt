package app.login

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.u0_2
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
import kotlin.a_2
import org.json.JSONObject
import text.markup.RichTextParser
import ui.dialog.LoadingDialog
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Login screen for social sign-in. It reports itself to analytics under the screen name and title
 * "login".
 */
class LoginFragment : BaseFragment<LoginBinding>(), ScreenAutoTracker {
    companion object {
        /**
         * The when is exhaustive over AuthType, so adding an enum value will not compile until it
         * is mapped to a name here.
         */
        fun providerName(type: AuthType) = when(type) {
            AuthType.AUTH_TYPE_GOOGLE -> "google"
            AuthType.AUTH_TYPE_FACEBOOK -> "facebook"
            AuthType.AUTH_TYPE_LINE -> "line"
            AuthType.AUTH_TYPE_TWITTER -> "twitter"
        }
    }

    private val loginViewModel: LoginViewModel by lazy(AuthLazyProvider(this, 0))
    private val snsAuth: AuthManager by lazy(AuthLazyProvider(this, 1))
    private val showMenu: Boolean by lazy(AuthLazyProvider(this, 2))
    private val privacyLink: String by lazy(AuthLazyProvider(this, 3))
    private val userAgreementLink: String by lazy(AuthLazyProvider(this, 4))

    private val resumeFlag: Boolean by lazy(ProviderFunction(15))

    private var loadingDialog: LoadingDialog? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) = LoginBinding.bind(inflater.inflate(R.layout.login_frag, parent, false))

    override fun getScreenUrl(): String {
        return "login"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            put("\$title", "login")
        }
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reading the lazy value runs its initializer once. Later resumes do nothing.
        resumeFlag
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rootView.setOnClickListener(TrackingClickListener(4))

        GoogleApiAvailability.d.e(requireContext())
        // The result of the availability check is discarded, so the Google button is shown either
        // way.
        binding.loginGoogle.visibility = View.VISIBLE

        loadingDialog = LoadingDialog(requireContext())

        // The markup comes from the hint's own layout text, and the hint is then replaced by the
        // built spans. LinkMovementMethod is needed for link spans to receive taps.
        val richText = RichTextParser(binding.loginHint.text.toString())
        richText.parse()
        richText.listener = a_2(this)
        binding.loginHint.movementMethod = LinkMovementMethod.getInstance()
        binding.loginHint.text = richText.buildSpannable(requireContext())

        // With the menu shown, the navigation icon is removed.
        if (showMenu) {
            binding.toolbar.apply {
                navigationIcon = null
                m(R.menu.login_menu)
                setOnMenuItemClickListener(SwitchingListener(this@LoginFragment, 6))
            }
        }

        binding.apply {
            toolbar.setNavigationOnClickListener(AuthButtonClickListener(this@LoginFragment, 0))
            facebookLoginLayout.setOnClickListener(AuthButtonClickListener(this@LoginFragment, 1))
            loginLineImage.setOnClickListener(AuthButtonClickListener(this@LoginFragment, 2))
            loginGoogle.setOnClickListener(AuthButtonClickListener(this@LoginFragment, 3))
        }

        // subscribe to the view model's auth results
        val authResults = u0_2.d(loginViewModel.subject, loginViewModel.subject, "hide(...)").observeOn(AndroidSchedulers.mainThread())
        disposables.d(
            authResults.doOnNext(SwitchingListener(LambdaDispatcher(this, 7), 7)).subscribe()
        )

        // These are reassigned on every onViewCreated, so they always refer to the current view's
        // handlers.
        snsAuth.onAuthCancel = AuthResultHandler(this, 0)
        snsAuth.onAuthFailure = AuthResultHandler(this, 1)
        snsAuth.onAuthSuccess = AuthResultHandler(this, 2)
    }

}
