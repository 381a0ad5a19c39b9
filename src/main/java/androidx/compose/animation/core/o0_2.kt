/*
 * Builds one n0_2 on the first call to a and keeps it in c. Its animation starts at the value
 * targetValueByState gives for d.b(). Later calls reuse that state, install the newest functions,
 * and point it at d.c().
 */
package androidx.compose.animation.core

import kotlin.jvm.internal.Lambda

/**
 * Creates on first use, and keeps up to date, the [n0_2] state for one animation of the
 * transition [d].
 */
public class o0_2(
    @JvmField val d: s0_2,
    @JvmField val typeConverter: v0_2,
    @JvmField val label: String
) {

    @JvmField
    var c: n0_2? = null

    fun a(
        transitionSpec: Function1<Any?, Any?>,
        targetValueByState: Function1<Any?, Any?>
    ): n0_2 {
        var state = c
        val updateTransition = d
        // Only the first call creates the animation and adds it to d.h, so it is never registered
        // twice.
        if (state == null) {
            val animation = r0_2(
                updateTransition,
                targetValueByState.invoke(
                    updateTransition.b()
                ),
                t_2.n(
                    typeConverter,
                    targetValueByState.invoke(updateTransition.b())
                ),
                typeConverter,
                label
            )
            state = n0_2(this, animation, transitionSpec, targetValueByState)
            c = state
            val currentTarget = updateTransition
            currentTarget.h.add(animation)
        }
        // The functions are replaced before b runs, so the segment update uses the ones just
        // passed.
        state.targetValueByState = targetValueByState
        state.transitionSpec = transitionSpec
        state.b(updateTransition.c())
        return state
    }
}
