package rankingmodel

import app.ranking.BookRankingItemModel
import app.ranking.RankingEmptyItemModel
import com.airbnb.epoxy.ModelCollector

/** Epoxy's Kotlin builders of the ranking rows, as RankingController calls them. */
fun ModelCollector.bookRankingNewItem(modelInitializer: BookRankingItemModel.() -> Unit) {
    add(BookRankingItemModel().apply(modelInitializer))
}

/** The empty ranking's row has one fixed id (the model's own), whatever the block sets. */
fun ModelCollector.rankingEmpty(modelInitializer: RankingEmptyItemModel.() -> Unit) {
    add(RankingEmptyItemModel().apply(modelInitializer).withEmptyId())
}
