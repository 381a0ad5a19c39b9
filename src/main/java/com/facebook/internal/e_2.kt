package com.facebook.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.LocaleList
import com.briveto.app.ui.main.MainActivity
import java.util.Locale

/**
 * The app's merged broadcast receiver (not Facebook's): [kind] selects the behaviour and what [owner]
 * must be. Kind 7 is MainActivity's language change ("elritix.intent.action.CHANGE_LOCAL", the new
 * Locale in the extra "local"): the activity takes the new language as a configuration change.
 */
class e_2(private val owner: Any, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            // Kind 6 is LibraryFragment's sign-in ("elritix.intent.action.USER_LOGIN"): the shelf is
            // listed again for the signed-in user, and the cloud shelf is pulled.
            6 -> {
                val fragment = owner as com.briveto.app.ui.library.LibraryFragment
                fragment.viewModel.loadShelfBooks()
                jobs.WorkScheduler.enqueueUnique("BookshelfPullWorker", null, jobs.WorkScheduler.workManager, "BookshelfPullWorker", androidx.work.ExistingWorkPolicy.REPLACE)
            }
            7 -> {
                val activity = owner as MainActivity
                val locale = intent.getSerializableExtra("local") as? Locale ?: return
                activity.onConfigurationChanged(
                    Configuration(activity.resources.configuration).apply { setLocales(LocaleList(locale)) }
                )
            }
        }
    }
}
