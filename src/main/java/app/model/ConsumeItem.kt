/*
 * A price keyed by a string, used by each ConsumeData entry.
 */
package app.model

data class ConsumeItem(
    val key: String,
    val price: Int
) {
    /**
     * The output uses the prefix ConsumeItemData.
     */
    override fun toString(): String {
        return "ConsumeItemData(key=$key, price=$price)"
    }
}
