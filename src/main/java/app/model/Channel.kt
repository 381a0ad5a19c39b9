/*
 * Immutable record of a channel's id, name, image and link.
 */
package app.model

data class Channel(
    val appLink: String,
    val channelId: Int,
    val channelName: String,
    val img: String
)
