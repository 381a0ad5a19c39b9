/*
 * Keeps a list of DLMessage notifications and turns it into Epoxy rows: a header row, one row per
 * message, and at most one load-more footer row. The row type for each message depends on whether
 * it has a book id or an image. Callers load data with setData or addData and change it with
 * delete, deleteData, refresh or refreshAll. Those methods, and the load-more and read-all
 * setters, update the shared list and flags and then request a model build, so buildModels reads
 * the current state. Row clicks, actions, expansion and visibility changes are passed to the
 * nullable listener properties, which do nothing while unset.
 */
package com.briveto.app.ui.message

import android.view.View
import app.home.epoxy.LoadMoreEndedItemModel
import app.home.epoxy.LoadMoreFailedItemModel
import app.home.epoxy.LoadMoreViewItemModel
import app.model.DLMessage
import util.CommonUtils
import com.airbnb.epoxy.EpoxyController

internal class NotificationController(val type: Int) : EpoxyController() {

    /**
     * Display order follows this list, and the sameDay flag on each row compares it with the entry
     * just before it.
     */
    private val totalNotifications = arrayListOf<DLMessage>()
    /**
     * The three load-more flags are independent, but buildModels shows only one footer: ended wins
     * over failed, and failed wins over load more.
     */
    private var showLoadMore: Boolean = false
    private var showLoadMoreEnded: Boolean = false
    private var showLoadMoreFailed: Boolean = false
    private var showReadAll: Boolean = false
    var readAllListener: (() -> Unit)? = null
    var clickMessageListener: ((message: DLMessage) -> Unit)? = null
    var expandListener: ((message: DLMessage) -> Unit)? = null
    var actionListener: ((message: DLMessage, view: View) -> Unit)? = null
    var messageItemVisibleChangeListener: ((message: DLMessage, visible: Boolean) -> Unit)? = null

    private fun onItemVisibleChangeListener(message: DLMessage, visible: Boolean) {
        messageItemVisibleChangeListener?.invoke(message, visible)
    }

    /**
     * Appends a page and clears every load-more flag, so no footer shows until the caller sets a
     * new state.
     */
    fun addData(notifications: List<DLMessage>) {
        totalNotifications.addAll(notifications)
        resetLoadMoreState()
        requestModelBuild()
    }

    /**
     * An empty list builds no models at all, not even the header or a footer.
     */
    override fun buildModels() {
        if (totalNotifications.isNotEmpty()) {
            notificationTopItem {
                id("notificationTopItem $type")
                this.type(type)
                this.showReadAll(showReadAll)
                this.listener {
                    readAllListener?.invoke()
                }
            }

            // The first row always gets sameDay false; each later row is true only when the helper
            // puts it on the same day as the previous message.
            totalNotifications.forEachIndexed { index, message ->
                // createTime is converted to milliseconds before comparing days
                val sameDay: Boolean = index > 0 && CommonUtils.isSameDayGmt8(
                    totalNotifications[index - 1].createTime * 1000L,
                    message.createTime * 1000L
                )
                val book = message.book
                val id = message.id
                // A null book and a book id of 0 both fall through to the image check. For
                // example, a book id of 5 gives a book row even when the message also has an
                // image.
                if ((book?.id ?: 0) != 0) {
                    notificationBookItem {
                        // Row ids are keyed by message id, so Epoxy matches each row to its
                        // message across rebuilds.
                        id("notificationBookItem $id")
                        this.message(message)
                        this.sameDay(sameDay)
                        this.listener {
                            clickMessageListener?.invoke(it)
                        }
                        this.actionListener { item, view ->
                            actionListener?.invoke(item, view)
                        }
                        this.expandListener {
                            expandListener?.invoke(it)
                        }
                        this.visibleChangeListener { visible, item ->
                            onItemVisibleChangeListener(
                                item,
                                visible
                            )
                        }
                        this.fullVisibleChangeListener { _, _ ->

                        }
                    }
                } else if (message.image.isNotEmpty()) {
                    notificationActiveItem {
                        id("notificationActiveItem $id")
                        this.message(message)
                        this.sameDay(sameDay)
                        this.listener {
                            clickMessageListener?.invoke(it)
                        }
                        this.expandListener {
                            expandListener?.invoke(it)
                        }
                        this.actionListener { item, view ->
                            actionListener?.invoke(item, view)
                        }
                        this.visibleChangeListener { visible, item ->
                            onItemVisibleChangeListener(
                                item,
                                visible
                            )
                        }
                        this.fullVisibleChangeListener { _, _ ->

                        }
                    }
                } else {
                    notificationItem {
                        id("notificationItem $id")
                        this.message(message)
                        this.sameDay(sameDay)
                        this.listener {
                            clickMessageListener?.invoke(it)
                        }
                        this.actionListener { item, view ->
                            actionListener?.invoke(item, view)
                        }
                        this.visibleChangeListener { visible, item ->
                            onItemVisibleChangeListener(
                                item,
                                visible
                            )
                        }
                        this.fullVisibleChangeListener { _, _ ->

                        }
                    }
                }
            }

            // An ended or failed state replaces the loading spinner, even when showLoadMore is
            // still set.
            if (showLoadMoreEnded) {
                add(LoadMoreEndedItemModel().apply {
                    id("loadMoreEndedItem")
                })
            } else if (showLoadMoreFailed) {
                add(LoadMoreFailedItemModel().apply {
                    id("loadMoreFailedItem")
                })
            } else if (showLoadMore) {
                add(LoadMoreViewItemModel().apply {
                    id("loadMoreViewItem")
                })
            }
        }
    }

    fun delete(messageId: Int) {
        // Removes every message with that id and requests a rebuild even when nothing matched.
        totalNotifications.removeAll { it.id == messageId }
        requestModelBuild()
    }

    /**
     * Ids that are not in the list are ignored. For example, with 5 messages and ids [2, 9] where
     * only 2 exists, the method returns 4.
     */
    fun deleteData(ids: IntArray): Int {
        val toSet = ids.toSet()
        val removeAll = totalNotifications.filter { toSet.contains(it.id) }
        totalNotifications.removeAll(removeAll)
        requestModelBuild()
        return totalNotifications.size
    }

    /**
     * Positions are checked against the list size, so with 3 messages a position of 3 or of -1
     * returns null.
     */
    fun getItemDate(position: Int): DLMessage? {
        return if (position in 0 until totalNotifications.size) totalNotifications[position] else null
    }

    fun getTotalItemCount() = totalNotifications.size

    /**
     * Only the first message with that id is replaced by its read copy, and a rebuild is requested
     * only when a match is found.
     */
    fun refresh(messageId: Int) {
        val indexOfFirst = totalNotifications.indexOfFirst { it.id == messageId }
        if (indexOfFirst > -1) {
            val message = totalNotifications[indexOfFirst]
            totalNotifications[indexOfFirst] = DLMessage.copyAsRead(message)
            requestModelBuild()
        }
    }

    /**
     * Every entry is replaced by its read copy, and a rebuild is requested even when the list is
     * empty.
     */
    fun refreshAll() {
        totalNotifications.forEachIndexed { index, message ->
            totalNotifications[index] = DLMessage.copyAsRead(message)
        }
        requestModelBuild()
    }

    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    /**
     * Replaces the list but leaves the load-more flags as they are. An empty list clears the data
     * without requesting a rebuild by itself.
     */
    fun setData(notifications: List<DLMessage>) {
        totalNotifications.clear()
        totalNotifications.addAll(notifications)
        if (totalNotifications.isNotEmpty()) {
            requestModelBuild()
        }
    }

    /**
     * A rebuild is requested only when the value actually changes.
     */
    fun setShowReadAll(show: Boolean) {
        if (showReadAll != show) {
            showReadAll = show
            requestModelBuild()
        }
    }

    /**
     * Sets this flag without clearing the others, so an earlier ended or failed state still takes
     * priority until resetLoadMoreState or addData runs.
     */
    fun showLoadMore() {
        showLoadMore = true
        requestModelBuild()
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        requestModelBuild()
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        requestModelBuild()
    }
}
