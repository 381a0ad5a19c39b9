/*
 * A FrameLayout carrying optional callbacks set by its host; touch events reach its children only
 * while dispatch is true.
 */
package app.framework.common.ui.reader_group.extra

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout
import app.text.layout.TextLayout

class ExtraView(context: Context) : FrameLayout(context) {
    var refreshExtraData: ((Any) -> Unit)? = null
    var onShowPause: (() -> Unit)? = null
    var onShowResume: (() -> Unit)? = null
    var onRecycle: (() -> Unit)? = null
    var onReDraw: ((textLayout: TextLayout) -> Unit)? = null
    var dispatch: Boolean = false

    /**
     * When dispatch is false this returns false, so the touch is not consumed and children never
     * see it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (dispatch) {
            super.dispatchTouchEvent(ev)
        } else {
            dispatch
        }
    }
}
