package androidx.compose.animation.core

import androidx.compose.runtime.l2_2
import androidx.compose.runtime.r2_2
import kotlin.jvm.internal.Lambda

/**
 * State whose value is read from [animation] after pointing it at the current segment of
 * the transition held by [d].
 */
public class n0_2(

    @JvmField val d: o0_2,
    @JvmField val animation: r0_2,
    @JvmField var transitionSpec: Function1<Any?, Any?>,
    targetValueByState: Function1<Any?, Any?>
) : r2_2 {
    @JvmField
    var targetValueByState: Function1<Any?, Any?> = targetValueByState

    /**
     * Points [animation] at the target of [segment]; when the transition reports d(), the
     * initial value is taken from the segment as well.
     */
    fun b(segment: p0_2) {
        val targetValue = (targetValueByState as Function1<Any?, Any?>).invoke(segment.a())
        // When d() is true, the initial value is also taken from the segment's b(). Otherwise only
        // the target and spec change.
        if (d.d.d()) {
            animation.d(
                (targetValueByState as Function1<Any?, Any?>).invoke(segment.b()),
                targetValue,
                transitionSpec.invoke(segment) as u_2
            )
            return
        }
        animation.f(
            targetValue,
            transitionSpec.invoke(segment) as u_2
        )
    }

    /**
     * Every read first re-targets the animation to the current segment, so the latest spec and
     * target apply before the value is returned.
     */
    override fun getValue(): Any? {
        b(d.d.c())
        return (animation.h as l2_2).getValue()
    }
}
