package app.ui.gravity

/**
 * Base class for all possible gravity locations.
 */
sealed class LocationGravity {
    /**
     * Returns this location paired with [locationGravity].
     */
    fun pairWith(locationGravity: LocationGravity): List<LocationGravity> {
        // The result keeps this first and the argument second; equal entries are not merged.
        return listOf(this, locationGravity)
    }
}
