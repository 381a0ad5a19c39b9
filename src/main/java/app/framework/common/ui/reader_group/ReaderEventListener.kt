package app.framework.common.ui.reader_group

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
/* waits on classes that exist nowhere
import chapterstate.ForcedAdItem
import chapterstate.LoadedChapterState
*/
import com.obvevel.app.R
import com.welvano.app.model.PageItem
import com.briveto.app.ui.comment.dialog.CommentDialogListener
import com.briveto.app.ui.comment.dialog.CommentListDialogFragment
import app.util6.CommonUtils
import group.deny.totoro.common.config.CommonConfig
import group.mix.ad.fragment.AdDelegateFragment
import group.mix.ad.manager.MixAdManager2
import app.reader.dialog.LongPressGuideDialog
import kotlinx.coroutines.launch
import app.model.ForceAdConfig
import app.reader.MenuEventListener
import app.reader.SettingChangeListener
import preferences.CharClasses
import androidx.core.content.edit
import app.core2.AppGlobals
import theme.ThemeResolver
/* waits on classes that exist nowhere
import reader.AutoReadingListener
import reader.ReaderCommentCallback
*/
import readerpage.ReaderPageCallback
import util.ToastUtils
import kotlin.math.abs
import kotlin.math.min
import kotlin.random.Random

/**
 * One object serves every reader callback; eventType only changes what onCommentAction does.
 * Instances built with 2 and 3 (a chapter's list) and 8 and 9 (a paragraph's) serve as the comment list's success and
 * delete listeners.
 */
class ReaderEventListener(val fragment: WelvaNoFragment, val eventType: Int) :
  ReaderHandler, ReaderObserver, CommentDialogListener, ReaderCallback,
  /* waits on AutoReadingListener (exists nowhere) */ ReaderPageCallback, /* waits on ReaderCommentCallback (exists nowhere) */ SettingChangeListener, MenuEventListener {
  override fun onCommentPosted(
    replyId: Int,
    currentChapterId: Int,
    commentContent: String,
    commentId: String
  ) {
    // The writing dialog gives its chapter (replyId) and paragraph (currentChapterId). Types 2 and 4 (a chapter
    // comment) reload the chapter's comment data; type 7 (a paragraph comment) and every other value count one more
    // comment on the paragraph.
    if (eventType == 2) {
      fragment.viewModel.loadParagraphComments(replyId, true)
    } else if (eventType == 4) {
      fragment.viewModel.loadParagraphComments(replyId, true)
    } else if (eventType == 7) {
      fragment.viewModel.addParagraphComment(replyId, currentChapterId)
    } else {
      fragment.viewModel.addParagraphComment(replyId, currentChapterId)
    }
  }

  override fun onChapterLoaded(chapterId: Int, fromAutoTurned: Boolean) {
    /* waits on WelvaNoFragment's members of another version and the ad and comment classes (isAdFree2, isVip, isLoadingChapter, activePageView, adFragment, LoadedChapterState and more: found nowhere in the build)
    if (!fragment.isAdFree2() && !fragment.isVip() && !fragment.isLoadingChapter) {
      // 检查当前页面是否是正文页
      val isCurrentPageContent =
        fragment.binding.readerPageView.activePageView?.currentPageItem?.style == PageItem.PageStyle.CONTENT
      // 检查当前页面是否已经记录过
      if (isCurrentPageContent && !fragment.pendingSet.contains(chapterId)) {
        // pendingSet holds each chapter once, so its size is the number of distinct content
        // chapters opened while ads apply.
        fragment.pendingSet.add(chapterId)
        if (fromAutoTurned && fragment.newChapterAdConfigCount > 0) {
          // With chapterEndAdPage "4" the ad shows on every Nth chapter. With count 3 that is the
          // 3rd, 6th and 9th. Any other value divides by 1, so every auto-turned chapter
          // qualifies.
          if (fragment.pendingSet.size % (if (fragment.chapterEndAdPage == "4") {
            fragment.newChapterAdConfigCount
          } else {
            1
          }) == 0) {
            AdDelegateFragment.showAdOrLoading(
              fragment.adFragment,
              "new_chapter", 14
            )
          }
        }
      }
    }
    // 切换当前章节状态
    val viewModel = fragment.viewModel
    // A loaded state also brings its page index and adds its detail id to loadedChapterIds, or 0
    // when detail is null. Other non-null states only switch the current chapter.
    val state = viewModel.chapterStates.get(chapterId)
    if (state is LoadedChapterState) {
      viewModel.currentState = state
      viewModel.pageIndex = state.pageIndex
      viewModel.loadedChapterIds.add(state.detail?.id ?: 0)
      viewModel.currentChapterId = state.chapterId
    } else if (state != null) {
      viewModel.currentState = state
      viewModel.currentChapterId = state.chapterId
    }
    // END大广告逻辑
    if (!fragment.isAdFree2() && !fragment.isVip() && !fragment.isLoadingChapter) {
      // 跳转到章节的最后一页后会显示广告
      if (fragment.chapterEndAdConfig != null && fragment.chapterEndAdCount > 0) {
        // This uses the same pendingSet size as above, so the add at the top must run first or the
        // current chapter is not counted.
        if (fragment.pendingSet.size % (if (fragment.chapterEndAdConfig?.loopUnit == "4") {
          fragment.chapterEndAdCount
        } else {
          1
        }) == 0) {
          fragment.adFragment
          // The end-of-chapter ad is turned on only when one is already available.
          if (AdDelegateFragment.hasAvailableAd("chapter_end_native", false)) {
            fragment.binding.readerPageView.setShowChapterEndAd(true)
          }
        } else {
          fragment.binding.readerPageView.setShowChapterEndAd(false)
        }
      } else {
        // 如果不满足广告条件，则不显示广告
        fragment.binding.readerPageView.setShowChapterEndAd(false)
      }
      // 更新广告栏显示
      if (fragment.binding.adContainer.childCount == 0) {
        fragment.loadBottomAd()
      }
      // 页面切换时，清理章节广告页面缓存
      val pageKeysToClear = listOf("chapter_ads_native", "new_chapter", "chapter_end_native")
      // Cached chapter ad pages for these keys are dropped on every chapter change so stale ads
      // are not reused.
      MixAdManager2.clearPages(pageKeysToClear)
      fragment.updateAdVisibility(0)
      fragment.binding.readerPageView.refreshAdPages(false)
    }
    // This is read after the state switch above, so it reflects the chapter just loaded.
    val current = fragment.viewModel.currentChapter
    val newIndex: Int = current.chapterId
    val newName: String? = current.detail?.name
    if (newIndex < 0) return
    if (newIndex == -1) {
      if (!fragment.isTopBarShown) {
        fragment.reportReaderOpen()
      }
    }
    fragment.reportChapterRead(newIndex)
    // 更新目录信息
    val adapter = fragment.mAdapter
    adapter.currentChapterId = newIndex
    adapter.notifyDataSetChanged()
    // 显示章评数
    val cachedComments = fragment.viewModel.chapterCache.get(newIndex)
    if (cachedComments != null) {
      fragment.applyComments(newIndex to cachedComments)
    } else {
      fragment.viewModel.syncReadProgress(newIndex, false)
    }
    // 预加载章末广告
    fragment.adFragment
    val cacheManager = MixAdManager2.cacheManager()
    if (cacheManager.shouldPreload("chapter_end_native")) {
      cacheManager.preload("chapter_end_native")
    }
    */
    // 自动阅读遇到付费页或解锁页时停止
    if (fragment.mAutoReadingController.isRunning) {
      val currentItem = fragment.binding!!.readerPageView.currentPageView?.currentPageItem
      // Payment and unlock pages both stop auto reading and show the same tip.
      if (currentItem?.style == PageItem.PageStyle.PAYMENT) {
        fragment.stopAutoReading()
        ToastUtils.show(
          fragment.requireContext(),
          fragment.getString(R.string.reader_auto_read_unlock_tip)
        )
      } else if (fragment.binding!!.readerPageView.currentPageView?.currentPageItem?.style == PageItem.PageStyle.UNLOCK) {
        fragment.stopAutoReading()
        ToastUtils.show(
          fragment.requireContext(),
          fragment.getString(R.string.reader_auto_read_unlock_tip)
        )
      }
    }
    /* waits on WelvaNoFragment's members of another version (currentChapter, longPressGuideShown, chapterSeekBar, findChapterPosition, the settings' repository: found nowhere in the build)
    // With no current chapter the code is 0, so the guide cannot trigger.
    val chapterCode = if (fragment.viewModel.hasCurrentChapter()) {
      fragment.viewModel.currentChapter.detail?.chapterCode ?: 0
    } else {
      0
    }
    // The guide shows once. The in-memory flag blocks repeats this session, and the
    // "<userId>_reader_long_press_guide" preference keeps it per user.
    if (chapterCode > 3 && !fragment.autoReadingSettings.longPressGuideShown) {
      LongPressGuideDialog().show(fragment.childFragmentManager, "LongPressGuideDialog")
      val settings = fragment.autoReadingSettings
      settings.longPressGuideShown = true
      val store = settings.repository.store
      val preferences = store.preferences
      val userId = store.currentUserId()
      preferences.putBoolean(userId.toString() + "_reader_long_press_guide", true)
    }
    // The seek bar follows the chapterId passed in, not the state's id.
    fragment.binding.readerSettingView.chapterSeekBar.setProgress(fragment.findChapterPosition(chapterId))
    */
  }

  fun showChapterComments(chapterId: Int) {
    val existingDialog =
      fragment.childFragmentManager.findFragmentByTag("ChapterCommentsListDialog")
    // Reusing the tag keeps a second list dialog from stacking on a visible one.
    if (existingDialog != null && existingDialog.isVisible) return
    val bookId = fragment.bookId
    val chapterCode = fragment.viewModel.mCurrentChapter.detail?.chapterCode ?: 0
    val isDarkMode =
      CharClasses.option!!.theme.isDark
    val isAuthor = fragment.viewModel.isAuthor()
    CommentListDialogFragment().apply {
      arguments = Bundle().apply {
        putInt("type", 2)
        putInt("book_id", bookId)
        putInt("chapter_id", chapterId)
        putInt("chapter_code", chapterCode)
        // The paragraph fields are 0 and empty because this list opens from the chapter end, not
        // from a paragraph.
        putInt("index_of_paragraph", 0)
        putBoolean("night_mode", isDarkMode)
        putBoolean("isAuthor", isAuthor)
        putString("paragraph_content", "")
        putString("source_page", "reader_chapter_end")
      }
    }.also { dialog ->
      dialog.loadingView = ReaderEventListener(fragment, 2)
      dialog.bindingHelper = ReaderEventListener(fragment, 3)
      dialog.show(
        fragment.childFragmentManager,
        "ChapterCommentsListDialog"
      )
    }
  }

  override fun applyReaderTheme(font: Int) {
    // The line spacing is given in dp. Paragraph spacing and its factor are fixed, and listeners
    // are notified once, after all three are set.
    val textSizePx = CommonUtils.dpToPixels(font)
    val lineSpacingPx = 0
    val lineHeight = 2.2F
    CharClasses.option!!.lineSpaceExtra = textSizePx
    CharClasses.option!!.paragraphSpaceExtra = lineSpacingPx
    CharClasses.option!!.paragraphSpaceMulti = lineHeight
    CharClasses.option!!.dispatchChanges()
  }

  override fun onPageChange(
    index: Int, totalPages: Int,
    chapterId: Int, pageType: PageItem.PageStyle,
    forward: Boolean
  ) {
    /* waits on WelvaNoFragment's members of another version and the ad classes (isPageMode, isReaderReady, showNextPage, prevPage, addAdPage, ForcedAdItem and more: found nowhere in the build)
    if (fragment.binding.readerPageView.isPageMode()) {
      // 不是VIP用户 && 没有正在加载 && 没有免广
      if (!fragment.isVip() && !fragment.isLoadingChapter && !fragment.isAdFree2()) {
        // When the reader is ready the ad page is skipped in the swipe direction. The turn runs in
        // lifecycleScope, so it ends with the fragment.
        if (fragment.isReaderReady) {
          ToastUtils.show(
            fragment.requireContext(),
            fragment.getString(R.string.reader_skip_ad_page_toast)
          )
          fragment.lifecycleScope.launch {
            if (forward) {
              fragment.binding.readerPageView.showNextPage()
            } else {
              fragment.binding.readerPageView.prevPage()
            }
          }
        } else {
          val viewModel = fragment.viewModel
          // Whole seconds since startTime, so 2.9 s counts as 2.
          val read = (System.currentTimeMillis() - viewModel.startTime) / 1000
          val list = CommonConfig.list
          // This default is added to the shared CommonConfig.list and stays for later calls.
          if (list.isEmpty()) {
            list.add(ForceAdConfig(0, 5, 100))
          }
          // 按阅读时长所在区间及其概率决定强制广告时长
          var duration = 0
          if (list.isNotEmpty()) {
            // Sorted by readSeconds, each entry covers [readSeconds, next.readSeconds) and the
            // last is open-ended. With thresholds 0, 60 and 300 and read = 120, the 60 entry
            // applies. nextInt(100) gives 0..99, so probability 100 always hits and 0 never does.
            // A failed roll still stops the search, and reads below the lowest threshold give
            // duration 0.
            val sorted = list.sortedWith(compareBy<ForceAdConfig> { it.readSeconds })
            if (sorted.size != 1) {
              for (position in sorted.indices) {
                val config = sorted[position]
                val next = sorted.getOrNull(position + 1)
                val inRange = if (next != null) {
                  read >= config.readSeconds && read < next.readSeconds
                } else {
                  read >= config.readSeconds
                }
                if (inRange) {
                  if (Random.nextInt(100) < config.probability) {
                    duration = config.duration
                  }
                  break
                }
              }
            } else {
              val config = sorted.first()
              // A single entry at 0 seconds applies from the start. Otherwise the read time must
              // reach its threshold.
              val hit = if (config.readSeconds == 0 && read >= 0L) {
                Random.nextInt(100) < config.probability
              } else {
                read >= config.readSeconds && Random.nextInt(100) < config.probability
              }
              if (hit) {
                duration = config.duration
              }
            }
          }
          // hasAdPage is always reassigned, so it reflects only this turn's roll.
          if (duration > 0) {
            fragment.binding.readerPageView.addAdPage(
              ForcedAdItem(duration, 29)
            )
            fragment.binding.readerPageView.hasAdPage = true
          } else {
            fragment.binding.readerPageView.hasAdPage = false
          }
        }
      }
    }
    // 定时上报埋点
    if (!fragment.isTimedReport) {
      fragment.isTimedReport = true
    }
    // 记录阅读site
    if (!fragment.isChapterRead && index != 0 && index != totalPages - 1) {
      fragment.reportChapterRead(chapterId)
    }
    if (chapterId == -1 && !fragment.isTopBarShown) {
      fragment.reportReaderOpen()
    }
    */
    // 翻页等同于重置进度条状态
    if (fragment.mAutoReadingController.isRunning) {
      val controller = fragment.mAutoReadingController
      val lineViewRef = controller.scrollLineRef
      // Nothing resets until the line's range is positive. The line jumps to the top and any running
      // animation is cancelled before a new one starts.
      if (!(controller.translationRange <= 0F)) {
        lineViewRef.get()?.translationY = 0F
        /* waits on the other version's controller members (direction, needsMeasure; the range is measured at start)
        controller.direction = -1
        */
        controller.animator?.cancel()
        /* waits on the other version's controller members (direction, needsMeasure; the range is measured at start)
        if (controller.needsMeasure) {
          val lineView = lineViewRef.get()
          if (lineView != null) {
            controller.maxOffset = controller.containerHeight - lineView.height
            controller.needsMeasure = false
          }
        }
        */
        val animator = controller.createAnimator(controller.durationMillis, 0F)
        animator.start()
        // The animator is stored so the next reset or stop can cancel it.
        controller.animator = animator
      }
    }
    /* waits on WelvaNoFragment.updateAdFreeTimeView (found nowhere in the build)
    if (pageType == PageItem.PageStyle.COVER) {
      fragment.binding.adFreeLimitTime.visibility = View.GONE
    } else {
      fragment.updateAdFreeTimeView()
    }
    */
  }

  override fun onPageScroll(
    offset: Float,
    direction: Int?,
    isPageTurning: Boolean
  ) {
    /* waits on WelvaNoFragment's members of another version (isPageMode, currentPageViews, currentPageItem, nextPageViews, currentChapter: found nowhere in the build)
    // 获取广告容器的父布局
    val adContainerParent = fragment.binding.adContainerParent
    // 当广告可见时，根据偏移量调整广告容器的位置
    if (adContainerParent.visibility == View.VISIBLE) {
      // 检查是否在内容页面
      val isCur = fragment.binding.readerPageView.isPageMode() &&
        fragment.binding.readerPageView.currentPageViews.firstOrNull()
          ?.currentPageItem?.style == PageItem.PageStyle.CONTENT && !isPageTurning
      val isNext = fragment.binding.readerPageView.isPageMode() &&
        fragment.binding.readerPageView.nextPageViews.firstOrNull()
          ?.currentPageItem?.style == PageItem.PageStyle.CONTENT && isPageTurning
      // 当前页是不是章节最后一页
      val isLastPageBefore = !fragment.binding.readerPageView.isPageMode() &&
        fragment.binding.readerPageView.currentPageViews.firstOrNull()
          ?.currentPageItem?.isLastPage == true && !isPageTurning
      val isLastPageAfter = !fragment.binding.readerPageView.isPageMode() &&
        fragment.binding.readerPageView.nextPageViews.firstOrNull()
          ?.currentPageItem?.isLastPage == true && isPageTurning
      val current = fragment.viewModel.currentChapter
      if (current.chapterId != -1 && isCur.not() && isNext.not()) {
        var isLast = false
        when (direction) {
          0 -> {
            val prevChapterId = current.prevChapterId
            isLast = prevChapterId != null && prevChapterId == -1 && isPageTurning.not()
          }
        }
        if (isLast || isLastPageBefore || isLastPageAfter) {
          // The bar follows the swipe. With offset 0.25 and height 200 it moves 50 px with alpha
          // 0.75.
          adContainerParent.translationY = fragment.binding.adContainerParent.height * offset
          fragment.binding.adContainerParent.alpha = min(1F, abs(1 - abs(offset)))
          return
        }
      } else {
        // 当不符合条件时，将广告容器移出视野，效果相当于不显示
        adContainerParent.translationY = min(1F, abs(1 - abs(offset))) * fragment.binding.adContainerParent.height.toFloat()
        fragment.binding.adContainerParent.alpha = abs(offset)
      }
    }
    */
  }

  override fun onValueChanged(fontSizeSp: Int) {
    val fontSizePx = CommonUtils.spToPixelsFloat(fontSizeSp).toInt()
    // An unchanged pixel size skips both the settings notify and the tracking event.
    if (CharClasses.option!!.primaryFontSize == fontSizePx) return
    CharClasses.option!!.primaryFontSize = fontSizePx
    CharClasses.option!!.dispatchChanges()
    com.xm.analytics.SensorsEvents.track("font_size", fontSizePx.toString())
  }

  override fun onTurnPagesChanged(enabled: Boolean) {
    fragment.canTurnPageByKey = enabled
    // This preference key has no user prefix, unlike the guide flag.
    AppGlobals.store.preferences.putBoolean("open_turn_pages", enabled)
  }

  /** The brightness bar (0-255) or the system's brightness, for the reader's window. */
  override fun applyReaderBrightness(system: Boolean, brightness: Int) {
    val window = fragment.requireActivity().window
    val attributes = window.attributes
    attributes.screenBrightness = if (system) -1.0F else brightness / 255.0F
    window.attributes = attributes
  }

  /** A theme picked in the settings panel: the reader's pages take its colours. */
  override fun applyTheme(themeId: String) {
    CharClasses.option!!.theme = ThemeResolver.themeFor(themeId)
    // The theme is a plain field: bit 8 is its change (onThemeChanged's themeChanged, the page
    // view's night comment backgrounds), and the dispatch restyles the text paints.
    CharClasses.option!!.dirtyFlags = CharClasses.option!!.dirtyFlags or (1 shl 3)
    CharClasses.option!!.dispatchChanges()
  }

  /** A page-turn mode picked in the settings panel: the page view turns with its renderer; it is kept as "flip_animation" with the reader's other settings. */
  override fun applyAnimation(animation: Int) {
    fragment.binding?.readerPageView?.setAnimatorRender(animation)
    CharClasses.preferences(fragment.requireContext()).edit { putInt("flip_animation", animation) }
  }

  /**
   * Neighbour ids come from the chapter detail, falling back to findAdjacentChapters. Direction 0
   * requests both, next first. A null id requests nothing, and other directions do nothing.
   */
  fun navigateChapter(direction: Int) {
    // The neighbours are those of the chapter on screen: each chapter loaded, a preloaded neighbour too, becomes mCurrentChapter.
    fragment.binding?.readerPageView?.getMCurrentChapterItem()?.let { item -> fragment.viewModel.chapterCache[item.getChapterId()]?.let { fragment.viewModel.mCurrentChapter = it } }
    val readerDetail = fragment.viewModel.mCurrentChapter
    val currentChapter = fragment.viewModel.mCurrentChapter
    when (direction) {
      0 -> {
        // 请求前后相邻章节
        var targetChapterId = readerDetail.prevChapterId
        if (targetChapterId == null) {
          val (prevChapterId, _) = fragment.viewModel.findAdjacentChapters(fragment.viewModel.mCurrentChapter.chapterId)
          targetChapterId = prevChapterId
        }
        var nextChapterId = readerDetail.nextChapterId
        if (nextChapterId == null) {
          val (_, adjacentNextId) = fragment.viewModel.findAdjacentChapters(fragment.viewModel.mCurrentChapter.chapterId)
          nextChapterId = adjacentNextId
        }
        if (nextChapterId != null) {
          fragment.viewModel.requestChapter(nextChapterId, 1)
        }
        if (targetChapterId != null) {
          fragment.viewModel.requestChapter(targetChapterId, -1)
        }
      }
      -1 -> {
        // 向上滚动
        var targetChapterId = readerDetail.prevChapterId
        if (targetChapterId == null) {
          val (prevChapterId, _) = fragment.viewModel.findAdjacentChapters(fragment.viewModel.mCurrentChapter.chapterId)
          targetChapterId = prevChapterId
        }
        if (targetChapterId != null) {
          fragment.viewModel.requestChapter(targetChapterId, -1)
        }
      }
      1 -> {
        // 向下滚动
        var targetChapterId = readerDetail.nextChapterId
        if (targetChapterId == null) {
          val (_, nextChapterId) = fragment.viewModel.findAdjacentChapters(fragment.viewModel.mCurrentChapter.chapterId)
          targetChapterId = nextChapterId
        }
        if (targetChapterId != null) {
          fragment.viewModel.requestChapter(targetChapterId, 1)
        }
      }
    }
  }
}
