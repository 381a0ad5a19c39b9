/*
 * Lists read-log rows and supports selecting several of them. selectedBookIds decides each row's
 * checkbox, editMode decides whether the checkboxes show, and countSubject publishes selected
 * counts to observers. Code that changes the selection sets directly must also emit a count and
 * refresh the list; clearSelection does all three for the empty case.
 */
package com.briveto.app.ui.history

import android.view.ViewGroup
import android.widget.ImageView
import androidx.collection.ArraySet
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import io.reactivex.subjects.PublishSubject
import app.model.ReadLogDetail
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HistorySelectAdapter :
    BaseQuickAdapter<ReadLogDetail, BaseViewHolder>(arrayListOf()) {

    /**
     * Only the ids decide checkbox state in convert. The positions are kept alongside but not read
     * here.
     */
    val selectedBookIds = ArraySet<Int>(0)
    val selectedPositions = ArraySet<Int>(0)

    /**
     * Read only at bind time, so a change shows only after the rows are rebound.
     */
    var editMode = false
    /**
     * A PublishSubject, so a subscriber added later does not get earlier counts.
     */
    val countSubject = PublishSubject.create<Int>()

    fun clearSelection() {
        selectedBookIds.clear()
        selectedPositions.clear()
        countSubject.onNext(0)
        notifyDataSetChanged()
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createBaseViewHolder(parent, R.layout.item_history_list)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        convert(holder, getItem(position))
    }

    // Positions include the header rows, so they are shifted before reading the data list.
    override fun getItem(position: Int): ReadLogDetail {
        // For example, with one header row, position 1 reads mData[0].
        return mData[position - headerLayoutCount]
    }

    override fun convert(helper: BaseViewHolder, item: ReadLogDetail) {
        // The pattern comes from resources and uses the default locale. A new formatter is built
        // for each bind.
        val dateFormat =
            SimpleDateFormat(mContext.getString(R.string.datetime_format_seconds), Locale.getDefault())
        // readTime is in seconds and Date takes milliseconds; for example, 90 becomes 90000. The
        // Long literal makes the product a Long.
        val updateTime = dateFormat.format(Date(item.readTime * 1000L))
        val readProgressText = mContext.getString(R.string.history_read_progress)
        // The chapter title is placed into the progress template. An empty title, as the callback
        // substitutes for a missing one, leaves that slot blank.
        helper.setText(R.id.history_item_book_name, item.bookName)
            .setText(R.id.history_item_book_time, updateTime)
            .setText(R.id.history_item_book_chapter, String.format(readProgressText, item.chapterTitle))
            .setChecked(R.id.history_item_book_checkbox, selectedBookIds.contains(item.bookId))
            .setVisible(R.id.history_item_book_checkbox, editMode)

        // A placeholder shows while loading, and the default cover replaces any cover that fails,
        // including an empty URL.
        val imageView: ImageView = helper.getView(R.id.history_item_book_cover)
        Glide.with(mContext)
            .load(item.bookCover)
            .apply(
                RequestOptions().placeholder(R.drawable.place_holder_cover)
                    .error(R.drawable.default_cover)
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }
}
