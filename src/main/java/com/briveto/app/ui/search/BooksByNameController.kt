/*
 * Builds the Epoxy list of books that match a searched name, with a footer under a non-empty list.
 * setCurData stores the name and the list and then rebuilds. clearData sets a flag that makes the
 * next build add no models at all.
 */
package com.briveto.app.ui.search

import com.airbnb.epoxy.TypedEpoxyController
import com.briveto.app.ui.home.model_helpers.EpoxyOnItemClickListener
import app.search2.SearchBook

class BooksByNameController : TypedEpoxyController<List<SearchBook>>() {
    private var bookName = ""
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null
    private var clearData = true

    override fun buildModels(data: List<SearchBook>?) {
        // While the flag is set, even a non-empty list renders nothing until setCurData runs.
        if (clearData) return

        data?.forEach { item ->
            // The id comes from the book id. A click reports type 1 with the book name as its data.
            SearchBookByNameItem_()
                .withId("searchBookByNameItem ${item.id}")
                .book(item)
                .bookName(bookName)
                .rewards { book ->
                    onItemClicked(1, book.name)
                }
                .addTo(this)
        }
        // The footer has a fixed id, so at most one exists, and it shows only when the data has at
        // least one book.
        if (data.isNullOrEmpty().not()) {
            val footer = SearchBookFooterItem_()
            footer.id("searchBookFooterItem")
            footer.bookName = bookName
            add(footer)
        }
    }

    private fun onItemClicked(type: Int, itemData: Any? = null, action: String? = null) {
        epoxyOnItemClickListener?.onClick(type, itemData, action)
    }

    fun clearData() {
        clearData = true
        setData(emptyList())
    }

    fun setCurData(bookName: String, data: List<SearchBook>) {
        clearData = false
        // The name is stored before setData because buildModels reads it for each item and for the
        // footer.
        this.bookName = bookName
        setData(data)
    }

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }
}
