/*
 * Wraps one feed payload under the fixed feed type 99; equality, hash and text are built by hand
 * from the payload alone.
 */
package app.homefeed

// The feed type of this item is always 99.
class HomeFeedData(
    val data: Any,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is HomeFeedData && data == other.data
    }

    override fun hashCode(): Int {
        return 99.hashCode() * 31 + data.hashCode()
    }

    override fun toString(): String {
        return "HomeFeedData(type=HomeFeedType(type=99), data=$data)"
    }
}
