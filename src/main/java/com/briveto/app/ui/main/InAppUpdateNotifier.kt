/*
 * Shows an indefinite snackbar once an in-app update has been downloaded. It is anchored to the
 * home container, or to the window's decor view when that container is absent. Its install action
 * has its label tinted with an accent color.
 */
package com.briveto.app.ui.main

import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.SnackbarContentLayout
import com.obvevel.app.R
import group.deny.common.AppUpdateHelper
import com.google.android.material.snackbar.Snackbar

class InAppUpdateNotifier(val activity2: MainActivity) : AppUpdateHelper(activity2) {

    override fun onUpdateDownloaded() {
        val mainLayout = activity2.findViewById<View>(R.id.main_home_container)
            ?: activity2.window.decorView

        val snackbar = Snackbar.make(mainLayout, activity2.getString(R.string.in_app_update_desc), Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(
            activity2.getString(R.string.in_app_update_install),
            SettingsClickListener(activity2, 2)
        )

        val accentColor = activity2.resources.getColor(R.color.bg_sign_user_color)
        // Reaches the action button by assuming the snackbar's first child is a
        // SnackbarContentLayout, so the cast holds only for that Material layout.
        val snackBarTextView = ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView
        snackBarTextView.setTextColor(accentColor)

        snackbar.show()
    }

}
