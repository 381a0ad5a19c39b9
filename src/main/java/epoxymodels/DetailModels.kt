/*
 * Each builder creates a new model, runs the caller's block on it, and only then adds it to the
 * collector, so the detail page's rows come out in the order the builders are called. None of
 * these functions sets an id or any other field itself, so everything a row shows and its id come
 * from the block or from the model's own code. Calling the same builder twice adds two separate
 * models.
 */
package epoxymodels

import app.ui.epoxy.DetailBookIntroItemModel
import app.ui.epoxy.DetailCatalogItemModel
import app.ui.epoxy.DetailCommentAddItemModel
import app.ui.epoxy.DetailCommentEmptyItemModel
import app.ui.epoxy.DetailCommentItemModel
import app.ui.epoxy.DetailCommentTitleItemModel
import app.ui.epoxy.DetailCopyRightItemModel
import app.ui.epoxy.DetailCoverHeaderModel
import app.ui.epoxy.DetailLoadingModel
import app.ui.epoxy.DetailRecommendBookModel
import app.ui.epoxy.DetailSpaceModel
import app.ui.epoxy.DetailTitleItemModel
import app.ui.epoxy.DetailTopFansItemModel
import app.ui.epoxy.DetailTopViewPagerItemModel
import com.airbnb.epoxy.ModelCollector

/** Epoxy's Kotlin builders of the detail page's rows (DetailController), over the checked-in models in app.ui.epoxy. */
fun ModelCollector.detailTopViewPager(modelInitializer: DetailTopViewPagerItemModel.() -> Unit) {
    // apply returns the model after the block has run, so add receives the model with its fields
    // already set; a block that throws leaves nothing added.
    add(DetailTopViewPagerItemModel().apply(modelInitializer))
}

/**
 * Same shape as every builder here: one new model per call and one add.
 */
fun ModelCollector.detailCoverHeader(modelInitializer: DetailCoverHeaderModel.() -> Unit) {
    add(DetailCoverHeaderModel().apply(modelInitializer))
}

fun ModelCollector.detailBookIntro(modelInitializer: DetailBookIntroItemModel.() -> Unit) {
    add(DetailBookIntroItemModel().apply(modelInitializer))
}

fun ModelCollector.detailCatalogItem(modelInitializer: DetailCatalogItemModel.() -> Unit) {
    // Called once per catalog entry; each call adds a model of its own, so entries keep apart only
    // by the ids their blocks set.
    add(DetailCatalogItemModel().apply(modelInitializer))
}

fun ModelCollector.detailTopFans(modelInitializer: DetailTopFansItemModel.() -> Unit) {
    add(DetailTopFansItemModel().apply(modelInitializer))
}

fun ModelCollector.detailTitle(modelInitializer: DetailTitleItemModel.() -> Unit) {
    add(DetailTitleItemModel().apply(modelInitializer))
}

fun ModelCollector.detailRecommendBook(modelInitializer: DetailRecommendBookModel.() -> Unit) {
    add(DetailRecommendBookModel().apply(modelInitializer))
}

fun ModelCollector.detailCommentTitle(modelInitializer: DetailCommentTitleItemModel.() -> Unit) {
    add(DetailCommentTitleItemModel().apply(modelInitializer))
}

fun ModelCollector.detailCommentAdd(modelInitializer: DetailCommentAddItemModel.() -> Unit) {
    add(DetailCommentAddItemModel().apply(modelInitializer))
}

fun ModelCollector.detailCommentEmpty(modelInitializer: DetailCommentEmptyItemModel.() -> Unit) {
    add(DetailCommentEmptyItemModel().apply(modelInitializer))
}

fun ModelCollector.detailCommentItem(modelInitializer: DetailCommentItemModel.() -> Unit) {
    // One call per comment, and each comment row needs its block to give it its own id, since
    // nothing here sets one.
    add(DetailCommentItemModel().apply(modelInitializer))
}

fun ModelCollector.detailCopyRightItem(modelInitializer: DetailCopyRightItemModel.() -> Unit) {
    add(DetailCopyRightItemModel().apply(modelInitializer))
}

/**
 * The spacing row has no content of its own to set; its block gives whatever it carries.
 */
fun ModelCollector.detailSpaceItem(modelInitializer: DetailSpaceModel.() -> Unit) {
    add(DetailSpaceModel().apply(modelInitializer))
}

fun ModelCollector.detailLoading(modelInitializer: DetailLoadingModel.() -> Unit) {
    // The loading row is added like any other, at the point in the build where this builder is
    // called.
    add(DetailLoadingModel().apply(modelInitializer))
}
