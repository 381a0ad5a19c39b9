package app.search2

/**
 * The four option lists of a search: tags, statuses, sort orders and the VIP choice.
 */
data class SearchFilter(
    val tags: ArrayList<TagItem>,
    val status: ArrayList<StatusItem>,
    val sort: ArrayList<SortItem>,
    val isVipBook: ArrayList<IsVipBook>,
)
