package app.search2

/**
 * All four option lists are untyped ArrayList<Any>, so elements need casting before use.
 */
data class SearchFilter(
    val tags: ArrayList<Any>,
    val status: ArrayList<Any>,
    val sort: ArrayList<Any>,
    val isVipBook: ArrayList<Any>,
)
