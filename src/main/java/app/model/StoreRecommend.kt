package app.model

import com.elritix.domain.model.State

/**
 * One row of the store's home page: its title and the books, tabs, tags, channels or genres that
 * the row shows. [state] is the load state of the row's books (a ranking row reloads them per tab).
 */
data class StoreRecommend(
    val id: Int,
    val name: String,
    val hint: String,
    val moreUrl: String,
    val moreTarget: String,
    val books: List<Book>,
    val tabs: List<RankTitle>,
    val tags: List<TopTag>,
    val topTags: List<TopTag>,
    val channels: List<Channel>,
    val genres: List<StoreCategoryNew>,
    val limitedTimeLeft: Long,
    val freeTimeLeft: Long,
    /** The row's style (the server's template): HomeController draws its books by it. */
    val template: String = ""
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode and copy: a copy starts SUCCESS.
     */
    var state: State = State.SUCCESS
}
