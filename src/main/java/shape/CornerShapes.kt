/*
 * Builds CornerShape values with the same corner size on all four corners, either as a percent or
 * as a fixed size.
 */
package shape

object CornerShapes {
    @JvmField
    val halfPercent = PercentCornerSize(50.0f).let {
        CornerShape(it, it, it, it)
    }

    @JvmStatic
    fun fixedCorner(size: Float) = FixedCornerSize(size).let {
        CornerShape(it, it, it, it)
    }
}
