package com.moloco.sdk.acm.http

import com.inmobi.media.N2
import com.inmobi.media.q_2
import io.ktor.client.plugins.o0_2

/**
 * Holder for several lambdas, chosen by [kind]:
 * kinds 0 and 1 set the timeout on an [o0_2] block,
 * kind 2 tells whether a stored cookie expired before [timeoutMillis],
 * any other kind delegates to [q_2.a].
 */
class d_2(private val timeoutMillis: Long, private val kind: Int) : Function1<Any?, Any?> {
    /**
     * cookieUtils is not stored; this constructor only fixes kind to 2.
     */
    constructor(cookieUtils: io.ktor.client.plugins.cookies.b_2, timeoutMillis: Long) : this(timeoutMillis, 2)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kinds 0 and 1 behave the same.
            0, 1 -> {
                val config = p1 as o0_2
                val l = timeoutMillis
                o0_2.a(l)
                config.a = l
                return Unit
            }
            2 -> {
                val data = p1 as io.ktor.client.plugins.cookies.a_2
                val l = io.ktor.client.plugins.cookies.b_2.j(data.a_5, data.b)
                // A null expiry counts as not expired, and the check is strict, so an expiry equal
                // to timeoutMillis gives false.
                return l != null && l < timeoutMillis
            }
            else -> {
                val mediaContext = p1 as N2
                return q_2.a(timeoutMillis, mediaContext)
            }
        }
    }
}
