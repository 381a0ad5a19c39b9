/*
 * Pager title that is centred, single-line and ellipsized at the end, with side padding from
 * CommonUtils.dpToPx(10.0). It stores text sizes plus bold and stress flags for callers; both
 * sizes start at 12.
 */
package com.briveto.app.widgets

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import app.util6.CommonUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class TextSizeTransitionPageTitleView(context: Context) :
    SimplePagerTitleView(context) {

    var normalTextSize = 0F
    var selectedTextSize = 0F
    var textBold = false
    var stressIfSelected = false

    init {
        gravity = Gravity.CENTER
        val padding = CommonUtils.dpToPx(10.0)
        setPadding(padding, 0, padding, 0)
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.END
        normalTextSize = 12F
        selectedTextSize = 12F
    }
}
