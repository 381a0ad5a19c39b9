package group.deny.highlight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ui.gravity.HighlightTarget
import group.deny.highlight.shape.HighlightShape

/**
 * The highlight guide of the app's guide library copy (group.deny.highlight; the class is missing from the tree): a
 * mask over the screen that leaves the views of one step lit, each with its tip beside it as its
 * [HighlightTarget] places it. The steps in [highlightParams] show in turn, a tap moves on, and after the last one
 * the mask goes and [dismissCallback] runs. A released guide takes no more steps and shows no more.
 */
class HighlightGuide(private val root: ViewGroup) {

    constructor(activity: FragmentActivity) : this(activity.findViewById<ViewGroup>(android.R.id.content))

    constructor(fragment: Fragment) : this(fragment.requireActivity())

    @JvmField
    var released = false

    @JvmField
    val highlightParams = ArrayList<List<Any?>>()

    @JvmField
    val maskContainer = MaskContainer(root.context, this)

    @JvmField
    var dismissCallback: Function0<*>? = null

    private var step = -1

    fun show() {
        if (released || step >= 0) return
        root.addView(maskContainer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        next()
    }

    /** The next step, or the end of the guide after the last one. */
    fun next() {
        step++
        if (step >= highlightParams.size) {
            dismiss()
            return
        }
        maskContainer.showStep(highlightParams[step].filterIsInstance<HighlightTarget>())
    }

    fun dismiss() {
        if (released) return
        released = true
        root.removeView(maskContainer)
        dismissCallback?.invoke()
    }

    /**
     * The mask: its colour (setBackgroundColor) over the screen, with the lit views cut out in their shapes, and the
     * tips laid out beside them. HEART puts a tip below its view, ROUND_RECTANGLE lines up the starts, ARROW and OVAL
     * the ends; the insets move it on from there, and it stays inside the mask.
     */
    class MaskContainer(context: Context, private val guide: HighlightGuide) : FrameLayout(context) {
        private var maskColor = Color.parseColor("#99000000")
        private var enableHighlight = true
        private var interceptBackPressed = false
        private var targets: List<HighlightTarget> = emptyList()
        private val tips = LinkedHashMap<View, HighlightTarget>()
        private val location = IntArray(2)
        private val clear = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        init {
            setWillNotDraw(false)
            isFocusableInTouchMode = true
            setOnClickListener { guide.next() }
        }

        override fun setBackgroundColor(color: Int) {
            maskColor = color
            invalidate()
        }

        fun setEnableHighlight(enable: Boolean) {
            enableHighlight = enable
            invalidate()
        }

        fun setInterceptBackPressed(intercept: Boolean) {
            interceptBackPressed = intercept
        }

        fun showStep(step: List<HighlightTarget>) {
            removeAllViews()
            tips.clear()
            targets = step
            for (target in step) {
                val tip = if (target.position != -1) LayoutInflater.from(context).inflate(target.position, this, false) else target.targetView
                if (tip != null) {
                    (tip.parent as? ViewGroup)?.removeView(tip)
                    addView(tip, tip.layoutParams ?: LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                    tips[tip] = target
                }
            }
            requestFocus()
            requestLayout()
            invalidate()
        }

        /** The lit view's rect in the mask, widened by the offsets, kept in the target's bounds. */
        private fun locate(target: HighlightTarget) {
            val anchor = target.anchorView ?: return
            anchor.getLocationInWindow(location)
            val x = location[0]
            val y = location[1]
            getLocationInWindow(location)
            val left = (x - location[0]).toFloat()
            val top = (y - location[1]).toFloat()
            target.bounds.set(left - target.offsetX, top - target.offsetY,
                left + anchor.width + target.offsetX, top + anchor.height + target.offsetY)
        }

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            super.onLayout(changed, left, top, right, bottom)
            for (target in targets) locate(target)
            for ((tip, target) in tips) {
                val rect = target.bounds
                var x = rect.left
                var y = rect.top
                for (place in target.styles) {
                    when (place) {
                        app.ui.gravity.HighlightShape.HEART -> y = rect.bottom
                        app.ui.gravity.HighlightShape.ROUND_RECTANGLE -> x = rect.left
                        app.ui.gravity.HighlightShape.ARROW, app.ui.gravity.HighlightShape.OVAL -> x = rect.right - tip.measuredWidth
                    }
                }
                x += target.insets.left - target.insets.right
                y += target.insets.top
                val tipLeft = x.toInt().coerceIn(0, maxOf(0, width - tip.measuredWidth))
                val tipTop = y.toInt().coerceIn(0, maxOf(0, height - tip.measuredHeight))
                tip.layout(tipLeft, tipTop, tipLeft + tip.measuredWidth, tipTop + tip.measuredHeight)
            }
        }

        override fun dispatchDraw(canvas: Canvas) {
            if (enableHighlight) {
                val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
                canvas.drawColor(maskColor)
                for (target in targets) {
                    val shape = target.shape ?: HighlightShape(0f, 0f, 0f).also { target.shape = it }
                    shape.rect = target.bounds
                    val path: Path = shape.pathLazy.value
                    path.reset()
                    path.addRoundRect(target.bounds, shape.width, shape.height, Path.Direction.CW)
                    shape.paint.xfermode = clear
                    canvas.drawPath(path, shape.paint)
                }
                canvas.restoreToCount(layer)
            }
            super.dispatchDraw(canvas)
        }

        override fun dispatchKeyEvent(event: KeyEvent): Boolean {
            if (interceptBackPressed && event.keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP) guide.dismiss()
                return true
            }
            return super.dispatchKeyEvent(event)
        }
    }
}
