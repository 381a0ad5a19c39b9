package app.ui.gravity

/**
 * Base class for all possible gravity locations.
 */
abstract class LocationGravity {
    /**
     * Returns this location paired with [locationGravity].
     */
    operator fun plus(locationGravity: LocationGravity): List<LocationGravity> {
        // The result keeps this first and the argument second; equal entries are not merged.
        return listOf(this, locationGravity)
    }
}
