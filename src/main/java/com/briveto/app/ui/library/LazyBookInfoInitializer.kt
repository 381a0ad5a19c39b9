package com.briveto.app.ui.library

import android.view.View
import com.obvevel.app.R
import app.binding.BookItemBinding
import kotlin.jvm.internal.Ref

/**
 * Supplies lazily computed values. Kind 0 inflates the binding, kind 1 reads the folder flag, and
 * any other kind builds guide parameters around the view held in the ObjectRef.
 */
class LazyBookInfoInitializer(
    val owner: Any?,
    val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return BookItemBinding.bind(
                    (owner as BookInfoDialogFragment).layoutInflater
                        .inflate(R.layout.dialog_book_info, null, false)
                )
            }
            1 -> {
                return (owner as BookInfoDialogFragment).arguments?.getBoolean(
                    "is_folder_book",
                    false,
                ) ?: false
            }
            else -> {
                /* [library] the guides wait on the highlight engine (group.deny.highlight, ao.*)
                // element is read when invoke runs, so it must already be set by then.
                val viewRef = owner as Ref.ObjectRef<View>
                val parameter = ao.c_2()
                parameter.a = viewRef.element
                parameter.b = R.layout.layout_library_drag_long_click_guide
                parameter.d = group.deny.highlight.shape.a_2(ll.a_2.t(8.0F), ll.a_2.t(8.0F), 0.0F)
                parameter.f = ll.a_2.t(2.5F)
                parameter.g = ll.a_2.t(1.5F)
                val constraints = ao.a_2.h.a(ao.a_2.g)
                parameter.i.clear()
                parameter.i.addAll(constraints)
                parameter.h = ao.d_2(
                    0,
                    ll.a_2.t(4.0F).toInt(),
                    0,
                    13,
                )
                return parameter
                */
                return null
            }
        }
    }
}
