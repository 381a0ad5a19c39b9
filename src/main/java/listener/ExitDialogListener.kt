package listener

import android.app.Activity

/** The main screen's exit dialog: confirming leaves the app (the main screen finishes); cancelling stays. */
class ExitDialogListener(private val activity: Activity) {
    fun onConfirm() {
        activity.finish()
    }

    fun onCancel() {}
}
