package gift

import android.view.ViewGroup
import app.model.Book
import app.model.LastPageBookInfo
import com.airbnb.epoxy.EpoxyModel
import com.briveto.app.ui.reader.end.epoxy_model.EndBookStatusItem

/**
 * The model Epoxy's processor makes of [EndBookStatusItem] (a programmatic view: the finished book's status and the
 * author's follow button), with the setters EndController calls.
 */
class LastPageGiftModel : EpoxyModel<EndBookStatusItem>() {
    private var lastPageBookInfo: LastPageBookInfo? = null
    private var book: Book? = null
    private var clickListener: (() -> Unit)? = null

    fun withDefaultId() = apply { super.id("lastPageGiftModel") }

    fun lastPageBookInfo(lastPageBookInfo: LastPageBookInfo) = apply { onMutation(); this.lastPageBookInfo = lastPageBookInfo }

    fun book(book: Book) = apply { onMutation(); this.book = book }

    fun clickListener(clickListener: (() -> Unit)?) = apply { onMutation(); this.clickListener = clickListener }

    override fun buildView(parent: ViewGroup) = EndBookStatusItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: EndBookStatusItem) {
        view.lastPageBookInfo = lastPageBookInfo!!
        view.book = book!!
        view.listener = clickListener
        view.bindStatus()
    }

    override fun unbind(view: EndBookStatusItem) {
        view.listener = null
    }

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")

    override fun getViewType() = 0

    override fun equals(other: Any?) =
        other is LastPageGiftModel && super.equals(other) && lastPageBookInfo == other.lastPageBookInfo && book == other.book

    override fun hashCode() = 31 * (31 * super.hashCode() + lastPageBookInfo.hashCode()) + book.hashCode()
}
