package com.briveto.app.ui.feedback.submit

import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obvevel.app.R

/**
 * The submit screen's picks: a picture from the picker joins the grid before the add tile (which
 * goes at four pictures), a picture's remove button takes it out (and brings the tile back), and a
 * type label becomes the feedback's type (1-based, as the lists name it).
 */
class SubmitFeedBackItemListener(private val fragment: SubmitFeedBackFragment) :
    ActivityResultCallback<Uri?>, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    override fun onActivityResult(result: Uri?) {
        if (result == null) return
        val adapter = fragment.imgAdapter
        val images = adapter.data.filterIsInstance<SubmitFeedBackImgEntity>().size
        if (images >= 4) return
        adapter.addData(images, listOf(SubmitFeedBackImgEntity(result)))
        if (images + 1 >= 4) adapter.remove(adapter.data.indexOf(adapter.addItem))
        fragment.updateImgCount()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (view?.id != R.id.item_feed_back_img_remove) return
        val images = fragment.imgAdapter
        images.remove(position)
        if (!images.data.contains(images.addItem)) images.addData(images.addItem)
        fragment.updateImgCount()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val labels = fragment.labelAdapter
        val old = labels.selectedPosition
        labels.selectedPosition = position
        fragment.feedType = position + 1
        labels.notifyItemChanged(old)
        labels.notifyItemChanged(position)
    }
}
