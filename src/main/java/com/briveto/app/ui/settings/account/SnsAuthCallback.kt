/*
 * Receives auth manager results for the fragment. Kind 0 (cancel) closes the loading dialog; kind
 * 1 (failure) closes it and shows a toast. Any other kind reads the first argument as a string map
 * and binds the matching site through the view model.
 */
package com.briveto.app.ui.settings.account

import com.obvevel.app.R
import com.moloco.sdk.internal.publisher.r_2
import group.deny.snsauth.AuthType
import util.ToastUtils

class SnsAuthCallback(
    private val fragment: AccountSettingFragment,
    private val kind: Int,
) : (Any, Any) -> Unit {

    override fun invoke(p1: Any, p2: Any) {
        when (kind) {
            0 -> {
                p1 as Int
                p2 as AuthType
                fragment.mLoadingDialog.dismiss()
            }

            1 -> {
                p1 as Int
                p2 as AuthType
                fragment.mLoadingDialog.dismiss()
                ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.link_in_failed))
            }

            else -> {
                val user = p1 as Map<String, String>
                val type = p2 as AuthType
                // Dispatch uses the AuthType ordinal, so the order of its constants decides which
                // site is bound; ordinals above 2 do nothing.
                when (type.ordinal) {
                    // Google
                    0 -> {
                        // Example: a map with only "idToken" = "abc" sends "abc" flagged as an id
                        // token. A map with only "token" = "xyz" sends "xyz" unflagged, so it goes
                        // as "code".
                        val accessToken = user["idToken"] ?: ""
                        fragment.getViewModel().bindSnsAccount(user["token"] ?: accessToken, "google", accessToken.isNotEmpty())
                    }

                    // Facebook
                    1 -> {
                        r_2.Y(fragment.requireContext())
                        // A missing "token" sends an empty string.
                        fragment.getViewModel().bindSnsAccount(user["token"] ?: "", "facebook", false)
                    }

                    // LINE
                    2 -> {
                        fragment.getViewModel().bindSnsAccount(user["token"] ?: "", "line", false)
                    }

                    else -> {}
                }
            }
        }
    }
}
