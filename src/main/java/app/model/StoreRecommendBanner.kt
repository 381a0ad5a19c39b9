package app.model

/**
 * A banner record with nine fields, including ids and links, all of them non-null strings.
 */
data class StoreRecommendBanner(
    val id: String,
    val dataType: String,
    val title: String,
    val desc: String,
    val appLink: String,
    val img: String,
    val popPosition: String,
    val eventId: String,
    val groupId: String
)
