/*
 * Each builder creates a new footer model, runs the caller's block on it (id, night) and only then
 * adds it to the collector, because Epoxy refuses changes to a model once it is added.
 */
package loadmore

import app.home.epoxy.LoadMoreEndedItemModel
import app.home.epoxy.LoadMoreFailedItemModel
import app.home.epoxy.LoadMoreViewItemModel
import com.airbnb.epoxy.ModelCollector

/** Epoxy's Kotlin builders of the load-more footers (loading, failed, ended). */
fun ModelCollector.loadMoreViewItem(modelInitializer: LoadMoreViewItemModel.() -> Unit) {
    add(LoadMoreViewItemModel().apply(modelInitializer))
}

fun ModelCollector.loadMoreFailedItem(modelInitializer: LoadMoreFailedItemModel.() -> Unit) {
    add(LoadMoreFailedItemModel().apply(modelInitializer))
}

fun ModelCollector.loadMoreEndedItem(modelInitializer: LoadMoreEndedItemModel.() -> Unit) {
    add(LoadMoreEndedItemModel().apply(modelInitializer))
}
