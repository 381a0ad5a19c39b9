package app.model

/**
 * Gives a title to a mutable, untyped ArrayList of recommendation entries.
 */
data class SubRecommend(
    val title: String,
    val recommends: ArrayList<Any>
)
