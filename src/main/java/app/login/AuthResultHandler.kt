/*
 * Receives sign-in callbacks for LoginFragment, one instance per outcome type, given a result
 * value and the provider that produced it. Success and error both dismiss the loading dialog and
 * log a login event with the provider name, the fragment's source and the code formatted as
 * "t~<code>". Error also shows a failure toast. Any other type reads the value as a token map and
 * passes the provider's token to LoginViewModel.
 */
package app.login

import com.obvevel.app.R
import com.moloco.sdk.internal.publisher.r_2
import com.xm.analytics.SensorsEvents
import group.deny.snsauth.AuthType
import util.ToastUtils

class AuthResultHandler(
    private val fragment: LoginFragment,
    private val mType: Int
) : (Any, AuthType) -> Unit {

    override fun invoke(code: Any, type: AuthType) {
        when (mType) {
            TYPE_SUCCESS -> {
                fragment.mLoadingDialog.dismiss()
                // A code of 200, for example, is sent as "t~200"; the cast throws
                // ClassCastException if code is not an Int.
                SensorsEvents.trackLogin(
                    LoginFragment.providerName(type),
                    fragment.source.value as String,
                    false,
                    "t~${code as Int}"
                )
            }
            TYPE_ERROR -> {
                fragment.mLoadingDialog.dismiss()
                ToastUtils.showToast(
                    fragment.requireContext(),
                    fragment.getString(R.string.sign_in_failed)
                )
                SensorsEvents.trackLogin(
                    LoginFragment.providerName(type),
                    fragment.source.value as String,
                    false,
                    "t~${code as Int}"
                )
            }

            else -> {
                // here code carries the token map returned by the SNS provider
                val token = code as Map<String, String>
                (fragment.viewModel.value as LoginViewModel).run {
                    when (type) {
                        AuthType.AUTH_TYPE_GOOGLE -> {
                            (token["idToken"] ?: "")
                                .let {
                                    // Google prefers the "token" entry and falls back to idToken;
                                    // the flag is true only when idToken is present and non-empty.
                                    setGoogleToken(
                                        token["token"] ?: it,
                                        it.isNotEmpty()
                                    )
                                }
                        }
                        // For Facebook and Line, a missing "token" entry is passed on as an empty
                        // string.
                        AuthType.AUTH_TYPE_FACEBOOK -> {
                            (token["token"] ?: "").let(this::setFBToken)
                            r_2.Y(fragment.requireContext())
                        }
                        AuthType.AUTH_TYPE_LINE -> {
                            (token["token"] ?: "").let(this::setLineToken)
                        }
                        else -> Unit
                    }

                }
            }
        }


    }


    companion object {
        const val TYPE_SUCCESS = 0
        const val TYPE_ERROR = 1
        const val TYPE_PROGRESS = 2
    }
}
