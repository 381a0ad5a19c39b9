package com.briveto.app.ui.bookdetail

import android.content.Context
import android.util.AttributeSet
import elritix.io.component.widget.ExpandableTextView

/** The book's intro, folded until tapped; each tap tells the fold listener whether it is folded now. */
class FolderTextView(
    context: Context,
    attrs: AttributeSet?
) : ExpandableTextView(context, attrs) {

    private var foldListener: ((Boolean) -> Unit)? = null

    fun setFoldListener(listener: ((Boolean) -> Unit)?) {
        foldListener = listener
    }

    override fun onToggled(expanded: Boolean) {
        foldListener?.invoke(!expanded)
    }
}
