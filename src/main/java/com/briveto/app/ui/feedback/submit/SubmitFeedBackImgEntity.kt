/*
 * Wraps a picked image Uri as item type 0 for a multi-item adapter.
 */
package com.briveto.app.ui.feedback.submit

import android.net.Uri
import com.chad.library.adapter.base.entity.MultiItemEntity

class SubmitFeedBackImgEntity(val imgUri: Uri) : MultiItemEntity {

    override fun getItemType(): Int = 0

}
