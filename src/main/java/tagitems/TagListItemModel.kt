package tagitems

import android.view.ViewGroup
import app.search2.SearchBook
import com.airbnb.epoxy.EpoxyModel
import com.briveto.app.ui.home.tag.TagListItem

/** The model Epoxy's processor makes of [TagListItem] (a programmatic view), with the setters TagListController calls. */
class TagListItemModel : EpoxyModel<TagListItem>() {
    private var book: SearchBook? = null
    private var listener: ((SearchBook) -> Unit)? = null
    private var flItemClick: ((String, String) -> Unit)? = null

    override fun id(id: CharSequence?) = apply { super.id(id) }

    fun book(book: SearchBook) = apply { onMutation(); this.book = book }

    fun listener(listener: ((SearchBook) -> Unit)?) = apply { onMutation(); this.listener = listener }

    fun flItemClick(flItemClick: ((String, String) -> Unit)?) = apply { onMutation(); this.flItemClick = flItemClick }

    override fun buildView(parent: ViewGroup) = TagListItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: TagListItem) {
        view.book = book!!
        view.listener = listener
        view.flItemClick = flItemClick
        view.bindBook()
    }

    override fun unbind(view: TagListItem) {
        view.listener = null
        view.flItemClick = null
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: TagListItem) {
        view.onVisibilityStateChanged(visibilityState)
    }

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")

    override fun getViewType() = 0

    override fun equals(other: Any?) = other is TagListItemModel && super.equals(other) && book == other.book

    override fun hashCode() = 31 * super.hashCode() + book.hashCode()
}
