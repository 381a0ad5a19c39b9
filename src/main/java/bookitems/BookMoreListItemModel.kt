package bookitems

import android.view.ViewGroup
import app.model.Book
import com.airbnb.epoxy.EpoxyModel
import com.briveto.app.ui.home.more.BookMoreListItem

/** The model Epoxy's processor makes of [BookMoreListItem] (a programmatic view), with the setters DiscountController calls. */
class BookMoreListItemModel : EpoxyModel<BookMoreListItem>() {
    private var book: Book? = null
    private var clickListener: ((Book) -> Unit)? = null

    override fun id(id: CharSequence?) = apply { super.id(id) }

    fun book(book: Book) = apply { onMutation(); this.book = book }

    fun clickListener(clickListener: ((Book) -> Unit)?) = apply { onMutation(); this.clickListener = clickListener }

    override fun buildView(parent: ViewGroup) = BookMoreListItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: BookMoreListItem) {
        view.book = book!!
        view.listener = clickListener
        view.bindBook()
    }

    override fun unbind(view: BookMoreListItem) {
        view.listener = null
    }

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")

    override fun getViewType() = 0

    override fun equals(other: Any?) = other is BookMoreListItemModel && super.equals(other) && book == other.book

    override fun hashCode() = 31 * super.hashCode() + book.hashCode()
}
