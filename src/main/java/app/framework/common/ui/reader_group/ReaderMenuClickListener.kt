package app.framework.common.ui.reader_group

import android.view.View
import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
/* waits on a top-level launchLoginIfNeeded (BaseFragment's member here; kind 12 is parked)
import com.briveto.app.launchLoginIfNeeded
*/
import com.briveto.app.ui.reader.ReaderActivity
import com.briveto.app.ui.rewards.RewardsActivity
import com.xm.analytics.SensorsEvents
import group.deny.app.widgets.StatusLayout
/* waits on classes that exist nowhere
import reader.page.ContentChapterItem
*/
import org.json.JSONObject
import ads.config.hideSystemBars
import ads.config.showSystemBars
import util.ToastUtils

/**
 * Shared click listener for the reader's controls; [action] selects which control was clicked.
 */
class ReaderMenuClickListener(
    private val fragment: WelvaNoFragment,
    private val action: Int
) : View.OnClickListener {

    /**
     * Every branch runs with the fragment as receiver, and the analytics click call at the end
     * runs after whichever branch was taken.
     */
    override fun onClick(v: View) = with(fragment) {
        when (action) {
            /* waits on the other version's WelvaNoFragment members these kinds call (status helpers, catalogue, bottom bar, tracking, comments switch, popup, login, rewards); the built fragment wires kind 8 alone
            0 -> {
                mStateHelper.clearState()
                viewModel.reloadChapter()
            }
            1 -> {
                mBookmarkStateHelper.clearState()
                viewModel.loadBookmarks()
            }
            2 -> {
                mBookIndexStateHelper.clearState()
                viewModel.loadBookIndex(true)
            }
            3 -> {
                val index = findChapterPosition(viewModel.currentChapter.chapterId)
                binding.readerCatalog.setSelection(index)
                isFirstLoad = true
            }
            4 -> {
                // The guard keeps the target at zero or above: lastIndex 10 scrolls to position 9
                // over 50 ms, and lastIndex 0 does nothing.
                if (lastIndex > 0) {
                    binding.readerCatalog.smoothScrollToPositionFromTop(lastIndex - 1, 0, 50)
                }
            }
            5 -> {
                // Jumps to the top only when lastIndex is positive, the same guard as the previous
                // action.
                if (lastIndex > 0) {
                    binding.readerCatalog.smoothScrollToPositionFromTop(0, 0, 50)
                }
            }
            6 -> {
                // While auto-reading is running, a tap only hides the bottom bar and never toggles
                // the top bar.
                if (mAutoReadingController.isRunning) {
                    hideBottomBar()
                } else {
                    toggleTopBar()
                }
            }
            7 -> {
                trackChapterView()
            }
            */
            8 -> {
                // Auto-reading never starts on the cover page; a tip is shown instead.
                if (binding!!.readerPageView.isCoverPage()) {
                    ToastUtils.showToast(requireContext(), getString(R.string.reader_auto_read_cover_page_tip))
                } else {
                    if (isReady()) {
                        startAutoReading(true)
                    } else {
                        /* waits on the other version's members (onChapterSelected with a source, getBookId, isLastFree, isFirstLocked)
                        // When the reader is not ready, the chapter is selected and the start
                        // event is tracked instead of starting auto-reading.
                        onChapterSelected(2, "reader_menu")
                        val bookId = getBookId().toString()
                        val chapterId = viewModel.currentChapter.chapterId.toString()
                        // With no detail, chapterCode is 0, free is true (null != 1) and
                        // is_last_chapter is true.
                        val chapterCode = viewModel.currentChapter.detail?.chapterCode ?: 0
                        val isLastFree = viewModel.isLastFree()
                        val isFirstLocked = viewModel.isFirstLocked()
                        val isFree = viewModel.currentChapter.detail?.vip != 1
                        val isLastChapter = viewModel.currentChapter.detail?.nextChapter == null
                        SensorsEvents.sdkInstance?.track("start_auto_reading",
                            JSONObject().apply {
                                put("is_last_chapter", isLastChapter)
                                put("book_id", bookId)
                                put("chapter_id", chapterId)
                                put("chapter_code", chapterCode)
                                put("is_last_free", isLastFree)
                                put("is_first_locked", isFirstLocked)
                                put("free", isFree)
                            })
                        */
                    }
                }
            }
            /* waits on the other version's WelvaNoFragment members these kinds call (status helpers, catalogue, bottom bar, tracking, comments switch, popup, login, rewards); the built fragment wires kind 8 alone
            9 -> {
                hideBottomBar()
            }
            10 -> {
                // The toggled flag is saved under "show_paragraph_comments" and then applied to
                // the page view and the icon, so all three stay in agreement.
                isCoverVisible = !isCoverVisible
                readerOptionConfig.repository.local.preferences.putBoolean("show_paragraph_comments", isCoverVisible)
                binding.readerPageView.setCoverVisible(isCoverVisible)
                binding.readerCommentSwitch.setImageResource(
                    if (isCoverVisible) R.drawable.ic_reader_comment_open
                    else R.drawable.ic_reader_comment_close
                )
            }
            11 -> {
                if (isReady()) {
                    // Bookmarks change only on a content chapter with page words; a non-empty
                    // bookmark position means the page is already marked, so it is removed.
                    if (binding.readerPageView.mCurrentChapterItem is ContentChapterItem && binding.readerPageView.chapterPageWords.isNotEmpty()) {
                        if (binding.readerPageView.currentBookmarkPosition.isNotEmpty()) {
                            viewModel.deleteBookmark(viewModel.currentChapter.chapterId, binding.readerPageView.currentBookmarkPosition)
                        } else {
                            viewModel.addBookmark(
                                viewModel.currentChapter.chapterId,
                                binding.readerPageView.currentPosition.toInt(),
                                findChapterPosition(viewModel.currentChapter.chapterId),
                                viewModel.currentChapter.detail?.name ?: "",
                                binding.readerPageView.chapterPageWords
                            )
                        }
                    }

                    // The popup is dismissed and the top bar toggled whenever isReady() is true,
                    // even if no bookmark changed.
                    popupLayer.popup.dismiss()
                    toggleTopBar()
                }
            }

            12 -> {
                launchLoginIfNeeded(source = "reader", onSuccess = LoginCallback(this, 3))
            }

            13 -> {
                requireActivity().run {
                    (this as ReaderActivity).handleBackPress()
                }

            }

            14 -> {
                if (isReady() && mStateHelper.statusLayout?.state == StatusLayout.State.ERROR) {
                    toggleTopBar()
                } else if (mStateHelper.statusLayout?.state == StatusLayout.State.ERROR) {
                    if (binding.topPanel.isShown) {
                        requireView().hideSystemBars()
                        binding.topPanel.animate()
                            .translationY(-binding.topPanel.height.toFloat())
                            .withEndAction(RetryBlock(this, 5))
                    } else {
                        val rootView = requireView()
                        rootView.postDelayed({ rootView.showSystemBars() }, 50L)
                        binding.topPanel.animate()
                            .translationY(0f)
                            .withStartAction(RetryBlock(this, 6))
                    }
                }
            }

            else -> {
                // Any action value outside 0 to 14 opens the rewards screen.
                SensorsEvents.trackOpenReward("reader_reward_notification", getBookId().toString(), null, null, "")
                startActivity(
                    RewardsActivity.createIntent(requireContext())
                )
            }
            */
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
