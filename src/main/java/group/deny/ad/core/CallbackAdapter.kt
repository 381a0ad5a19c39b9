/*
 * Adapts one target object to several callback interfaces, forwarding each call to the target's
 * invoke after casting it to the class that functionType selects. The type is fixed at
 * construction, so target and functionType must be paired as the switch expects; a mismatch
 * surfaces as ClassCastException only when the callback fires. accept, apply and test forward the
 * target's result or drop it, while onSuccess and onComplete do not consult functionType.
 */
package group.deny.ad.core

import androidx.compose.runtime.snapshots.s_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import group.deny.snsauth.GoogleLoginManager
import group.mix.ad.fragment.AdResultCallback
import group.mix.ad.fragment.AdStreamMapper
import group.mix.ad.manager.AdManagerFunction
import group.mix.ad.manager.MixAdManagerHandler
import app.http.ResultMapper
import app.functional.g_2
import app.functional.i_2
import app.functional.j_2

class CallbackAdapter(
    val target: Any,
    val functionType: Int,
) : g_2, i_2,
    OnSuccessListener<Any?>, OnCompleteListener<Any?>, j_2 {
    override fun accept(t: Any?) {
        when (functionType) {
            // Types 0, 1, 3 and 4 all go to AdsTaskFunction, whose own functionType then picks the
            // branch.
            0 -> (target as AdsTaskFunction).invoke(t)
            1 -> (target as AdsTaskFunction).invoke(t)
            3 -> (target as AdsTaskFunction).invoke(t)
            4 -> (target as AdsTaskFunction).invoke(t)
            10 -> (target as ResultMapper).invoke(t)
            11 -> (target as AdResultCallback).invoke(t)
            12 -> (target as ResultMapper).invoke(t)
            13 -> (target as ResultMapper).invoke(t)
            14 -> (target as AdStreamMapper).invoke(t)
            15 -> (target as ResultMapper).invoke(t)
            16 -> (target as AdStreamMapper).invoke(t)
            17 -> (target as ResultMapper).invoke(t)

            // Any value not listed here, such as 2 or 18, falls to else and is treated as
            // AdManagerFunction.
            19 -> (target as AdManagerFunction).invoke(t)
            20 -> (target as MixAdManagerHandler).invoke(t)
            21 -> (target as AdManagerFunction).invoke(t)
            22 -> (target as MixAdManagerHandler).invoke(t)
            23 -> (target as MixAdManagerHandler).invoke(t)
            24 -> (target as AdManagerFunction).invoke(t)
            25 -> (target as MixAdManagerHandler).invoke(t)
            26 -> (target as AdManagerFunction).invoke(t)
            else -> (target as AdManagerFunction).invoke(t)
        }
    }

    /**
     * Types 2, 5, 6 and 7 map via ResultMapper, 18 via AdStreamMapper, and all others via
     * MixAdManagerHandler, returning its result.
     */
    override fun apply(t: Any): Any? {

        when (functionType) {
            2 -> return (target as ResultMapper).invoke(t)
            5 -> return (target as ResultMapper).invoke(t)
            6 -> return (target as ResultMapper).invoke(t)
            7 -> return (target as ResultMapper).invoke(t)
            18 -> return (target as AdStreamMapper).invoke(t)
        }

        return (target as MixAdManagerHandler).invoke(t)

    }

    override fun test(t: Any): Boolean {
        // The handler's result must be a Boolean, or the cast throws.
        return (target as MixAdManagerHandler).invoke(t) as Boolean
    }


    override fun onSuccess(p1: Any?) {
        (target as s_2).invoke(p1)
    }

    override fun onComplete(task: Task<Any?>) {
        when (functionType) {
            else -> {
                val manager = target as GoogleLoginManager
                val it = manager.mGoogleSignInClient.signInIntent
                // With a null mCallback the sign-in intent is built but not started; the task
                // itself is never read.
                manager.mCallback?.startLogin(it, null)
            }
        }
    }
}
