/*
 * Immutable genre group entry holding id, image, name and sort value, all non-null.
 */
package app.model

data class NewGenreItem(
    val group_id: Int,
    val group_img: String,
    val group_name: String,
    val sort: Int
)
