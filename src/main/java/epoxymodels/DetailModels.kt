package epoxymodels

import android.view.ViewGroup
import app.model.Book
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector
import com.briveto.app.ui.bookdetail.epoxy_models.DetailBookIntroItem
import com.briveto.app.ui.bookdetail.epoxy_models.DetailCoverHeaderItem

/**
 * The models of the detail's cover and intro rows (programmatic views, as Epoxy's processor writes them for a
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
