/*
 * Builds an Epoxy list of the books in a popup detail and forwards item clicks to one listener. A
 * book is marked as in the library when its id is in the stored id list. setData stores the detail
 * and always rebuilds. setBookIds replaces the ids but rebuilds only once a detail is present, so
 * the ids may arrive before or after the detail. Each click reaches the listener with a type code
 * chosen by which view was tapped.
 */
package com.briveto.app.view.actiondialog

import com.airbnb.epoxy.EpoxyController
import com.obvevel.app.R
import com.briveto.app.ui.home.model_helpers.EpoxyOnItemClickListener
import ui.dialogSixItem
import useraction.model.UserActionPopActionDetail

class DialogSixController : EpoxyController() {
    private var data: UserActionPopActionDetail? = null
    /**
     * Owned by the controller: setBookIds copies the given ids into it rather than keeping the
     * caller's list.
     */
    private val bookIds = mutableListOf<Int>()
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

    override fun buildModels() {
        data?.run {
            books.forEachIndexed { index, book ->
                dialogSixItem {
                    // The index keeps model ids unique when a book appears twice, since Epoxy
                    // needs distinct ids; book 7 at positions 0 and 3 gives "dialogSixItem 7 0"
                    // and "dialogSixItem 7 3".
                    id("dialogSixItem ${book.id} $index")
                    title(title)
                    book(book)
                    // Read on every build, so a later setBookIds call updates the in-library flags
                    // through its rebuild.
                    inLib(bookIds.contains(book.id))
                    listener { view, item, _, _ ->
                        // the add-to-library button reports its own action type
                        if (view.id == R.id.btn_add_library) {
                            onItemClicked(12, item)
                        } else {
                            onItemClicked(1, item)
                        }
                    }
                }
            }
        }
    }

    fun setBookIds(bookIds: List<Int>) {
        this.bookIds.clear()
        this.bookIds.addAll(bookIds)
        // With no detail, buildModels adds no models, so the rebuild waits for setData, which
        // reads the ids already stored.
        if (data != null) {
            requestModelBuild()
        }
    }

    fun setData(data: UserActionPopActionDetail) {
        this.data = data
        requestModelBuild()
    }

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    /**
     * Does nothing while no listener is set; the calls in this class never pass an action, so it
     * stays null.
     */
    private fun onItemClicked(type: Int, itemData: Any? = null, action: String? = null) {
        epoxyOnItemClickListener?.onClick(type, itemData, action)
    }
}
