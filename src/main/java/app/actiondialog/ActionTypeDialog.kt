package app.actiondialog

import android.app.Dialog
import android.content.Context
import android.graphics.RectF
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import app.binding.DialogUserActionTypeBinding
import com.bumptech.glide.Glide
import com.briveto.app.DismissDispatcher
import com.bytedance.sdk.openadsdk.activity.single.a_2
import com.obvevel.app.R
import okhttp3.r_2
import useraction.model.UserActionPopActionDetail

/**
 * Popup types 1 to 3 (variants 0 to 2): the action's image, where a tap in its cancel area closes the
 * popup and one in its confirm area opens the action (group.deny.app.widgets.AreaClickView). The
 * areas are fractions of the image (left, top, right, bottom). The variant places the popup: in the
 * middle, at the bottom or at the top of the screen.
 */
class ActionTypeDialog(context: Context, private val variant: Int) : Dialog(context), ActionDialogContract {
    val mBinding: DialogUserActionTypeBinding = DialogUserActionTypeBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.dialog_user_action_type, null, false)
    )
    private var pageName = ""
    var clickListener: a_2? = null
    private var buttonListener: a_2? = null

    override fun setPage(page: String) {
        pageName = page
    }

    override fun setOnActionListener(listener: a_2) {
        clickListener = listener
    }

    override fun setOnButtonClickListener(listener: a_2) {
        buttonListener = listener
    }

    override fun setOnCloseListener(listener: DismissDispatcher) {
        setOnDismissListener(listener)
    }

    override fun bindData(detail: UserActionPopActionDetail) {
        setContentView(mBinding.root)
        window?.setGravity(listOf(Gravity.CENTER, Gravity.BOTTOM, Gravity.TOP)[variant])
        mBinding.areaClickView.mCancelArea = area(detail.cancelRectF)
        mBinding.areaClickView.mConfirmArea = area(detail.confirmRectF)
        mBinding.areaClickView.adSession = r_2(this, detail)
        if (detail.image.isNotEmpty()) {
            Glide.with(context).load(detail.image).placeholder(R.drawable.place_holder_cover).into(mBinding.areaClickView)
        }
    }

    /** The confirm area's tap: the action's button listener opens its link and closes the popup. */
    fun handleConfirm(view: View) {
        buttonListener?.onClick(view)
    }

    private fun area(rect: FloatArray) = if (rect.size == 4) RectF(rect[0], rect[1], rect[2], rect[3]) else RectF()
}
