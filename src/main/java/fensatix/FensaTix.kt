/*
 * Records objects reported as crashed in a set with weak keys, so an entry drops out once its
 * object is otherwise unreachable, and lets callers ask whether an object was reported.
 * reportCrash does nothing while enabled is false.
 */
package fensatix

import com.facebook.f0_2
import com.facebook.internal.instrument.InstrumentData
import com.google.firebase.b_2
import com.moloco.sdk.internal.publisher.r_2
import java.util.Collections
import java.util.WeakHashMap

object FensaTix {

    @JvmField
    val crashedObjects: MutableSet<Any?> =
        Collections.newSetFromMap(WeakHashMap<Any?, Boolean>())

    @JvmField
    var enabled = false

    @JvmStatic
    fun reportCrash(o: Any, e: Throwable?) {
        if (enabled) {
            crashedObjects.add(o)
            if (f0_2.c()) {
                b_2.o(e)
                r_2.q(e, InstrumentData.Type.FensaTix).b()
            }
        }
    }

    @JvmStatic
    fun isCrashed(o: Any): Boolean {
        return crashedObjects.contains(o)
    }
}
