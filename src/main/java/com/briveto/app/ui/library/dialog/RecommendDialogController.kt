/*
 * Builds one dialogSixItem model for each book in the current Recommend, and marks books whose id
 * is in `bookIds` as already in the library. setData stores the recommend and rebuilds. setBookIds
 * replaces the id list and rebuilds only when data exists. Item callbacks go to the listeners set
 * through the set* methods: add-library clicks are sent as type 12 with the book, other clicks as
 * type 1 with a (book, recommend) pair and sensor data, and visibility changes are forwarded.
 * Listener fields are read only when a callback fires, so they may be set before or after the
 * data.
 */
package com.briveto.app.ui.library.dialog

import com.airbnb.epoxy.EpoxyController
import com.obvevel.app.R
import com.briveto.app.ui.home.ItemSensorData
import com.briveto.app.ui.home.model_helpers.EpoxyOnItemClickListener
import app.functions2.TriFunction
import app.model.Recommend

class RecommendDialogController : EpoxyController() {

    /**
     * Stays null until setData is called; while it is null, buildModels emits no models.
     */
    private var data: Recommend? = null
    private val bookIds = mutableListOf<Int>()

    override fun buildModels() {
        if (data != null) {
            val books = data!!.data
            books.forEachIndexed { index, book ->
                dialogSixItem {
                    // Adding the index keeps ids unique when a book appears twice. For example,
                    // book 7 at indexes 0 and 2 gives "dialogSixItem 7 0" and "dialogSixItem 7 2".
                    id("dialogSixItem ${book.id} $index")

                    // A recommend with a null name makes the whole model build throw.
                    title(data!!.name ?: throw IllegalArgumentException("title cannot be null"))
                    book(book)
                    recommend(data)
                    sensorData(
                        ItemSensorData(
                            indexInGroup = index,
                            indexInPage = index,
                            uiType = 6112,
                            bookId = book.id.toString(),
                            recommendId = data!!.id.toString(),
                            tag = book.bookTag
                        )
                    )

                    val id = book.id
                    // This is a linear list lookup, repeated for every book.
                    if (bookIds.contains(id)) {
                        inLib(true)
                    } else {
                        inLib(false)
                    }

                    // Only a view with id add_library counts as the add action. Any other view,
                    // including the row root, is reported as type 1.
                    listener { view, clickedBook, recommend, sensorData ->
                        if (view.id == R.id.add_library) {
                            onItemClicked(12, clickedBook)
                        } else {
                            onItemClicked(1, Pair(clickedBook, recommend), sensorData = sensorData)
                        }
                    }
                    // The `!!` operators throw if the item ever passes null values.
                    visibleChangeListener { visible, sensorData ->
                        onItemVisibleChangeListener(visible!!, sensorData!!)
                    }
                    // Only the recommend id and the flag are passed on; the second argument is
                    // dropped.
                    fullVisibleChangeListener { fullVisible, _, recommendId ->
                        onItemFullVisibleChangeListener(recommendId.toString(), fullVisible!!)
                    }
                }
            }
        }
    }

    private var bookItemFullVisibleChangeListener: TriFunction? = null

    private var bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    fun setData(recommend: Recommend) {
        this.data = recommend
        requestModelBuild()
    }

    fun setBookIds(bookIds: List<Int>) {
        // Clearing before adding means the new ids replace the old set instead of merging with it.
        this.bookIds.clear()
        this.bookIds.addAll(bookIds)

        // With no data there is nothing to rebuild; a later setData builds models using these ids.
        if (data != null) {
            requestModelBuild()
        }
    }

    fun setOnBookItemFullVisibleChangeListener(bookItemFullVisibleChangeListener: TriFunction?) {
        this.bookItemFullVisibleChangeListener = bookItemFullVisibleChangeListener
    }

    fun setOnBookItemVisibleChangeListener(bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)?) {
        this.bookItemVisibleChangeListener = bookItemVisibleChangeListener
    }

    private fun onItemClicked(type: Int, itemData: Any? = null, action: String? = null, sensorData: ItemSensorData? = null) {
        // Does nothing when no click listener has been set.
        epoxyOnItemClickListener?.onClick(type, itemData, action, sensorData)
    }

    private fun onItemFullVisibleChangeListener(recommendId: String, fullVisible: Boolean) {
        // The third argument is always passed as 0.
        bookItemFullVisibleChangeListener?.invoke(recommendId, fullVisible, 0)
    }

    private fun onItemVisibleChangeListener(visible: Boolean, sensorData: ItemSensorData) {
        bookItemVisibleChangeListener?.invoke(visible, sensorData)
    }
}
