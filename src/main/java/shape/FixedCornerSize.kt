/*
 * A corner size that ignores the shape's size: toPx drops shapeSize and converts size to pixels
 * through the given density, so the radius stays the same on any shape.
 */
package shape

import unit.Density
import unit.DpMath

class FixedCornerSize(
    val size: Float
) : CornerSize {

    override fun toPx(density: Density, shapeSize: Long): Float {
        return density.toPx(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FixedCornerSize) return false
        if (!DpMath.areEqual(size, other.size)) return false

        return true
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }

    override fun toString(): String {
        return "CornerSize(size = $size.dp)"
    }
}
