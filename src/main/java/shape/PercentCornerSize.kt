/*
 * A corner size given as a percent of the shape's shorter side; the constructor rejects values
 * outside 0 to 100 with IllegalArgumentException.
 */
package shape

import geometry.PackedSize
import unit.Density

class PercentCornerSize(
    val percent: Float
) : CornerSize {

    init {
        require(!(percent < 0.0f || percent > 100.0f)) {
            "The percent should be in the range of [0, 100]"
        }
    }

    override fun toPx(density: Density, shapeSize: Long): Float {
        // For example, 50% on a 200 by 120 shape gives 0.5 * 120 = 60 px. Density is not used.
        val shortestSide = PackedSize.shortestSide(shapeSize)
        return percent / 100f * shortestSide
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PercentCornerSize) return false
        if (!percent.equals(other.percent)) return false

        return true
    }

    override fun hashCode(): Int {
        return percent.hashCode()
    }

    override fun toString(): String {
        return "CornerSize(size = $percent%)"
    }
}
