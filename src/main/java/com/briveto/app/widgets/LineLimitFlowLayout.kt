package com.briveto.app.widgets

import android.content.Context
import android.util.AttributeSet
import elritix.io.component.widget.FlowLayout

/** A FlowLayout of one row: tags that don't fit it are left out of sight. */
class LineLimitFlowLayout(
    context: Context,
    attrs: AttributeSet?
) : FlowLayout(context, attrs) {

    override val maxLines: Int = 1
}
