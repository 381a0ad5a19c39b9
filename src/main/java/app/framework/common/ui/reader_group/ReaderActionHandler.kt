/*
 * Turns one callback slot into a typed handler. The actionId fixed at construction picks the
 * branch, and invoke casts data to the type that branch expects before acting on the reader
 * fragment, its view model or its views. Branches 0 and 1 return a value, the observeBookmarks
 * result and a filtered list; every other branch returns Unit. Data of the wrong type throws
 * ClassCastException at the cast.
 */
package app.framework.common.ui.reader_group

import androidx.core.os.bundleOf
import androidx.core.view.children
import chapter.TextChapterItem
import com.obvevel.app.R
import com.xm.analytics.AnalyticsTracker
import databinding.FragmentReaderGroupBinding
import dialog.AutoReadingSettingsFragment
import group.mix.ad.fragment.AdDelegateFragment
import app.model.Bookmark
import navigation.TagBookNavigator
import page.TextPage
import app.state.LoadState
import util.ToastUtils
import java.util.Objects

/**
 * 核心 Action 分类分发器
 */
class ReaderActionHandler(
    val fragment: WelvaNoFragment,
    val actionId: Int
) : (Any?) -> Any? {

    override fun invoke(data: Any?): Any? {
        return when (actionId) {
            0 -> {
                data as LoadState
                fragment.getViewModel().observeBookmarks()
            }

            1 -> {
                val list = data as List<*>
                // Keeps only bookmarks of the chapter currently held by the view model; for
                // example chapter ids 3, 5, 3 with current chapter 3 leave two entries.
                list.filter {
                    (it as Bookmark).chapterId == fragment.getViewModel().getChapterState().chapterId
                }
            }

            2 -> {
                val isSuccess = data as Boolean
                if (isSuccess) {
                    fragment.updateAdFree(true)
                    ToastUtils.show(
                        fragment.requireContext(),
                        fragment.getString(R.string.added_to_library)
                    )
                } else {
                    ToastUtils.show(
                        fragment.requireContext(),
                        fragment.getString(R.string.library_book_full)
                    )
                }
                Unit
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val chapterNoteList = data as List<Int>?
                if ((fragment.binding!! as FragmentReaderGroupBinding).readerPageView.mCurrentChapterItem is TextChapterItem) {
                    val view = (fragment.binding!! as FragmentReaderGroupBinding).readerPageView
                    val positions = chapterNoteList!!
                    Objects.toString(positions)
                    val chapterItem = view.chapterItem
                    if (chapterItem != null) {
                        val currentChapter = chapterItem as TextChapterItem
                        val bookmarkPositions = currentChapter.bookmarkPositions
                        // Replaces the chapter's stored positions with the new list rather than
                        // merging, so removed bookmarks disappear.
                        bookmarkPositions.clear()
                        bookmarkPositions.addAll(positions)
                        if (view.childCount != 0) {
                            // 刷新当前可见页面的书签状态
                            for (child in view.children.filter { it is PageView }) {
                                val pageView = child as PageView
                                val page = pageView.currentPageItem.page as TextPage
                                // A page is marked only if its position is listed and it has
                                // lines; with positions [0, 2], the page at 2 with text gets the
                                // drawable and the page at 1 gets null.
                                val marked = positions.contains(page.position) && page.lines.isNotEmpty()
                                pageView.currentPageItem.isBookmarked = marked
                                pageView.mBookmarkDrawable = if (marked) view.bookmarkDrawable else null
                                // Redraws each visible page so the icon change shows without
                                // paging.
                                pageView.redraw()
                            }
                        }
                    }
                }
                Unit
            }

            4 -> {
                val isAdFree = data as Boolean
                // When the book is not ad-free and auto-add is on, it is added to the library and
                // treated as ad-free; otherwise the incoming flag is applied as is.
                if (!isAdFree && (fragment.autoAddToLibrary.value as Boolean)) {
                    fragment.getViewModel().addToLibrary()
                    fragment.updateAdFree(true)
                    AnalyticsTracker.trackAddToLibrary(
                        fragment.getBookId().toString(),
                        fragment.getViewModel().getCurrentChapter()?.id?.toString() ?: "0",
                        "6",
                        false
                    )
                } else {
                    fragment.updateAdFree(isAdFree)
                }
                Unit
            }

            5 -> {
                val adInfo = data as Pair<*, *>
                // The pair's first item must be a Number and its second a nullable String; both go
                // to b_2.Y, whose result is shown as a toast.
                val s = (adInfo.first as Number).toInt()
                val str = adInfo.second as String?
                ToastUtils.show(
                    fragment.requireContext(),
                    android.support.v4.media.session.b_2.Y(fragment.requireContext(), s, str)
                )
                Unit
            }

            6 -> {
                val name = data as String
                TagBookNavigator.openTagBooks(
                    fragment.requireContext(),
                    name,
                    null
                )
                Unit
            }

            7 -> {
                // Non-Int data is ignored without error; an Int loads that chapter with 0L as the
                // second argument.
                if (data is Int) {
                    fragment.getViewModel().loadChapter(data, 0L)
                }
                Unit
            }

            8 -> {
                // 0 selects the top slot and any other Int the bottom one.
                val isUpper = data as Int == 0
                val type = if (isUpper) "ad_top" else "ad_bottom"
                fragment.handleAdClick(4, type)
                Unit
            }

            9 -> {
                val isUpper = data as Int == 0
                fragment.source = if (isUpper) "native_top_ad" else "native_bottom_ad"
                AnalyticsTracker.trackAdClick(fragment.source)
                // Sets source before tracking so the click is recorded under the top or bottom
                // name; isRewardedAdFree is cleared only when hasAd reports no ad for that key.
                if (!AdDelegateFragment.hasAd(
                        fragment.getAdDelegate(),
                        "reader_rewarded_adsfree",
                        6
                    )
                ) {
                    fragment.isRewardedAdFree = false
                }
                Unit
            }

            10 -> {
                val isUpper = data as Int == 0
                val type = if (isUpper) "ad_top" else "ad_bottom"
                fragment.handleAdClick(4, type)
                Unit
            }

            11 -> {
                val isUpper = data as Int == 0
                fragment.source = if (isUpper) "native_top_ad" else "native_bottom_ad"
                AnalyticsTracker.trackAdClick(fragment.source)
                if (!AdDelegateFragment.hasAd(
                        fragment.getAdDelegate(),
                        "reader_rewarded_adsfree",
                        6
                    )
                ) {
                    fragment.isRewardedAdFree = false
                }
                Unit
            }

            12 -> {
                // Same top or bottom choice as above, but with the chapter-end ad names.
                val type = if ((data as Int) == 0) "chapter_end_ad_top" else "chapter_end_ad_bottom"
                fragment.handleAdClick(4, type)
                Unit
            }

            else -> {
                // Any unlisted id expects a String description and opens the auto reading settings
                // dialog with it and the current night-mode flag, under the tag ViewAllDialog.
                val desc = data as String
                val nightMode = fragment.getReaderOptionConfig()
                    .settings.preferences.isNightMode()
                AutoReadingSettingsFragment().apply {
                    arguments = bundleOf(
                        "desc" to desc,
                        "nightMode" to nightMode
                    )
                }.show(
                    fragment.childFragmentManager,
                    "ViewAllDialog"
                )
                Unit
            }
        }
    }
}
