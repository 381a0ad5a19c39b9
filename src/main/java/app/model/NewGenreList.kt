/*
 * Wraps a star-projected ArrayList, so callers read elements only as Any? and cannot add any.
 */
package app.model

data class NewGenreList(
    val list: ArrayList<*>
)
