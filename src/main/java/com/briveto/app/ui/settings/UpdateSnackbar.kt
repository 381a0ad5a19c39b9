/*
 * Extends AppUpdateHelper so that, once an in-app update finishes downloading, a snackbar on the
 * settings content view offers to install it. Its action is SettingsClickHandler(fragment, 3),
 * which calls fragment.lifecycleObserver.completeUpdate2(). A null activity fails at construction
 * through the !! in the superclass call.
 */
package com.briveto.app.ui.settings

import androidx.fragment.app.FragmentActivity
import app.binding.SettingsBinding
import com.google.android.material.snackbar.SnackbarContentLayout
import com.obvevel.app.R
import group.deny.common.AppUpdateHelper
import com.google.android.material.snackbar.Snackbar

/**
 * Offers to install a downloaded in-app update from the settings screen.
 */
class UpdateSnackbar(
    val fragment: SettingsFragment,
    affiliation: FragmentActivity?
) : AppUpdateHelper(affiliation!!) {

    override fun onUpdateDownloaded() {
        // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed, and the !! on binding
        // requires the fragment's view to exist.
        Snackbar.make(
            (fragment.binding!! as SettingsBinding).contentView,
            fragment.getString(R.string.in_app_update_desc), Snackbar.LENGTH_INDEFINITE
        ).apply {
            setAction(fragment.getString(R.string.in_app_update_install),
                SettingsClickHandler(fragment, 3))
            // The cast assumes the snackbar view's first child is a SnackbarContentLayout, whose
            // action text then takes this color.
            val color = fragment.resources.getColor(R.color.bg_sign_user_color)
            ((view as android.view.ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(color)
            show()
        }
    }
}
