/*
 * Handles taps on the login screen's buttons, one listener per button, chosen by an integer type.
 * Back defers to the activity's back dispatcher. Every other type shows the fragment's loading
 * dialog with the signing-in message and then starts that provider's sign-in through the
 * fragment's lazily built AuthManager. Each tap is then reported to click tracking.
 */
package app.login

import android.view.View
import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.snsauth.AuthManager
import group.deny.snsauth.AuthType

class AuthButtonClickListener(private val fragment: LoginFragment, private val mType: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mType) {
            BUTTON_TYPE_BACK -> {
                // Does nothing when the fragment is detached, since activity is then null.
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }

            BUTTON_TYPE_FB -> {
                fragment.mLoadingDialog.run {
                    setMessage(fragment.getString(R.string.sign_in_signing))
                    show()
                }
                (fragment.snsAuth.value as AuthManager).startAuth(AuthType.AUTH_TYPE_FACEBOOK)
            }
            BUTTON_TYPE_LINE -> {
                fragment.mLoadingDialog.run {
                    setMessage(fragment.getString(R.string.sign_in_signing))
                    show()
                }
                (fragment.snsAuth.value as AuthManager).startAuth(AuthType.AUTH_TYPE_LINE)
            }
            else -> {
                // Any type other than 0, 1 or 2, BUTTON_TYPE_GOOGLE included, lands here and
                // starts Google sign-in.
                fragment.mLoadingDialog.run {
                    setMessage(fragment.getString(R.string.sign_in_signing))
                    show()
                }
                (fragment.snsAuth.value as AuthManager).startAuth(AuthType.AUTH_TYPE_GOOGLE)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    companion object {
        const val BUTTON_TYPE_BACK = 0
        const val BUTTON_TYPE_FB = 1
        const val BUTTON_TYPE_LINE = 2
        const val BUTTON_TYPE_GOOGLE = 3
    }
}
