/*
 * Binds each FolderInfo into an item_collection row, showing the folder name and a formatted book
 * count. Items are typed as Any but cast to FolderInfo, so any other item type throws
 * ClassCastException.
 */
package com.briveto.app.ui.library.folder

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R

class FolderListAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_collection) {
    override fun convert(helper: BaseViewHolder, item: Any) {
        // Destructuring follows the constructor order: folderName first, then folderSize.
        val (itemName, bookNum) = item as FolderInfo
        helper.setText(R.id.collection_name, itemName)
            .setText(R.id.collection_book_num, String.format(mContext.getString(R.string.book_total), bookNum))
    }
}
