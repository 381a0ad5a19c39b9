package com.briveto.app.ui.main

import android.content.Intent
import android.net.Uri
import app.model.AppVersion

/**
 * The update dialog's update button: opens the new version's download address, or the app's store
 * page when the server gives none. Kind 0 is the forced dialog's, kind 1 the optional one's.
 */
class VersionDialogAction(
    val activity: MainActivity,
    val version: AppVersion,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val link = version.downloadUrl.ifBlank { "market://details?id=" + activity.packageName }
        runCatching { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }
    }
}
