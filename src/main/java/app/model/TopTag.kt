package app.model

/**
 * Holds a tag name with its app link, and neither may be null.
 */
data class TopTag(
    val appLink:String,
    val tagName:String
)
