package loadmore

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel

/**
 * The shape Epoxy's processor gives the model of a programmatic view, shared by the hand-written models of the views
 * that have no checked-in model: the view is built in code at full width, there is no layout resource, and view type 0
 * gives each model class a type of its own. [M] is the model itself, so that id() and the setters chain.
 */
abstract class ProgrammaticModel<V : View, M : ProgrammaticModel<V, M>>(private val create: (Context) -> V) : EpoxyModel<V>() {
    override fun buildView(parent: ViewGroup): V = create(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")

    override fun getViewType() = 0

    @Suppress("UNCHECKED_CAST")
    override fun id(id: CharSequence?): M = apply { super.id(id) } as M

    /** A setter: Epoxy's check that the model is not changed once added, then the change. */
    @Suppress("UNCHECKED_CAST")
    protected fun set(change: () -> Unit): M = apply { onMutation(); change() } as M
}
