/*
 * Handles values delivered to a notification fragment, with the source code fixed at construction
 * deciding how the argument is read: an unread count, ids to delete, an id to refresh, a full list
 * load, a next-page load, or a message error. Full loads rebuild the id set held in optionalLazy,
 * and next-page loads filter against that set, so both paths share this bookkeeping.
 */
package com.briveto.app.ui.message

import androidx.core.view.isVisible
import app.model.DLMessageData
import model.MessageError
import app.state.ComponentResource
import app.state.EmptyResult
import app.state.EmptyState
import app.state.ErrorState
import app.state.SuccessState
import util.ToastUtils

class FragmentCallback(
    private val fragment: NotificationFragment,
    private val source: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (source) {
            0 -> {
                fragment.controller.setShowReadAll(p1 as Int > 0)
            }
            1 -> {
                val ids = p1 as IntArray?
                if (!fragment.isDetached) {
                    val ret = fragment.controller.deleteData(ids!!)
                    if (ret == 0) {
                        fragment.viewModel.run {
                            disposables.clear()
                            loadMessages(enableCache = false)
                        }
                    }
                }
            }
            2 -> {
                val ids = p1 as Int?
                if (ids == 0) {
                    fragment.controller.refreshAll()
                } else {
                    fragment.controller.refresh(ids!!)
                }
            }
            3 -> {
                val ret = p1 as ComponentResource<*>
                val ids = fragment.optionalLazy
                // Every full load, whatever its state, stops the refresh spinner and assumes more
                // pages exist.
                fragment.loadMoreListener.setHasMoreData(true)
                fragment.binding.messageListRefresh.setRefreshing(false)
                when (ret.state) {
                    SuccessState -> {
                        fragment.isReady = true
                        val data = ret.data as DLMessageData?
                        if (data != null) {
                            val messageList = data.list
                            val typeList = data.typeList
                            // Only type 2 updates the header. The writer row shows if any entry
                            // has type 5, and each entry except type 2 sets a badge: 3 to comment,
                            // 4 to follow, 5 to writer, and the rest to system.
                            if (fragment.type == 2) {
                                val header = fragment.binding.headerRoot
                                val hasWriter = typeList.firstOrNull {
                                    it.type == 5
                                }
                                header.clWriter.isVisible = hasWriter != null
                                typeList.filter { it.type != 2 }.forEach { item ->
                                    val type = item.type
                                    val unReadNum = item.unreadNum
                                    val targetBadge = when (type) {
                                        3 -> {
                                            header.commentBadge
                                        }
                                        4 -> {
                                            header.followBadge
                                        }
                                        5 -> {
                                            header.writerBadge
                                        }
                                        else -> {
                                            header.systemBadge
                                        }
                                    }
                                    (if (unReadNum >= 99) {
                                        "99+"
                                    } else {
                                        "$unReadNum"
                                    }).apply {
                                        targetBadge.text = this
                                    }
                                    // Counts of 99 or more read 99+, so 150 shows 99+ and 12 shows
                                    // 12; zero sets the text but hides the badge.
                                    targetBadge.isVisible = unReadNum > 0
                                }
                            }
                            // An empty list shows the empty state and keeps the old id set.
                            // Otherwise the set is replaced by this page's ids before the
                            // controller gets the list.
                            if (messageList.isEmpty()) {
                                fragment.mListStateHelper.showEmpty()
                            } else {
                                ids.value.clear()
                                ids.value.addAll(messageList.map { it.id })
                                fragment.mListStateHelper.showContent()
                                fragment.controller.setData(messageList)
                            }
                            // Null data on success leaves both state helpers unchanged; non-null
                            // data always shows content, even for an empty list.
                            fragment.mStateHelper.showContent()
                        }
                    }
                    is ErrorState -> {
                        fragment.mStateHelper.showError()
                    }
                    else -> {}
                }
            }
            4 -> {
                val ret = p1 as ComponentResource<*>
                val ids = fragment.optionalLazy
                val state = ret.state
                fragment.loadMoreListener.setIsLoadMore(false)
                when (state) {
                    SuccessState -> {
                        val data = ret.data as DLMessageData?
                        if (data != null) {
                            val messageList = data.list
                            // Known ids are dropped, so overlap with earlier pages is not added
                            // again; with ids 1 to 20 known and a page of 18 to 25, only 21 to 25
                            // are added.
                            val newMessageList = messageList.filter {
                                !ids.value.contains(it.id)
                            }
                            // A page of only known ids is treated like an empty result and ends
                            // paging.
                            if (newMessageList.isEmpty()) {
                                fragment.mStateHelper.showContent()
                                fragment.loadMoreListener.setHasMoreData(false)
                                fragment.controller.showLoadMoreEnded()
                            } else {
                                ids.value.addAll(newMessageList.map { it.id })
                                fragment.controller.addData(newMessageList)
                            }
                        }
                    }
                    is EmptyResult -> {
                        fragment.mStateHelper.showContent()
                        fragment.loadMoreListener.setHasMoreData(false)
                        fragment.controller.showLoadMoreEnded()
                    }
                    // Unlike EmptyResult, this only ends the footer, leaving hasMoreData and the
                    // outer state alone.
                    EmptyState -> {
                        fragment.controller.showLoadMoreEnded()
                    }
                    is ErrorState -> {
                        val context = fragment.requireContext()
                        val errorMsg = android.support.v4.media.session.b_2.Y(context, state.code, state.message)
                        ToastUtils.showToast(fragment.requireContext(), errorMsg)
                        fragment.controller.showLoadMoreFailed()
                    }
                    else -> {}
                }
            }
            
            else -> {
                // Any other source reads a message error and shows it as a toast only while the
                // fragment is attached.
                val ret = p1 as MessageError?
                if (!fragment.isDetached) {
                    val context = fragment.requireContext()
                    val errorMsg = android.support.v4.media.session.b_2.Y(context, ret!!.code, ret.desc)
                    ToastUtils.showToast(fragment.requireContext(), errorMsg)
                }
            }
        }
    }
}
