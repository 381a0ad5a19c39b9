/*
 * Handles clicks on the profile screen and picks the action from the kind number that
 * ProfileFragment passes in. Kind 0 goes back, 1 opens the media picker, 2 opens the nickname
 * screen or login, and any other value opens reading preferences. Every branch reports the click
 * to SensorsDataAutoTrackHelper after its action.
 */
package app.ui.profile

import android.content.Intent
import android.view.View
import app.core2.AppGlobals
import app.util4.AppUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.briveto.app.ui.login.LoginActivity
import com.briveto.app.ui.profile.nickname.NickNameActivity
import com.briveto.app.ui.reading_preference.ReadingPreferenceActivity
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageAndVideo as DefaultMediaType
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly as ImageMediaType

class ProfileClickListener(
    val owner: ProfileFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The null checks skip going back when the fragment has no activity.
                owner.activity?.onBackPressedDispatcher?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                // The picker's result arrives in ProfileResultHandler kind 0, which starts the
                // crop step.
                owner.pickImageLauncher.launch(
                    androidx.activity.result.PickVisualMediaRequest.Builder().apply {
                        setMediaType(DefaultMediaType)
                        // This second setMediaType replaces the first, so the request is
                        // image-only.
                        setMediaType(ImageMediaType)
                    }.build()
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            2 -> {
                // A nonzero AppGlobals.getCount() opens the nickname editor, and zero sends the
                // user to login instead.
                if (AppGlobals.getCount() != 0) {
                    NickNameActivity.DEFAULT_VALUE
                    owner.requireContext().startActivity(
                        Intent(owner.requireContext(), NickNameActivity::class.java)
                    )
                } else {
                    LoginActivity.DEFAULT_FLAG
                    AppUtils.openLogin(owner.requireContext())
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                ReadingPreferenceActivity.initialTab
                owner.requireContext().startActivity(
                    Intent(owner.requireContext(), ReadingPreferenceActivity::class.java)
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
