/*
 * Holds an untyped item list plus a total that is stored separately from the list's size.
 */
package app.model

data class ActOperationList(
    val list: ArrayList<Any>,
    val total: Int
)
