package com.briveto.app

import app.core2.AppGlobals
import app.model.Message2
import com.google.firebase.crashlytics.FirebaseCrashlytics
/* waits on o8.ViewBindings (WorkScheduler's other name?): its refresh() is written nowhere
import o8.ViewBindings
*/

/**
 * type picks the action, and each branch casts p1, throwing on a mismatch. Type 0 returns the
 * result of storeDistinctId; every other type returns Unit.
 */
class ActionDispatcher(val type: Int) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                return TotoroApplicationInitSensors1.storeDistinctId(p1 as String)
            }

            1 -> {
                p1 as Throwable?
                // both values are queued on the Crashlytics worker
                val crashlytics = FirebaseCrashlytics.getInstance()
                val userId = AppGlobals.getCount().toString()
                crashlytics.setUserId(userId)
                val crashlytics1 = FirebaseCrashlytics.getInstance()
                // A null throwable still sends the user id; only the throwable is skipped.
                if (p1 != null) {
                    crashlytics1.recordException(p1)
                }
            }

            2 -> {
                p1 as Message2
                /* waits on o8.ViewBindings.refresh()
                ViewBindings.refresh()
                */
            }

            3 -> {
                p1 as Boolean
            }

            else -> {
                val value = p1 as Int?
                AppGlobals.adsStore.value = value
                // The value may be null and is stored as is; the user id is then sent the same way
                // as for type 1.
                val crashlytics = FirebaseCrashlytics.getInstance()
                val userId = AppGlobals.getCount().toString()
                crashlytics.setUserId(userId)
            }
        }
        return Unit
    }
}
