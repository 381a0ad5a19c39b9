/*
 * Handles remote-config update and error callbacks, branching on kind. For kind 0, target is a
 * RevenueListener: updates are ignored, and an error sets errorReported and is then passed to
 * onConfigError. For any other kind, an update whose keys include "ad_bidding_config" starts two
 * tasks on target and chains further work after both finish; errors only read the message.
 */
package remoteconfig

import com.applovin.impl.s9_2
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.a_2
import com.google.firebase.remoteconfig.b_2
import com.google.firebase.remoteconfig.d_2
import com.google.firebase.remoteconfig.e_2
import java.util.Objects

class ConfigUpdateListener(val target : Any, val kind : Int) : b_2 {

    override fun b(configUpdate: a_2) {
        when(kind) {
            0 -> {}
            else -> {
                val adConfig = target as e_2
                val updatedKeys = configUpdate.a
                Objects.toString(updatedKeys)

                // Re-fetch both caches when the bidding config changed
                if (updatedKeys.contains("ad_bidding_config")) {
                    val task1 = adConfig.d.b()
                    val task2 = adConfig.e.b()
                    // whenAllComplete waits for both tasks to finish, whether they succeed or
                    // fail, before the continuation runs on adConfig.c.
                    Tasks.whenAllComplete(task1, task2).continueWithTask(adConfig.c, s9_2(adConfig, 7, task1, task2)).addOnCompleteListener(d_2(adConfig, 3))
                }
            }
        }

    }

    private fun handleConfig(config : a_2) {

    }

    override fun a(error: FirebaseRemoteConfigException?) {
        when(kind) {
            0 -> {
                val listener = target as RevenueListener
                // The flag is set while holding the listener's monitor, but onConfigError runs
                // after the lock is released.
                synchronized(listener) {
                    listener.errorReported = true
                }
                listener.onConfigError(error)
            }
            else -> {
                error!!.message
            }
        }
    }
}
