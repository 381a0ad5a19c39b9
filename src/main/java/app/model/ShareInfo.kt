/*
 * Holds the title, text, image and link used to share.
 */
package app.model

data class ShareInfo(
    val content: String,
    val img: String,
    val link: String,
    val title: String
)
