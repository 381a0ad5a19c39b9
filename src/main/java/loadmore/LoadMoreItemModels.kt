package loadmore

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel
import com.briveto.app.ui.home.epoxy_models.LoadMoreEndedItem
import com.briveto.app.ui.home.epoxy_models.LoadMoreFailedItem
import com.briveto.app.ui.home.epoxy_models.LoadMoreViewItem

/** The load-more footers (loading, failed, ended) as the comment detail's controller adds them: an id and the night mode. */
internal class LoadMoreViewItemModel_ : EpoxyModel<LoadMoreViewItem>() {
    private var night = false

    override fun id(key: CharSequence?) = apply { super.id(key) }

    fun night(night: Boolean) = apply { onMutation(); this.night = night }

    override fun buildView(parent: ViewGroup) = LoadMoreViewItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: LoadMoreViewItem) {
        view.night = night
        view.updateColors()
    }

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")

    override fun getViewType() = 0

    override fun equals(other: Any?) = other is LoadMoreViewItemModel_ && super.equals(other) && night == other.night

    override fun hashCode() = 31 * super.hashCode() + if (night) 1 else 0
}

internal class LoadMoreFailedItemModel_ : EpoxyModel<LoadMoreFailedItem>() {
    private var night = false

    override fun id(key: CharSequence?) = apply { super.id(key) }

    fun night(night: Boolean) = apply { onMutation(); this.night = night }

    override fun buildView(parent: ViewGroup) = LoadMoreFailedItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: LoadMoreFailedItem) {
        view.night = night
        view.updateColors()
    }

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")

    override fun getViewType() = 0

    override fun equals(other: Any?) = other is LoadMoreFailedItemModel_ && super.equals(other) && night == other.night

    override fun hashCode() = 31 * super.hashCode() + if (night) 1 else 0
}

internal class LoadMoreEndedItemModel_ : EpoxyModel<LoadMoreEndedItem>() {
    private var night = false

    override fun id(key: CharSequence?) = apply { super.id(key) }

    fun night(night: Boolean) = apply { onMutation(); this.night = night }

    override fun buildView(parent: ViewGroup) = LoadMoreEndedItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: LoadMoreEndedItem) {
        view.night = night
        view.updateColors()
    }

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")

    override fun getViewType() = 0

    override fun equals(other: Any?) = other is LoadMoreEndedItemModel_ && super.equals(other) && night == other.night

    override fun hashCode() = 31 * super.hashCode() + if (night) 1 else 0
}
