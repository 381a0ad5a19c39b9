/*
 * A view that fills its whole area with a vertical linear gradient from startColor at the bottom
 * edge to endColor at the top.
 */
package app.framework.common.ui.reader_group.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.obvevel.app.R
import app.ui.sameauthor.ObjectFactory

/**
 * 裁剪边
 */
class TailorView(
    context: Context?,
    set: AttributeSet?
) : View(context, set, -1) {
    /**
     * Created on first use by ObjectFactory(3) and reused across draws; only its shader is
     * replaced each frame.
     */
    private val paint: Paint by lazy(ObjectFactory(3) as () -> Paint)
    var startColor: Int? = null
    var endColor: Int? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Colors left null default to transparent on the first draw, which makes the !! below
        // non-null.
        if (startColor == null) {
            startColor = ContextCompat.getColor(context, R.color.transparent)
        }
        if (endColor == null) {
            endColor = ContextCompat.getColor(context, R.color.transparent)
        }
        paint.shader = LinearGradient(
            0f,
            height.toFloat(),
            0f,
            0f,
            startColor!!,
            endColor!!,
            Shader.TileMode.CLAMP
        )
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }
}
