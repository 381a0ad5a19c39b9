package navigation

import android.app.Activity
import android.content.Context

/** Leaves screens of the app; kind 4 (the one its callers use: a forced update refused) closes all of them. */
object MainNavigator {
    fun open(kind: Int, context: Context) {
        if (kind == 4) (context as Activity).finishAffinity()
    }
}
