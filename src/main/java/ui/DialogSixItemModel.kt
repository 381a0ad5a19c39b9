/*
 * Describes one DialogSixItem row for an Epoxy list; the view is built in code and the model's
 * fields are copied onto it at bind time. Each chained setter records its field in a BitSet and
 * notifies Epoxy of the change, and addTo rejects the model unless book, sensorData and title were
 * set that way. Binding copies every field or, when a previous model of this type is given, only
 * the fields that differ, and bindViews runs afterwards. Visibility callbacks forward to the
 * view's listeners, unbind drops the three listeners, and reset returns the model to its unset
 * state.
 */
package ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.functions2.QuadFunction
import app.functions2.TriFunction
import app.model.Book
import app.model.Recommend
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.briveto.app.ui.home.ItemSensorData
import com.briveto.app.ui.library.dialog.DialogSixItem
import java.util.BitSet

/**
 * Epoxy model for [DialogSixItem].
 */
class DialogSixItemModel : EpoxyModel<Any>(), GeneratedModel<Any> {
    /**
     * One bit per field, indexed 0 to 7 in setter order: inLib, title, recommend, book,
     * sensorData, listener, visibleChangeListener, fullVisibleChangeListener. Writing the public
     * properties directly leaves these bits untouched.
     */
    private val assignedFields = BitSet(8)
    var inLib: Boolean = false
    var title: String? = null
    var recommend: Recommend? = null
    var book: Book? = null
    var sensorData: ItemSensorData? = null
    var listener: QuadFunction? = null
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: TriFunction? = null

    /**
     * The required-field checks run after the base add and debug validation. For example, a model
     * given only title and book fails on bit 4 with the sensorData message.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedFields.get(3)) {
            throw IllegalStateException("A value is required for book")
        }
        if (!assignedFields.get(4)) {
            throw IllegalStateException("A value is required for sensorData")
        }
        if (!assignedFields.get(1)) {
            throw IllegalStateException("A value is required for title")
        }
    }

    /**
     * Creates the row directly instead of inflating a layout, filling the parent's width and
     * wrapping its content height; that is why the layout methods below throw.
     */
    override fun buildView(parent: ViewGroup): View {
        val bottomSheetItem = DialogSixItem(parent.context)
        bottomSheetItem.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return bottomSheetItem
    }

    /**
     * Epoxy calls this untyped form, and the cast routes it to the typed bind below, which copies
     * every field.
     */
    override fun bind(`object`: Any) {
        bind(`object` as DialogSixItem)
    }

    /**
     * The model is checked again after binding, so a change made inside bind is caught, and only
     * then does the view apply its fields through bindViews.
     */
    override fun handlePostBind(`object`: Any, position: Int) {
        `object` as DialogSixItem
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        `object`.bindViews()
    }

    /**
     * Compares the model with the state Epoxy recorded when it was added to the controller and
     * throws with this message if it changed before binding.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, `object`: Any, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * If the previous model is of another type, every field is copied. Otherwise data fields are
     * pushed only when they differ by equals, and listeners only when one side is null and the
     * other is not, the same rule equals and hashCode use. Replacing one non-null listener with
     * another therefore leaves the view's existing listener in place.
     */
    override fun bind(`object`: Any, previouslyBoundModel: EpoxyModel<*>) {
        `object` as DialogSixItem
        if (previouslyBoundModel !is DialogSixItemModel) {
            bind(`object`)
            return
        }

        if ((visibleChangeListener == null) != (previouslyBoundModel.visibleChangeListener == null)) {
            `object`.visibleChangeListener = visibleChangeListener
        }
        if ((fullVisibleChangeListener == null) != (previouslyBoundModel.fullVisibleChangeListener == null)) {
            `object`.fullVisibleChangeListener = fullVisibleChangeListener
        }
        if (book != previouslyBoundModel.book) {
            // The !! relies on addTo having required book; sensorData and title below rely on the
            // same check.
            `object`.book = book!!
        }
        if (inLib != previouslyBoundModel.inLib) {
            `object`.inLib = inLib
        }
        if (sensorData != previouslyBoundModel.sensorData) {
            `object`.sensorData = sensorData!!
        }
        if ((listener == null) != (previouslyBoundModel.listener == null)) {
            `object`.listener = listener
        }
        if (title != previouslyBoundModel.title) {
            `object`.title = title!!
        }
        if (recommend != previouslyBoundModel.recommend) {
            `object`.recommend = recommend
        }
    }

    /**
     * Each state reaches the listener stored on the view, not on the model, so it uses whatever
     * the last bind assigned.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, `object`: Any) {
        val dialogSixItem = `object` as DialogSixItem
        // States 3/4 report full visibility, 5/6 report visibility of the sensor data
        when (visibilityState) {
            0 -> {
                dialogSixItem.book.name
            }
            1 -> {
                dialogSixItem.book.name
            }
            2 -> {
                dialogSixItem.book.name
            }
            3 -> {
                // State 3 sends false and state 4 sends true. A null recommend becomes the text
                // "null" here, because toString on a null receiver returns that.
                dialogSixItem.fullVisibleChangeListener?.invoke(false, dialogSixItem.book.id.toString(), dialogSixItem.recommend?.id.toString())
                dialogSixItem.book.name
            }
            4 -> {
                dialogSixItem.fullVisibleChangeListener?.invoke(true, dialogSixItem.book.id.toString(), dialogSixItem.recommend?.id.toString())
                dialogSixItem.book.name
            }
            5 -> {
                // State 5 reports true and state 6 reports false, each with the sensor data the
                // view received at bind.
                dialogSixItem.visibleChangeListener?.invoke(true, dialogSixItem.sensorData)
                dialogSixItem.book.name
                dialogSixItem.book.id
            }
            6 -> {
                dialogSixItem.visibleChangeListener?.invoke(false, dialogSixItem.sensorData)
                dialogSixItem.book.name
            }
        }
        super.onVisibilityStateChanged(visibilityState, `object`)
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, totalViewHeight: Int, totalViewWidth: Int, `object`: Any) {
        val dialogSixItem = `object` as DialogSixItem
        dialogSixItem.book.name
        System.identityHashCode(dialogSixItem)
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, `object`)
    }

    /**
     * Bind all the fields to the given View.
     */
    fun bind(`object`: DialogSixItem) {
        `object`.visibleChangeListener = visibleChangeListener
        `object`.fullVisibleChangeListener = fullVisibleChangeListener
        // The !! holds only when the required fields were set through their setters; recommend and
        // the three listeners may stay null.
        `object`.book = book!!
        `object`.inLib = inLib
        `object`.sensorData = sensorData!!
        `object`.listener = listener
        `object`.title = title!!
        `object`.recommend = recommend
    }

    /**
     * Clears the callbacks so a recycled view stops calling listeners from a model it no longer
     * shows; data fields stay until the next bind overwrites them.
     */
    override fun unbind(`object`: Any) {
        super.unbind(`object`)
        val dialogSixItem = `object` as DialogSixItem
        dialogSixItem.listener = null
        dialogSixItem.visibleChangeListener = null
        dialogSixItem.fullVisibleChangeListener = null
    }

    // The setters the processor writes: each marks its field as set (the bits addTo checks) before the value is kept.
    fun inLib(inLib: Boolean) = apply { assignedFields.set(0); onMutation(); this.inLib = inLib }

    fun title(title: String) = apply { assignedFields.set(1); onMutation(); this.title = title }

    fun recommend(recommend: Recommend?) = apply { assignedFields.set(2); onMutation(); this.recommend = recommend }

    fun book(book: Book) = apply { assignedFields.set(3); onMutation(); this.book = book }

    fun sensorData(sensorData: ItemSensorData) = apply { assignedFields.set(4); onMutation(); this.sensorData = sensorData }

    /**
     * Wraps the typed lambda in a QuadFunction that casts its arguments back, so invoking it with
     * values of other types throws ClassCastException.
     */
    fun listener(listener: (View, Book, Recommend?, ItemSensorData) -> Unit) = apply {
        assignedFields.set(5); onMutation()
        this.listener = QuadFunction { v, b, r, d -> listener(v as View, b as Book, r as Recommend?, d as ItemSensorData) }
    }

    fun visibleChangeListener(listener: ((Boolean, ItemSensorData) -> Unit)?) = apply { assignedFields.set(6); onMutation(); this.visibleChangeListener = listener }

    /**
     * Uses the same wrapping for three nullable arguments in a TriFunction.
     */
    fun fullVisibleChangeListener(listener: (Boolean?, String?, String?) -> Unit) = apply {
        assignedFields.set(7); onMutation()
        this.fullVisibleChangeListener = TriFunction { a, b, c -> listener(a as Boolean?, b as String?, c as String?) }
    }

    /**
     * Sets a string id through the base id and returns the concrete type, so the chained setters
     * remain available afterwards.
     */
    fun withStringId(id: String): DialogSixItemModel {
        super.id(id)
        return this
    }

    /**
     * Views here come only from buildView, so asking for a layout resource is an error.
     */
    @LayoutRes
    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun layout(@LayoutRes layoutRes: Int): EpoxyModel<Any> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    override fun spanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?): EpoxyModel<Any> {
        super.spanSizeOverride(spanSizeOverride)
        return this
    }

    /**
     * These overrides only delegate to the base and return this; their declared return type is
     * still EpoxyModel<Any>.
     */
    override fun id(id: Long): EpoxyModel<Any> {
        super.id(id)
        return this
    }

    override fun id(id1: Long, id2: Long): EpoxyModel<Any> {
        super.id(id1, id2)
        return this
    }

    override fun id(key1: CharSequence?): EpoxyModel<Any> {
        super.id(key1)
        return this
    }

    override fun id(key1: CharSequence?, id2: Long): EpoxyModel<Any> {
        super.id(key1, id2)
        return this
    }

    override fun id(key1: CharSequence?, vararg otherKeys: CharSequence?): EpoxyModel<Any> {
        super.id(key1, *otherKeys)
        return this
    }

    override fun id(vararg _ids: Number): EpoxyModel<Any> {
        super.id(*_ids)
        return this
    }

    override fun show(show: Boolean): EpoxyModel<Any> {
        super.show(show)
        return this
    }

    /**
     * Returning the total span count makes the row fill a whole line in a grid; with 3 spans, for
     * example, it returns 3.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun hide(): EpoxyModel<Any> {
        super.hide()
        return this
    }

    override fun show(): EpoxyModel<Any> {
        super.show()
        return this
    }

    /**
     * Clears the bits as well as the values, so a reset model fails addTo until book, sensorData
     * and title are set again through their setters.
     */
    override fun reset(): EpoxyModel<Any> {
        assignedFields.clear()
        inLib = false
        title = null
        recommend = null
        book = null
        sensorData = null
        listener = null
        visibleChangeListener = null
        fullVisibleChangeListener = null

        super.reset()
        return this
    }

    override fun toString(): String {
        return "DialogSixItemModel_{" +
                "inLib_Boolean=" + inLib +
                ", title_String=" + title +
                ", recommend_Recommend=" + recommend +
                ", book_Book=" + book +
                ", sensorData_ItemSensorData=" + sensorData +
                "}" +
                super.toString()
    }

    /**
     * Data fields compare by equals, but listeners compare only by whether they are null. Two
     * models that differ only in their listener instance are therefore equal.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is DialogSixItemModel -> false
            !super.equals(other) -> false
            inLib != other.inLib -> false
            title != other.title -> false
            recommend != other.recommend -> false
            book != other.book -> false
            sensorData != other.sensorData -> false
            (listener == null) != (other.listener == null) -> false
            (visibleChangeListener == null) != (other.visibleChangeListener == null) -> false
            (fullVisibleChangeListener == null) != (other.fullVisibleChangeListener == null) -> false
            else -> true
        }
    }

    /**
     * Mirrors equals: each listener adds 1 or 0 by presence. The nullable fields use Kotlin's
     * hashCode on a nullable receiver, which gives 0 for null, so a null title adds 31 * result +
     * 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        // 28629151 is 31^5
        result = 28629151 * result + (if (inLib) 1 else 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + recommend.hashCode()
        result = 31 * result + book.hashCode()
        result = 31 * result + sensorData.hashCode()
        result = 31 * result + (if (listener != null) 1 else 0)
        result = 31 * result + (if (visibleChangeListener != null) 1 else 0)
        result = 31 * result + (if (fullVisibleChangeListener != null) 1 else 0)
        return result
    }
}
