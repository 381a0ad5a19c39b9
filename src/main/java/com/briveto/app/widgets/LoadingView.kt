/*
 * View whose background is a loading animation drawn in the accent colour. The animation starts on
 * creation. It is started or stopped as reported visibility turns visible or not.
 */
package com.briveto.app.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.obvevel.app.R
import app.loading.LoadingDrawable

class LoadingView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val loadingDrawable: LoadingDrawable

    init {
        val colorAccent = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorAccent))
        loadingDrawable = LoadingDrawable(colorAccent)
        // As the background, the drawable is painted in the normal background pass, so onDraw adds
        // nothing.
        background = loadingDrawable
        loadingDrawable.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // visibility belongs to changedView, which may be an ancestor. INVISIBLE and GONE both
        // stop the animation.
        if (visibility == VISIBLE) {
            if (!loadingDrawable.isRunning) {
                loadingDrawable.start()
            }
        } else {
            if (loadingDrawable.isRunning) {
                loadingDrawable.stop()
            }
        }
    }
}
