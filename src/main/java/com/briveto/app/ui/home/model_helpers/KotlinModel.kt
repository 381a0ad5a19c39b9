package com.briveto.app.ui.home.model_helpers

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import jq.b_2
import kotlin.reflect.KProperty

/**
 * A sub class of EpoxyModel that keeps the bound view and lets view properties be
 * delegated directly in the model.
 */
abstract class KotlinModel(
    private val layoutRes: Int
) : EpoxyModel<View>() {

    /**
     * Non-null only between bind and unbind; the delegates read it at access time.
     */
    private var view: View? = null

    abstract fun bind()

    /**
     * Keeps the bound view for the property delegates and then calls [bind].
     */
    override fun bind(view: View) {
        // Set before bind() so the delegated properties resolve against this view.
        this.view = view
        bind()
    }

    public override fun getDefaultLayout() = layoutRes

    /**
     * Drops the bound view.
     */
    override fun unbind(view: View) {
        this.view = null
    }

    /** Delegate that looks up the view with [id] in the currently bound view. */
    fun <V : View> bind(id: Int): b_2<KotlinModel, V> =
        object : b_2<KotlinModel, V> {
            // Looked up on every access; throws if no view is bound or the id is absent.
            override fun getValue(thisRef: KotlinModel, property: KProperty<*>): V =
                view?.findViewById(id)
                    ?: error("View ID $id for '${property.name}' not found.")
        }

}
