package epoxymodels

import android.view.ViewGroup
import app.model.Book
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector
import com.briveto.app.ui.bookdetail.epoxy_models.DetailBookIntroItem
import com.briveto.app.ui.bookdetail.epoxy_models.DetailCoverHeaderItem
import android.view.View
import app.comment.Comment
import app.model.BookDetailScoreInfo
import app.ui.epoxy.DetailCommentEmptyItemModel
import com.briveto.app.ui.bookdetail.epoxy_models.DetailCommentAddItem
import com.briveto.app.ui.bookdetail.epoxy_models.DetailCommentItem
import com.briveto.app.ui.bookdetail.epoxy_models.DetailCommentTitleItem
import app.model.RewardTopThree
import app.ui.epoxy.DetailLoadingModel
import app.ui.epoxy.DetailSpaceModel
import com.briveto.app.ui.bookdetail.epoxy_models.DetailCatalogItem
import com.briveto.app.ui.bookdetail.epoxy_models.DetailCopyRightItem
import com.briveto.app.ui.bookdetail.epoxy_models.DetailTopFansItem
import app.bookset.BookSetEndRecommendList
import app.bookset.BookSetOtherBook
import com.briveto.app.ui.bookdetail.epoxy_models.DetailRecommendBookItem
import com.briveto.app.ui.bookdetail.epoxy_models.DetailTitleItem
import com.briveto.app.ui.home.ItemSensorData
import app.model.BookDetailViewPagerInfo
import com.briveto.app.ui.bookdetail.epoxy_models.DetailTopViewPagerItem

/**
 * The models of the detail's cover, intro, catalogue, top fans, recommendation, comment and copyright rows (programmatic views, as Epoxy's processor writes them for a
 * view model) and the builders DetailController adds them with.
 */
class DetailCoverHeaderItemModel_ : EpoxyModel<DetailCoverHeaderItem>() {
    private var book: Book? = null
    private var listener: (() -> Unit)? = null

    fun book(book: Book) = apply { onMutation(); this.book = book }

    fun listener(listener: (() -> Unit)?) = apply { onMutation(); this.listener = listener }

    override fun buildView(parent: ViewGroup) = DetailCoverHeaderItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: DetailCoverHeaderItem) {
        view.book = book!!
        view.listener = listener
        view.bind()
    }

    override fun unbind(view: DetailCoverHeaderItem) {
        view.listener = null
    }

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")

    override fun getViewType() = 0

    override fun equals(other: Any?) = other is DetailCoverHeaderItemModel_ && super.equals(other) && book == other.book

    override fun hashCode() = 31 * super.hashCode() + book.hashCode()
}

class DetailBookIntroItemModel_ : EpoxyModel<DetailBookIntroItem>() {
    private var book: Book? = null
    private var listener: ((Boolean) -> Unit)? = null

    fun book(book: Book) = apply { onMutation(); this.book = book }

    fun listener(listener: ((Boolean) -> Unit)?) = apply { onMutation(); this.listener = listener }

    override fun buildView(parent: ViewGroup) = DetailBookIntroItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: DetailBookIntroItem) {
        view.book = book!!
        view.listener = listener
        view.bindIntro()
    }

    override fun unbind(view: DetailBookIntroItem) {
        view.listener = null
    }

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")

    override fun getViewType() = 0

    override fun equals(other: Any?) = other is DetailBookIntroItemModel_ && super.equals(other) && book == other.book

    override fun hashCode() = 31 * super.hashCode() + book.hashCode()
}

fun ModelCollector.detailCoverHeader(modelInitializer: DetailCoverHeaderItemModel_.() -> Unit) {
    add(DetailCoverHeaderItemModel_().apply(modelInitializer))
}

fun ModelCollector.detailBookIntro(modelInitializer: DetailBookIntroItemModel_.() -> Unit) {
    add(DetailBookIntroItemModel_().apply(modelInitializer))
}

class DetailCommentTitleItemModel_ : EpoxyModel<DetailCommentTitleItem>() {
    private var listener: (() -> Unit)? = null

    fun listener(listener: (() -> Unit)?) = apply { onMutation(); this.listener = listener }

    override fun buildView(parent: ViewGroup) = DetailCommentTitleItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: DetailCommentTitleItem) {
        view.listener = listener
        view.bindTitle()
    }

    override fun unbind(view: DetailCommentTitleItem) {
        view.listener = null
    }

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")

    override fun getViewType() = 0
}

class DetailCommentAddItemModel_ : EpoxyModel<DetailCommentAddItem>() {
    private var bookDetailScoreInfo: BookDetailScoreInfo? = null
    private var listener: (() -> Unit)? = null
    private var commentListener: (() -> Unit)? = null

    fun bookDetailScoreInfo(info: BookDetailScoreInfo?) = apply { onMutation(); this.bookDetailScoreInfo = info }

    fun listener(listener: (() -> Unit)?) = apply { onMutation(); this.listener = listener }

    fun commentListener(listener: (() -> Unit)?) = apply { onMutation(); this.commentListener = listener }

    override fun buildView(parent: ViewGroup) = DetailCommentAddItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: DetailCommentAddItem) {
        view.bookDetailScoreInfo = bookDetailScoreInfo!!
        view.listener = listener
        view.commentlistener = commentListener
        view.bindCommentAdd()
    }

    override fun unbind(view: DetailCommentAddItem) {
        view.listener = null
        view.commentlistener = null
    }

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")

    override fun getViewType() = 0

    override fun equals(other: Any?) = other is DetailCommentAddItemModel_ && super.equals(other) && bookDetailScoreInfo == other.bookDetailScoreInfo

    override fun hashCode() = 31 * super.hashCode() + bookDetailScoreInfo.hashCode()
}

class DetailCommentItemModel_ : EpoxyModel<DetailCommentItem>() {
    private var comment: Comment? = null
    private var index = 0
    private var customPaddingStart = 0
    private var showDivider = true
    private var listener: ((View, Comment, Int) -> Unit)? = null
    private var fullVisibleListener: ((Boolean) -> Unit)? = null
    private var replyCommentListener: ((Int, Comment) -> Unit)? = null
    private var commentDetailListener: ((Comment) -> Unit)? = null
    private var night = false
    private var detail = false

    // The like state as the row was built: the list's comments change in place when a like is sent and answered.
    private var likeState: Triple<Int, Int, Boolean>? = null

    fun comment(comment: Comment) = apply { onMutation(); this.comment = comment; likeState = Triple(comment.isVote, comment.voteNum, comment.checked) }

    fun index(index: Int) = apply { onMutation(); this.index = index }

    fun customPaddingStart(padding: Int) = apply { onMutation(); this.customPaddingStart = padding }

    fun showDivider(show: Boolean) = apply { onMutation(); this.showDivider = show }

    fun listener(listener: ((View, Comment, Int) -> Unit)?) = apply { onMutation(); this.listener = listener }

    fun fullVisibleListener(listener: ((Boolean) -> Unit)?) = apply { onMutation(); this.fullVisibleListener = listener }

    fun replyCommentListener(listener: ((Int, Comment) -> Unit)?) = apply { onMutation(); this.replyCommentListener = listener }

    fun commentDetailListener(listener: ((Comment) -> Unit)?) = apply { onMutation(); this.commentDetailListener = listener }

    override fun id(key: CharSequence?) = apply { super.id(key) }

    fun night(night: Boolean) = apply { onMutation(); this.night = night }

    fun detail(detail: Boolean) = apply { onMutation(); this.detail = detail }

    override fun buildView(parent: ViewGroup) = DetailCommentItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: DetailCommentItem) {
        view.comment = comment!!
        view.index = index
        view.showDivider = showDivider
        view.setCustomPaddingStart(customPaddingStart)
        view.listener = listener
        view.fullVisibleChangeListener = fullVisibleListener
        view.replyCommentListener = replyCommentListener
        view.commentDetailListener = commentDetailListener
        view.night = night
        view.detail = detail
        view.bindComment()
    }

    override fun unbind(view: DetailCommentItem) {
        view.listener = null
        view.replyCommentListener = null
        view.commentDetailListener = null
    }

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")

    override fun getViewType() = 0

    // The comment's like state is part of the row: a like or its count changing draws the row again.
    override fun equals(other: Any?) = other is DetailCommentItemModel_ && super.equals(other) && comment == other.comment &&
        likeState == other.likeState && index == other.index && showDivider == other.showDivider

    override fun hashCode() = 31 * (31 * super.hashCode() + comment.hashCode()) + index
}

fun ModelCollector.detailCommentTitle(modelInitializer: DetailCommentTitleItemModel_.() -> Unit) {
    add(DetailCommentTitleItemModel_().apply(modelInitializer))
}

fun ModelCollector.detailCommentAdd(modelInitializer: DetailCommentAddItemModel_.() -> Unit) {
    add(DetailCommentAddItemModel_().apply(modelInitializer))
}

fun ModelCollector.detailCommentEmpty(modelInitializer: DetailCommentEmptyItemModel.() -> Unit) {
    add(DetailCommentEmptyItemModel().apply(modelInitializer))
}

fun ModelCollector.detailCommentItem(modelInitializer: DetailCommentItemModel_.() -> Unit) {
    add(DetailCommentItemModel_().apply(modelInitializer))
}

class DetailCatalogItemModel_ : EpoxyModel<DetailCatalogItem>() {
    private var book: Book? = null
    private var listener: (() -> Unit)? = null

    fun book(book: Book) = apply { onMutation(); this.book = book }

    fun listener(listener: (() -> Unit)?) = apply { onMutation(); this.listener = listener }

    override fun buildView(parent: ViewGroup) = DetailCatalogItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: DetailCatalogItem) {
        view.book = book!!
        view.listener = listener
        view.bindCatalog()
    }

    override fun unbind(view: DetailCatalogItem) {
        view.listener = null
    }

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")

    override fun getViewType() = 0

    override fun equals(other: Any?) = other is DetailCatalogItemModel_ && super.equals(other) && book == other.book

    override fun hashCode() = 31 * super.hashCode() + book.hashCode()
}

class DetailTopFansItemModel_ : EpoxyModel<DetailTopFansItem>() {
    private var topThree: RewardTopThree? = null
    private var listenerSendGift: (() -> Unit)? = null
    private var listenerLookTopFans: (() -> Unit)? = null

    fun topThree(topThree: RewardTopThree) = apply { onMutation(); this.topThree = topThree }

    fun listenerSendGift(listener: (() -> Unit)?) = apply { onMutation(); this.listenerSendGift = listener }

    fun listenerLookTopFans(listener: (() -> Unit)?) = apply { onMutation(); this.listenerLookTopFans = listener }

    override fun buildView(parent: ViewGroup) = DetailTopFansItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: DetailTopFansItem) {
        view.rewardTopThree = topThree!!
        view.listenerSendGift = listenerSendGift
        view.listenerLookTopFans = listenerLookTopFans
        view.bind()
    }

    override fun unbind(view: DetailTopFansItem) {
        view.listenerSendGift = null
        view.listenerLookTopFans = null
    }

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")

    override fun getViewType() = 0

    override fun equals(other: Any?) = other is DetailTopFansItemModel_ && super.equals(other) && topThree == other.topThree

    override fun hashCode() = 31 * super.hashCode() + topThree.hashCode()
}

class DetailCopyRightItemModel_ : EpoxyModel<DetailCopyRightItem>() {
    private var book: Book? = null
    private var showMore = false
    private var listener: ((Boolean) -> Unit)? = null
    private var listenerReport: (() -> Unit)? = null

    fun book(book: Book) = apply { onMutation(); this.book = book }

    fun showMore(showMore: Boolean) = apply { onMutation(); this.showMore = showMore }

    fun listener(listener: ((Boolean) -> Unit)?) = apply { onMutation(); this.listener = listener }

    fun listenerReport(listener: (() -> Unit)?) = apply { onMutation(); this.listenerReport = listener }

    override fun buildView(parent: ViewGroup) = DetailCopyRightItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: DetailCopyRightItem) {
        view.book = book!!
        view.listener = listener
        view.listenerReport = listenerReport
        view.bind()
    }

    override fun unbind(view: DetailCopyRightItem) {
        view.listener = null
        view.listenerReport = null
    }

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")

    override fun getViewType() = 0

    override fun equals(other: Any?) = other is DetailCopyRightItemModel_ && super.equals(other) && book == other.book && showMore == other.showMore

    override fun hashCode() = 31 * super.hashCode() + book.hashCode()
}

fun ModelCollector.detailCatalogItem(modelInitializer: DetailCatalogItemModel_.() -> Unit) {
    add(DetailCatalogItemModel_().apply(modelInitializer))
}

fun ModelCollector.detailTopFans(modelInitializer: DetailTopFansItemModel_.() -> Unit) {
    add(DetailTopFansItemModel_().apply(modelInitializer))
}

fun ModelCollector.detailCopyRightItem(modelInitializer: DetailCopyRightItemModel_.() -> Unit) {
    add(DetailCopyRightItemModel_().apply(modelInitializer))
}

/** The spacer and loading rows are the checked-in layout models. */
fun ModelCollector.detailSpaceItem(modelInitializer: DetailSpaceModel.() -> Unit) {
    add(DetailSpaceModel().apply(modelInitializer))
}

fun ModelCollector.detailLoading(modelInitializer: DetailLoadingModel.() -> Unit) {
    add(DetailLoadingModel().apply(modelInitializer))
}

class DetailTitleItemModel_ : EpoxyModel<DetailTitleItem>() {
    private var title = ""

    fun title(title: String) = apply { onMutation(); this.title = title }

    override fun buildView(parent: ViewGroup) = DetailTitleItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: DetailTitleItem) = view.bind(title)

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")

    override fun getViewType() = 0

    override fun equals(other: Any?) = other is DetailTitleItemModel_ && super.equals(other) && title == other.title

    override fun hashCode() = 31 * super.hashCode() + title.hashCode()
}

class DetailRecommendBookItemModel_ : EpoxyModel<DetailRecommendBookItem>() {
    private var book: BookSetOtherBook? = null
    private var recommend: BookSetEndRecommendList? = null
    private var realPosition = 0
    private var sensorData: ItemSensorData? = null
    private var listener: ((BookSetOtherBook, BookSetEndRecommendList, ItemSensorData) -> Unit)? = null
    private var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    private var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    fun book(book: BookSetOtherBook) = apply { onMutation(); this.book = book }

    fun recommend(recommend: BookSetEndRecommendList) = apply { onMutation(); this.recommend = recommend }

    fun realPosition(position: Int) = apply { onMutation(); this.realPosition = position }

    fun sensorData(sensorData: ItemSensorData) = apply { onMutation(); this.sensorData = sensorData }

    fun listener(listener: ((BookSetOtherBook, BookSetEndRecommendList, ItemSensorData) -> Unit)?) = apply { onMutation(); this.listener = listener }

    fun visibleChangeListener(listener: ((Boolean, ItemSensorData) -> Unit)?) = apply { onMutation(); this.visibleChangeListener = listener }

    fun fullVisibleChangeListener(listener: ((Boolean, ItemSensorData) -> Unit)?) = apply { onMutation(); this.fullVisibleChangeListener = listener }

    override fun buildView(parent: ViewGroup) = DetailRecommendBookItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: DetailRecommendBookItem) {
        view.book = book!!
        view.recommend = recommend!!
        view.sensorData = sensorData!!
        // The row hands back (sensor data, book, list); the controller's listener takes (book, list, sensor data).
        view.listener = listener?.let { l -> fun(data: ItemSensorData, b: BookSetOtherBook, r: BookSetEndRecommendList) { l(b, r, data) } }
        view.visibleChangeListener = visibleChangeListener
        view.fullVisibleChangeListener = fullVisibleChangeListener
        view.bind()
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: DetailRecommendBookItem) = view.onVisibilityStateChanged(visibilityState)

    override fun unbind(view: DetailRecommendBookItem) {
        view.listener = null
    }

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")

    override fun getViewType() = 0

    override fun equals(other: Any?) = other is DetailRecommendBookItemModel_ && super.equals(other) && book == other.book && realPosition == other.realPosition

    override fun hashCode() = 31 * super.hashCode() + book.hashCode()
}

fun ModelCollector.detailTitle(modelInitializer: DetailTitleItemModel_.() -> Unit) {
    add(DetailTitleItemModel_().apply(modelInitializer))
}

fun ModelCollector.detailRecommendBook(modelInitializer: DetailRecommendBookItemModel_.() -> Unit) {
    add(DetailRecommendBookItemModel_().apply(modelInitializer))
}

class DetailTopViewPagerItemModel_ : EpoxyModel<DetailTopViewPagerItem>() {
    private var bookDetailViewPagerInfo: BookDetailViewPagerInfo? = null
    private var listenerSelect: ((Int) -> Unit)? = null

    fun bookDetailViewPagerInfo(info: BookDetailViewPagerInfo) = apply { onMutation(); this.bookDetailViewPagerInfo = info }

    fun listenerSelect(listenerSelect: ((Int) -> Unit)?) = apply { onMutation(); this.listenerSelect = listenerSelect }

    override fun buildView(parent: ViewGroup) = DetailTopViewPagerItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: DetailTopViewPagerItem) {
        view.bookDetailViewPagerInfo = bookDetailViewPagerInfo!!
        view.listener = null
        view.listenerSelect = listenerSelect
        // The item's after-props step (applyProps in the generated model) sets up its pager.
        view.initViewPager()
    }

    override fun unbind(view: DetailTopViewPagerItem) {
        view.listenerSelect = null
        view.listener = null
    }

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")

    override fun getViewType() = 0

    override fun equals(other: Any?) = other is DetailTopViewPagerItemModel_ && super.equals(other) && bookDetailViewPagerInfo == other.bookDetailViewPagerInfo

    override fun hashCode() = 31 * super.hashCode() + bookDetailViewPagerInfo.hashCode()
}

fun ModelCollector.detailTopViewPager(modelInitializer: DetailTopViewPagerItemModel_.() -> Unit) {
    add(DetailTopViewPagerItemModel_().apply(modelInitializer))
}
