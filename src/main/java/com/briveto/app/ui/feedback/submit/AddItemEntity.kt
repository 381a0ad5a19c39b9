package com.briveto.app.ui.feedback.submit

import com.chad.library.adapter.base.entity.MultiItemEntity

/** The submit grid's "add a picture" tile; its item type is 1. */
class AddItemEntity : MultiItemEntity {
    override fun getItemType(): Int = 1
}
