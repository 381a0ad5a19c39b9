/*
 * Builds a grid from a NewGenreList in which each group becomes a title row followed by one cell
 * per genre item. While building, it fills two maps between group indices and adapter positions,
 * so a group's title position or a position's group can be looked up later. Genre taps arrive
 * through a RewardsDispatcher of kind 10, and onGenreClick forwards them to the listener set by
 * setOnGenreItemClickedListener.
 */
package com.briveto.app.ui.genre

import app.genre.models.GenreItemModel
import app.model.NewGenreGroup
import app.model.NewGenreItem
import app.model.NewGenreList
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.TypedEpoxyController
import com.briveto.app.ui.genre.epoxy_models.GenreTitleItem_
import com.briveto.app.ui.rewards.RewardsDispatcher

class GenreController : TypedEpoxyController<NewGenreList>() {
    companion object {
        const val TAG = "DiscountController"

        /** A genre's tap (RewardsDispatcher kind 10, the genre item's listener) goes to the page's listener. */
        @JvmStatic
        fun onGenreClick(controller: GenreController, genre: NewGenreItem) = controller.bookItemClickedListener?.invoke(genre)
    }

    /**
     * While this is null, onGenreClick's safe call ignores taps.
     */
    private var bookItemClickedListener: ((NewGenreItem) -> Unit)? = null

    /**
     * Titles report span size 2 and genre cells span size 1, so in a grid with span count 2 each
     * title takes a whole row and genres sit two per row.
     */
    private val defaultSpanSize = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 2 }
    private val spanSize2 = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 1 }

    // group index -> adapter position of the group's title
    val topMap = mutableMapOf<Int, Int>()
    // adapter position -> index of the group it belongs to
    val topMap2 = mutableMapOf<Int, Int>()

    /**
     * Example: if group A has 3 items and group B has 2, A's title is at 0 with items at 1 to 3,
     * and B's title is at 4 with items at 5 and 6. That gives topMap {0=0, 1=4} and topMap2
     * mapping 0 to 3 onto group 0 and 4 to 6 onto group 1.
     */
    override fun buildModels(data: NewGenreList) {
        val list = data.list as List<NewGenreGroup>
        var topPos = 0
        var select = 0
        for (newGenreSub in list) {
            val genreTitle = newGenreSub.title
            val item = newGenreSub.item
            topMap[select] = topPos
            topMap2[topPos] = select

            GenreTitleItem_().apply {
                id("genreTitleItem " + genreTitle)
                group(newGenreSub)
                spanSizeOverride(defaultSpanSize)
            }.addTo(this)

            // topPos counts adapter positions, so the title uses one position before its items.
            topPos++
            item.forEachIndexed { index, newGenreItem ->
                topMap2[topPos] = select
                GenreItemModel().apply {
                    // The id joins the group title, the group's item count and the item's
                    // group_id.
                    id(
                        "genreItem ${genreTitle} ${item.size} ${(newGenreItem as NewGenreItem).group_id}"
                    )
                    genre_NewGenreItem = newGenreItem as NewGenreItem
                    requiredFields.set(1)
                    // This is the index within the group, not the adapter position held in topPos.
                    position_Int = index
                    listener_RewardsDispatcher = RewardsDispatcher(this@GenreController, 10)
                    spanSizeOverride(spanSize2)
                }.addTo(this)
                topPos++
            }
            select++
        }
    }

    fun setOnGenreItemClickedListener(bookItemClickedListener: ((NewGenreItem) -> Unit)?) {
        this.bookItemClickedListener = bookItemClickedListener
    }
}
