/*
 * Three Epoxy footer models, one per load-more view (loading, failed, ended), each built on
 * ProgrammaticModel so its view is made in code at full width. Each carries only a night flag. The
 * setter stores it through set, which runs Epoxy's mutation check first. bind copies the flag onto
 * the view and then calls updateColors.
 */
package loadmore

import com.briveto.app.ui.home.epoxy_models.LoadMoreEndedItem
import com.briveto.app.ui.home.epoxy_models.LoadMoreFailedItem
import com.briveto.app.ui.home.epoxy_models.LoadMoreViewItem

/** The load-more footers (loading, failed, ended) as the comment detail's controller adds them: an id and the night mode. */
internal class LoadMoreViewItemModel_ : ProgrammaticModel<LoadMoreViewItem, LoadMoreViewItemModel_>(::LoadMoreViewItem) {
    private var night = false

    fun night(night: Boolean) = set { this.night = night }

    override fun bind(view: LoadMoreViewItem) {
        view.night = night
        view.updateColors()
    }

    /**
     * Epoxy compares models with equals when it diffs, so a day/night switch on a model with the
     * same id counts as a change and the footer is bound again; super.equals covers the base
     * model's fields such as the id.
     */
    override fun equals(other: Any?) = other is LoadMoreViewItemModel_ && super.equals(other) && night == other.night

    /**
     * The flag adds 1 or 0 on top of 31 times the base hash, so models that are equal give equal
     * hashes, as equals requires.
     */
    override fun hashCode() = 31 * super.hashCode() + if (night) 1 else 0
}

internal class LoadMoreFailedItemModel_ : ProgrammaticModel<LoadMoreFailedItem, LoadMoreFailedItemModel_>(::LoadMoreFailedItem) {
    private var night = false

    fun night(night: Boolean) = set { this.night = night }

    override fun bind(view: LoadMoreFailedItem) {
        view.night = night
        view.updateColors()
    }

    override fun equals(other: Any?) = other is LoadMoreFailedItemModel_ && super.equals(other) && night == other.night

    override fun hashCode() = 31 * super.hashCode() + if (night) 1 else 0
}

internal class LoadMoreEndedItemModel_ : ProgrammaticModel<LoadMoreEndedItem, LoadMoreEndedItemModel_>(::LoadMoreEndedItem) {
    private var night = false

    fun night(night: Boolean) = set { this.night = night }

    override fun bind(view: LoadMoreEndedItem) {
        view.night = night
        view.updateColors()
    }

    override fun equals(other: Any?) = other is LoadMoreEndedItemModel_ && super.equals(other) && night == other.night

    override fun hashCode() = 31 * super.hashCode() + if (night) 1 else 0
}
