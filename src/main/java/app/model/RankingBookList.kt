package app.model

/**
 * Pairs a mutable, untyped ArrayList of entries with a title.
 */
data class RankingBookList(
    val list: ArrayList<Any>,
    val title: String
)
