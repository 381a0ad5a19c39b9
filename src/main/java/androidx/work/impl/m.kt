/*
 * Two constants set once at class load: b is 0, and a is one hour in milliseconds, 3,600,000.
 */
package androidx.work.impl

import java.util.concurrent.TimeUnit

abstract class m {
    companion object {
        @JvmField
        val b: Int

        @JvmField
        val a: Long

        init {
            androidx.work.t_2.b("UnfinishedWorkListener")
            b = 0
            a = TimeUnit.HOURS.toMillis(1)
        }
    }
}
