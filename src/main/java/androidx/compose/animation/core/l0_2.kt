package androidx.compose.animation.core

/**
 * Spec with two float parameters and an optional target value that is converted to a
 * vector when the spec is applied.
 */
public class l0_2(
    c: Any?,
    b: Float
) : u_2 {
    @JvmField
    public val a_5: Float = 1.0f

    @JvmField
    public val b: Float = b

    @JvmField
    public val c: Any? = c

    /**
     * Bit 4 of mask drops c, and b defaults to 1500.
     */
    public constructor(c: Any?, mask: Int) : this(if ((mask and 4) != 0) null else c, 1500.0f)

    override fun a(converter: v0_2): y0_2 {
        // A null c gives a null target vector.
        val targetVector = c?.run { (converter as w0_2).a.invoke(this) as k_2 }

        return spring.VectorSpring(
            a_5,
            b,
            targetVector
        )
    }

    override fun equals(other: Any?): Boolean =
        other is l0_2 &&
                other.a_5 == a_5 &&
                other.b == b &&
                other.c == c

    /**
     * Combines the same three fields that equals compares, so equal specs hash alike.
     */
    override fun hashCode(): Int {
        var result = c?.hashCode() ?: 0
        result = 31 * result + a_5.hashCode()
        result = 31 * result + b.hashCode()
        return result
    }
}
