/*
 * An image view that acts on taps inside two rectangles given as fractions of its size. A tap in
 * the cancel area closes the dialog held in adSession and passes a click to the dialog's listener.
 * A tap in the confirm area runs the dialog's confirm handling and records a popup click.
 * mCancelArea, mConfirmArea and adSession must all be set before the first touch, because the
 * handler reads them without checks.
 */
package group.deny.app.widgets

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import app.actiondialog.ActionTypeDialog
import app.core2.AppGlobals
import okhttp3.r_2
import useraction.model.UserActionPopActionDetail
import com.xm.analytics.SensorsEvents

class AreaClickView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(
    context,
    attrs
) {
    var adSession: r_2? = null
    lateinit var mCancelArea: RectF
    lateinit var mConfirmArea: RectF

    override fun onDraw(
        canvas: android.graphics.Canvas
    ) {
        super.onDraw(canvas)
    }

    override fun onTouchEvent( event: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked; other events go straight to the default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            val x = event.getX()
            val y = event.getY()
            // the areas are stored as fractions of the view size
            if (mCancelArea.contains(
                    x / width,
                    y / height
                )
            ) {
                val adsession2 = adSession!!
                val dialog = adsession2.a as ActionTypeDialog
                val binding = dialog.mBinding
                val view = binding.areaClickView
                dialog.dismiss()
                val listener = dialog.clickListener as com.bytedance.sdk.openadsdk.activity.single.a_2?
                listener?.onClick(view)

                // Returning true uses up the touch, so the image view's default handling does not
                // run.
                return true
            } else if (mConfirmArea.contains(x / width, y / height)) {
                val adSession2 = adSession!!
                val actionDetail = adSession2.b as UserActionPopActionDetail
                val dialog = adSession2.a as ActionTypeDialog
                val binding = dialog.mBinding
                val view2 = binding.areaClickView
                dialog.handleConfirm(view2)

                SensorsEvents.trackPopupClick(
                    actionDetail.id.toString(),
                    "2",
                    actionDetail.popPosition,
                    actionDetail.eventId,
                    actionDetail.groupId,
                    AppGlobals.getCountText())
                return true
            }
            // The not-null assertion still requires adSession to be set when a tap misses both
            // areas.
            adSession!!
        }
        return super.onTouchEvent(event)
    }
}
