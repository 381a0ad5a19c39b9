/*
 * Lists books with their download progress in two modes. Normal mode shows each row's state icon
 * and cancel button; select mode shows a checkbox and tints the selected rows. Selection is kept
 * as a set of book ids plus a set of positions. Each bulk change pushes the new count through
 * selectionSubject and then rebinds every row. selectMode is read only during binding, so a change
 * to it shows only after the rows are rebound.
 */
package com.briveto.app.ui.download.manage

import android.view.ViewGroup
import android.widget.ImageView
import androidx.collection.ArraySet
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import io.reactivex.subjects.PublishSubject
import app.model.Download
import java.util.ArrayList

/**
 * 数据项会切换到选择状态和正常状态
 * 各个状态的样式要单独设置
 */
class DownloadSelectAdapter : BaseQuickAdapter<Download, BaseViewHolder>(ArrayList()) {

    var selectMode = false

    /**
     * Holds the book ids of checked rows. Binding checks and tints a row by its book id, so rows
     * that share an id appear selected together.
     */
    val selectedIds = ArraySet<Int>()

    /**
     * Holds list positions, not chapter numbers; selectAllPositions fills it with the indexes 0
     * through the last index.
     */
    val selectedChapters = ArraySet<Int>()
    val selectionSubject = PublishSubject.create<Int>()

    /**
     * 将之前选中的id清空
     */
    fun clearSelection() {
        selectedIds.clear()
        selectedChapters.clear()
        selectionSubject.onNext(0)
        notifyDataSetChanged()
    }

    /** Selects every row, as the select-all box does. */
    fun selectAllPositions() {
        selectedIds.addAll(mData.map { it.bookId })
        selectedChapters.addAll(mData.indices)
        // The count emitted is the number of distinct book ids, which can be smaller than the
        // number of rows.
        selectionSubject.onNext(selectedIds.size)
        notifyDataSetChanged()
    }

    fun selectedBookIds(): Set<Int> = selectedIds.toSet()

    override fun getItem(position: Int): Download {
        // position counts header views, so with one header, position 1 maps to mData[0].
        return mData[position - headerLayoutCount] as Download
    }

    override fun convert(helper: BaseViewHolder, item: Download) {
        val download = item
        helper.itemView.setBackgroundResource(if (selectedIds.contains(download.bookId) && selectMode) {
            R.color.color_F7F8FC
        }
        else {
            R.color.white
        })
        fun getTipStringRes(state: Int): Int {
            return when (state) {
                0 -> R.string.download_list_chapter_downloaded
                1 -> R.string.download_list_chapter_to_be_downloaded
                else -> R.string.download_list_chapter_downloading
            }
        }
        val state = download.downloadState

        // State 0 reports the downloaded chapter count, and states 1 and 2 report the downloading
        // count, which is formatted into the string that matches the state.
        val integer = if (state == 0) {
            download.downloadedChapterNum
        }
        else {
            download.downloadingChapterNum
        }
        helper.setText(R.id.download_item_book_name, download.bookName).setText(R.id.download_item_book_subclass,
            download.subClassName).setText(R.id.download_item_book_chapter_num,
            mContext.getString(getTipStringRes(state), integer)).setChecked(R.id.download_item_book_checkbox,
            selectedIds.contains(download.bookId)).setGone(R.id.download_item_state, !selectMode && state != 0).setGone(
            R.id.download_item_cancel, !selectMode && state != 0).setGone(R.id.download_item_book_checkbox,
            selectMode).addOnClickListener(R.id.download_item_cancel)
        val coverView = helper.getView<ImageView>(R.id.download_item_book_cover)
        Glide.with(coverView).load(download.cover?.vert)
            .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover))
            .transition(DrawableTransitionOptions.withCrossFade()).into(coverView)
        val stateView = helper.getView<ImageView>(R.id.download_item_state)
        // Only state 2 gets the downloading icon. Every other state gets the pending icon, which
        // is hidden for state 0 anyway.
        if (state == 2) {
            stateView.setImageResource(R.drawable.ic_edit_download_state_downloading)
        }
        else {
            stateView.setImageResource(R.drawable.ic_edit_download_state_pending)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = createBaseViewHolder(parent, R.layout
        .item_download_list)


}
