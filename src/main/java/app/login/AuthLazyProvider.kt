/*
 * Serves as a lazy initializer for LoginFragment: each instance, fixed by an integer type, builds
 * one value on demand and returns it as Any, so callers must cast it. By type it yields the
 * fragment-scoped LoginViewModel, an AuthManager bound to the child fragment manager, the
 * show_skip argument, or the login_uri or source_page intent extra.
 */
package app.login

import androidx.lifecycle.ViewModelProvider
import group.deny.snsauth.AuthConfig
import group.deny.snsauth.AuthManager

class AuthLazyProvider(
    private val fragment: LoginFragment,
    private val mType: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (mType) {

            TYPE_LOGIN_VIEW_MODEL -> {
                ViewModelProvider(
                    fragment,
                    ViewModelProvider.NewInstanceFactory()
                ).get(LoginViewModel::class.java)
            }
            TYPE_AUTH_MANAGER -> {
                AuthConfig(fragment.childFragmentManager)
                    .apply {
                        clientId = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com"
                        lineChannelId = "YOUR_LINE_CHANNEL_ID"
                    }
                    .let { AuthManager(fragment.childFragmentManager, it) }
            }
            TYPE_SHOW_SKIP -> {
                // A missing arguments bundle or a missing key both give false.
                fragment.arguments?.getBoolean("show_skip", false) ?: false
            }
            TYPE_URI_SOURCE -> {
                fragment.requireActivity().intent.getStringExtra("login_uri") ?: ""
            }

            else /*TYPE_SOURCE_PAGE*/ -> {
                // Every unmatched type, TYPE_SOURCE_PAGE included, reads source_page and falls
                // back to "other".
                fragment.requireActivity().intent.getStringExtra("source_page") ?: "other"
            }
        }


    }


    companion object {
        const val TYPE_LOGIN_VIEW_MODEL = 0
        const val TYPE_AUTH_MANAGER = 1
        const val TYPE_SHOW_SKIP = 2
        const val TYPE_URI_SOURCE = 3
        const val TYPE_SOURCE_PAGE = 4
    }
}
