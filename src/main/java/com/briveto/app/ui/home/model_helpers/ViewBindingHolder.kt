package com.briveto.app.ui.home.model_helpers

import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyHolder
import java.lang.reflect.ParameterizedType

/**
 * The holder of a ViewBindingEpoxyModelWithHolder: it binds the item view with the binding class
 * that the model names as its type argument (that class's static bind(View)).
 */
class ViewBindingHolder(private val epoxyModelClass: Class<*>) : EpoxyHolder() {
    lateinit var viewBinding: ViewBinding

    override fun bindView(itemView: View) {
        var type = epoxyModelClass.genericSuperclass
        var cls: Class<*>? = epoxyModelClass
        // Generated models (Xxx_) extend the written model, which names the binding.
        while (type !is ParameterizedType && cls != null) {
            cls = cls.superclass
            type = cls?.genericSuperclass
        }
        val bindingClass = (type as ParameterizedType).actualTypeArguments[0] as Class<*>
        viewBinding = bindingClass.getMethod("bind", View::class.java).invoke(null, itemView) as ViewBinding
    }
}
