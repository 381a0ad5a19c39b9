/*
 * Equality and hash depend only on a; a builds an e1_2 from a and never reads the converter.
 */
package androidx.compose.animation.core

public class j0_2(@JvmField val a: Int) : q_2 {
    override fun a(converter: v0_2): a1_2 {
        return e1_2(a)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is j0_2) return false

        return other.a == a
    }

    override fun hashCode(): Int {
        return a
    }
}
