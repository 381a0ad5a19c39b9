/*
 * Holds a banner's link url, title and image url as non-null strings.
 */
package app.model

data class DialogRecommendBanner constructor(
    val url: String,
    val title: String,
    val imageUrl: String
)
