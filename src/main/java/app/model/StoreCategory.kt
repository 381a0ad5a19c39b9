/*
 * Immutable store category with string name, id and cover plus an integer type.
 */
package app.model


data class StoreCategory(val name: String, val id: String, val cover: String, val type: Int)
