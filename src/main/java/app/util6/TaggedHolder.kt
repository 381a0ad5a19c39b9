/*
 * Pairs a tag with a target; the one-argument constructor builds the target from the tag, a
 * LinkedHashMap for 7 and an ArrayList otherwise. For tag 7, registerApplier keys view appliers by
 * widget simple class name, and applyToViews walks a view tree, running the applier that matches
 * each leaf view's class name.
 */
package app.util6

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.skin.ViewApplier
import java.util.LinkedHashMap

class TaggedHolder {

    val tag: Int
    val target: Any

    constructor(target: Any, tag: Int) {
        this.tag = tag
        this.target = target
    }

    /**
     * The tag also selects the backing container. Tag 7 holds the view appliers by widget name.
     */
    constructor(params: Int) {
        this.tag = params
        when (params) {
            7 -> {
                this.target = LinkedHashMap<Any, Any>()
            }
            else -> {
                this.target = ArrayList<Any>()
            }
        }
    }

    fun registerApplier(name: String, applier: ViewApplier) {
        // The cast holds only for a tag-7 holder; registering a name twice keeps the later
        // applier.
        val map = target as LinkedHashMap<Any, Any>
        map[name] = applier
    }

    /** Whether a widget of this (layout tag) name has an applier. */
    fun hasApplier(name: String): Boolean = (target as LinkedHashMap<Any, Any>).containsKey(name)

    fun applyToViews(context: Context, rootView: View) {
        val targetMap = target as LinkedHashMap<Any, Any>
        if (rootView !is ViewGroup) {
            (targetMap.get(rootView.javaClass.simpleName) as ViewApplier?)?.apply(
                context,
                rootView
            )
            return
        }

        for (i in 0 until rootView.childCount) {
            val child = rootView.getChildAt(i)
            // Groups are descended into, never matched themselves; only a non-group root is
            // matched directly.
            if (child is ViewGroup) {
                applyToViews(context, child)
            } else {
                (targetMap[child.javaClass.simpleName] as ViewApplier?)?.apply(
                    context,
                    child
                )
            }
        }
    }
}
