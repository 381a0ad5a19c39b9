package androidx.compose.animation.core

import androidx.compose.runtime.l2_2
import androidx.compose.runtime.r2_2

/**
 * Current value and velocity of an animation, together with its frame times and whether it
 * is running.
 */
public class AnimationState
constructor(
    @JvmField public val typeConverter: v0_2,
    initialValue: Any?,
    initialVelocityVector: k_2?,
    @JvmField public var lastFrameTimeNanos: Long,
    @JvmField public var finishedTimeNanos: Long,
    @JvmField public var isRunning: Boolean
) : r2_2 {

    // Bit 4 of mask drops the given velocity, so c is built from the initial value. Both frame
    // times start at Long.MIN_VALUE and the state starts not running.
    public constructor(typeConverter: v0_2, initialValue: Any?, initialVelocityVector: k_2?, mask: Int) : this(
        typeConverter,
        initialValue,
        if ((mask and 4) != 0) null else initialVelocityVector,
        Long.MIN_VALUE,
        Long.MIN_VALUE,
        false
    )

    /**
     * Holder of the current value.
     */
    @JvmField
    public val b: androidx.compose.runtime.z0 = androidx.compose.runtime.c_2.t(initialValue)

    /**
     * Velocity as a vector: a copy of the given one, or one created from the initial value.
     */
    @JvmField
    public var c: k_2 =
        if (initialVelocityVector != null) t_2.i(initialVelocityVector) else t_2.n(typeConverter, initialValue)

    /**
     * Current velocity, converted back from [c].
     */
    public val velocity: Any?
        get() = (typeConverter as w0_2).b.invoke(c)

    // Reads through b, so readers of the value see each update of the holder.
    override fun getValue(): Any? = b.getValue()

    override fun toString(): String =
        "AnimationState(value=${(b as l2_2).getValue()}, velocity=$velocity, isRunning=" +
                "$isRunning, lastFrameTimeNanos=$lastFrameTimeNanos, finishedTimeNanos=" +
                "$finishedTimeNanos)"
}
