package com.briveto.app.ui.main

import android.view.View
import com.google.android.material.snackbar.SnackbarContentLayout
import com.obvevel.app.R
import group.deny.common.AppUpdateHelper
import snackbar.ClickDelegate

class InAppUpdateNotifier(val activity2: MainActivity) : AppUpdateHelper(activity2) {

    override fun onUpdateDownloaded() {
        // Falls back to the window's decor view when the home container is absent from the current
        // layout, so the snackbar still has a parent.
        val mainLayout = activity2.findViewById<View>(R.id.main_home_container)
            ?: activity2.window.decorView

        val snackbar = ClickDelegate.make(mainLayout, activity2.getString(R.string.in_app_update_desc))
        snackbar.setAction(
            activity2.getString(R.string.in_app_update_install),
            ActionHandler(activity2, 2)
        )

        val accentColor = activity2.resources.getColor(R.color.bg_sign_user_color)
        // The cast assumes the snackbar's first child is a SnackbarContentLayout and throws
        // otherwise.
        val snackBarTextView = (snackbar.view.getChildAt(0) as SnackbarContentLayout).actionView
        snackBarTextView.setTextColor(accentColor)

        snackbar.show()
    }

}
