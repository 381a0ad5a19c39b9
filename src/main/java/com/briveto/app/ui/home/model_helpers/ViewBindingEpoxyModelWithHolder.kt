/*
 * Subclasses supply T.bind(), which bind runs with the holder's viewBinding, cast to T unchecked,
 * as receiver.
 */
package com.briveto.app.ui.home.model_helpers

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyModelWithHolder
import androidx.viewbinding.ViewBinding

/**
 * 使用 ViewBinding 来实现 Epoxy 的 EpoxyModelWithHolder 抽象类
 */
abstract class ViewBindingEpoxyModelWithHolder<T : ViewBinding> : EpoxyModelWithHolder<ViewBindingHolder>() {

    public override fun createNewHolder(parent: ViewParent): ViewBindingHolder {
        // Gives the holder the concrete subclass's Class and does not use parent.
        return ViewBindingHolder(this::class.java)
    }

    @Suppress("UNCHECKED_CAST")
    override fun bind(holder: ViewBindingHolder) {
        (holder.viewBinding as T).bind()
    }

    abstract fun T.bind()

}
