/*
 * Routes reader-screen updates into a WelvaNoFragment. Each handler instance is fixed to one
 * integer kind, and invoke casts its single argument to the type that kind expects (a Resource,
 * Boolean, Long, Pair, WorkInfo and so on) before changing the fragment's views, flags, adapters
 * or reader engine. Several kinds share fragment state across calls: isDownloading is written by
 * kind 13 and read by kind 11, and successive kind 22 calls carry forwardAdOffset and
 * backwardAdOffset, so the order in which chapter content arrives decides where ad pages land.
 * Some kinds create further handlers: kind 18 installs a kind 12 handler as a dialog's confirm
 * action, and kind 6 registers WelvaNoLambda kind 5 for the end of a countdown. An argument of the
 * wrong type for a kind throws ClassCastException from the unchecked cast.
 */
package app.framework.common.ui.reader_group

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.WorkInfo
import callbacks.SuccessCallback
import com.obvevel.app.R
import com.briveto.app.requireLogin
import com.elritix.data.FunctionWrapper
import com.xm.analytics.SensorsEvents
import ui.badge.CountBadgeDrawable
import ui.badge.LabelDrawable
import comparators.ChapterIdComparator
import app.core2.AppGlobals
import app.model.BookAndExtension
import entities.DownloadTask
import app.model.ReadLog
import entities.ReadReport
import entities.ReaderInfo
import errors.ErrorFallback
import exchange.RewardAmount
import group.deny.reader.config.OptionConfig
import imageloading.FadeTransition
import launch.ReaderLauncher
import layout.LayoutPage
import org.json.JSONObject
import pages.ChapterPages
import reader.page.ContentPages
import reader.page.LoadingPages
import purchase.ChapterUnlock
import readercore.ComplaintCacheUpdater
import app.api2.ApiService
import resource.Completed
import app.state.EmptyState as Empty
import app.state.ErrorState as Failure
import app.state.LoadingState as Loading
import app.state.ComponentResource as Resource
import app.state.LoadState as ResourceState
import app.state.SuccessState as Success
import search.ListSearch
import theme.NightTheme
import transformers.SchedulerTransformer
import util.ToastUtils
import com.bumptech.glide.Glide

/**
 * Handles reader group actions, selected by [kind].
 */
class WelvaNoActionHandler(val fragment: WelvaNoFragment, val kind: Int) :
    Function1<Any?, Unit> {
    /**
     * Chooses one branch by kind. Any kind outside 0 to 28 falls to the final else, which treats
     * p1 as a bookmark list Resource.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            // Scrolls only when the Resource carries a page number. Null data leaves the current
            // position alone.
            0 -> {
                val result = p1 as Resource<*>
                val page = result.data as Int?
                if (page != null) {
                    fragment.binding.readerPageView.scrollToPage(page)
                }
            }

            // The flag stored here is read by kind 22, which inserts no interstitial ad pages
            // while a chapter is loading. On true, the chapter-end ad is hidden and the
            // container's translation and alpha are reset to 0 and 1. False only clears the flag.
            1 -> {
                val loading = p1 as Boolean
                fragment.isLoadingChapter = loading
                if (loading) {
                    fragment.binding.readerPageView.setShowChapterEndAd(false)
                    ReaderViewModel.onLoadingChapter(fragment.viewModel)
                    fragment.binding.readerContainer.translationY = 0f
                    fragment.binding.readerContainer.alpha = 1.0f
                }
            }

            // A null ReaderInfo keeps the previously stored value rather than clearing it.
            2 -> {
                val result = p1 as Resource<*>
                val info = result.data as ReaderInfo?
                if (info != null)
                    fragment.readerInfo = info
            }

            // Handles an exchange result. Loading shows the shared loading dialog; success and
            // failure both dismiss it before their toast.
            3 -> {
                val result = p1 as Resource<*>
                when (val status = result.state) {
                    Success -> {
                        fragment.mLoadingDialog.dismiss()
                        ToastUtils.show(
                            fragment.requireContext(),
                            fragment.getString(R.string.exchange_exchange_success_toast)
                        )
                        // The reward type picks both the follow-up action and the analytics label.
                        // Type 2 starts auto reading and type 1 downloads chapters, and both close
                        // the exchange dialog. Type 4 only sets the label. Any other type, or null
                        // data, sends an empty label.
                        val content = when ((result.data as RewardAmount?)?.type) {
                            4 -> "book_remove_ad"
                            2 -> {
                                fragment.startAutoReading(false)
                                fragment.exChangeDialog?.dismiss()
                                "auto_reading"
                            }

                            1 -> {
                                fragment.downloadChapters()
                                fragment.exChangeDialog?.dismiss()
                                "download"
                            }

                            else -> ""
                        }
                        // The chapter code falls back to 0 when the reading state has no chapter
                        // detail.
                        SensorsEvents.trackExchange(
                            fragment.source,
                            fragment.bookId.toString(),
                            fragment.viewModel.readingState().chapterId.toString(),
                            fragment.viewModel.readingState().chapterDetail?.chapterCode ?: 0,
                            content,
                            null
                        )
                    }

                    is Failure -> {
                        // The toast text is built from the failure's code and desc, and the
                        // exchange dialog stays open.
                        fragment.mLoadingDialog.dismiss()
                        ToastUtils.show(
                            fragment.requireContext(), android.support.v4.media.session.b_2.Y(
                                fragment.requireContext(),
                                status.code,
                                status.desc,
                            )
                        )
                    }

                    Loading -> {
                        fragment.mLoadingDialog.show()
                    }

                    else -> {}
                }
            }

            4 -> {
                fragment.viewModel.reloadContent()
            }

            // Works like kind 3 but for an ad-removal exchange. Success dismisses both the loading
            // and exchange dialogs, then tracks "book_remove_ad" whatever the reward data holds.
            5 -> {
                val result = p1 as Resource<*>
                when (val status = result.state) {
                    Success -> {
                        fragment.mLoadingDialog.dismiss()
                        fragment.exChangeDialog?.dismiss()

                        SensorsEvents.trackExchange(
                            fragment.source,
                            fragment.bookId.toString(),
                            fragment.viewModel.readingState().chapterId.toString(),
                            fragment.viewModel.readingState().chapterDetail?.chapterCode ?: 0,
                            "book_remove_ad",
                            null
                        )

                        ToastUtils.show(
                            fragment.requireContext(),
                            fragment.getString(R.string.exchange_exchange_success_toast)
                        )
                    }

                    Loading -> {
                        fragment.mLoadingDialog.show()
                    }

                    is Failure -> {
                        fragment.mLoadingDialog.dismiss()
                        ToastUtils.show(
                            fragment.requireContext(), android.support.v4.media.session.b_2.Y(
                                fragment.requireContext(),
                                status.code,
                                status.desc,
                            )
                        )
                    }

                    else -> {}
                }
            }

            // p1 is the remaining ad-free time. Any positive value marks the reader as ad-free,
            // and zero or a negative value clears that mark.
            6 -> {
                val time = p1 as Long
                val isAdFree = time > 0
                fragment.isAdFree = isAdFree
                fragment.updateAdFreeTimeView()
                // VIP takes precedence: the text is fixed and no countdown starts even when time
                // is positive. A non-VIP user with time of 0 or less gets neither the text nor a
                // countdown.
                if (fragment.isVip()) {
                    fragment.binding.adFreeLimitTime.text = fragment.getString(R.string.reader_vip_ad_free_desc)
                } else if (time > 0) {
                    // The elapse time and pattern are set before startCountdown, so the countdown
                    // runs from this value. The finish listener is attached afterwards.
                    fragment.binding.adFreeLimitTime.setElapseTime(time)
                    fragment.binding.adFreeLimitTime.timePattern = fragment.getString(R.string.reader_ad_free_desc)
                    fragment.binding.adFreeLimitTime.startCountdown()
                    // When the countdown ends, WelvaNoLambda kind 5 runs.
                    fragment.binding.adFreeLimitTime.setOnTimerFinishListener(WelvaNoLambda(fragment, 5))
                }
            }

            // Builds the "unlock_content" analytics event for a single chapter unlock.
            7 -> {
                val unlock = p1 as ChapterUnlock
                val bookId = unlock.bookId
                val chapter = unlock.chapter
                val price = unlock.price
                // A chapter counts as the first locked one when its vip is 1 and it has no
                // previous chapter, or the previous chapter has vip 0. For example, a previous vip
                // of 0 and this vip of 1 give true, while a previous vip of 1 gives false.
                val isFirstLocked = chapter.vip == 1 && (chapter.prevChapter == null || chapter.prevChapter?.vip == 0)
                val isLastChapter = chapter.nextChapter == null
                val chapterCode = chapter.chapterCode
                val chapterId = chapter.id.toString()
                // is_batch is fixed to false here, and $is_first_time is fixed to true.
                val isBatch = false
                val auto = fragment.mAutoReadingController.isRunning()
                with(JSONObject()) {
                    put("book_id", bookId)
                    put("is_first_locked", isFirstLocked)
                    put("is_last_chapter", isLastChapter)
                    put("chapter_code", chapterCode)
                    put("chapter_id", chapterId)
                    put("is_batch", isBatch)
                    put("price", price)
                    put("\$is_first_time", true)
                    // reading_method reflects whether the auto-reading controller is running at
                    // the moment of the unlock.
                    put("reading_method", if (auto) "auto_reading" else "read")
                }.let { data ->
                    SensorsEvents.sensorsApi?.track("unlock_content", data)
                }
            }

            // The task is stored on the fragment before the network check, so it is kept even when
            // a toast ends this path.
            8 -> {
                fragment.downloadTask = p1 as DownloadTask?
                val manager = fragment.requireContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // With no active network, or a disconnected one, the no-network toast shows. A
                // null task with a working network shows the load-failure toast instead.
                val info = manager.activeNetworkInfo
                if (info == null || !info.isConnected) {
                    ToastUtils.show(fragment.requireContext(), fragment.getString(R.string.no_network))
                } else if (fragment.downloadTask == null) {
                    ToastUtils.show(fragment.requireContext(), fragment.getString(R.string.exchange_data_load_fail))
                } else {
                    val viewModel = fragment.viewModel
                    val chapterNum = fragment.downloadTask!!.chapterCount
                    val chapterId = fragment.downloadTask!!.chapterId
                    val unlockIds = viewModel.unlockIds
                    val downloadClipList = viewModel.downloadedIds

                    // downloadedIds is refilled from the download repository on every call, so the
                    // check below compares against what the repository reports now.
                    if (downloadClipList.isNotEmpty())
                        downloadClipList.clear()
                    downloadClipList.addAll(viewModel.downloadRepository.getDownloadedChapterIds(viewModel.bookId))

                    // A negative chapterCount means the window covers every unlocked chapter.
                    val chapterLoadNum = if (chapterNum >= 0) chapterNum else unlockIds.size

                    // cur is the exclusive end of the window: one past the index ListSearch
                    // returns when chapterId is unlocked, otherwise the window length. For
                    // example, five unlocked ids, chapterCount 2 and a found index of 2 give cur 3
                    // and subList(1, 3). A chapterId that is not unlocked, with chapterCount 2,
                    // gives subList(0, 2).
                    val cur = if (unlockIds.contains(chapterId)) {
                        val unLockIdLists = unlockIds.toList()
                        val index = ListSearch.indexOf(ChapterIdComparator(chapterId, 3), unLockIdLists)
                        index + 1
                    } else {
                        chapterLoadNum
                    }

                    // subList needs cur <= unlockIds.size, or it throws IndexOutOfBoundsException.
                    // The window start never goes below 0, the first unlocked chapter.
                    val paramChapterIds = unlockIds.toList().subList((cur - chapterLoadNum).coerceAtLeast(0), cur)

                    // A download is needed as soon as one id in the window is missing from
                    // downloadedIds. If all of them are present, only the already-downloaded toast
                    // appears.
                    val isDownload = paramChapterIds.any {
                        it !in downloadClipList
                    }

                    if (!isDownload) {
                        ToastUtils.show(fragment.requireContext(), fragment.getString(R.string.download_task_downloaded))
                    } else {
                        // VIP users call downloadChapters directly. Everyone else goes through
                        // startDownload.
                        if (fragment.isVip()) {
                            fragment.downloadChapters()
                        } else {
                            fragment.startDownload(1, "download")
                        }
                    }
                }
            }

            // Copies the view model's free chapter ids and showFree flag into the catalog adapter.
            // The ids are added to the adapter's existing set without clearing it first.
            9 -> {
                val viewModel = fragment.viewModel
                val pair = Pair(viewModel.freeChapterIds, viewModel.showFree)
                val adapter = fragment.mAdapter
                adapter.freeChapterIds.addAll(pair.first)
                adapter.showFree = pair.second as Boolean
            }

            // Handles the load state of chapter content. Loading shows the loading view and
            // Completed clears the loading flag. Failure reports the error and stops auto reading.
            10 -> {
                val state = p1 as ResourceState
                if (state is Loading) {
                    fragment.mStateHelper.showLoading()
                } else if (state is Completed) {
                    fragment.setLoading(false)
                } else if (state is Failure) {
                    val desc = state.desc
                    val errorCode = state.code
                    // Code 6003 gets a confirm/cancel dialog showing desc instead of the error
                    // view and toast. On that path setLoading(false) is not called.
                    if (errorCode != 6003) {
                        fragment.setLoading(false)
                        // The error view is skipped while the chapter-end page is showing, but the
                        // toast still appears.
                        if (!fragment.isChapterEndPageShow)
                            fragment.mStateHelper.showError()
                        ToastUtils.show(
                            fragment.requireContext(), android.support.v4.media.session.b_2.Y(
                                fragment.requireContext(),
                                errorCode,
                                desc,
                            )
                        )
                    } else {
                        // Cancel and confirm map to ReaderDialogClickListener kinds 0 and 1.
                        // Cancelling the dialog by other means goes to WelvaNoCancelListener kind
                        // 0.
                        AlertDialog.Builder(fragment.requireContext()).apply {
                            setMessage(desc)
                            setNegativeButton(fragment.getString(R.string.cancel), ReaderDialogClickListener(fragment, 0))
                            setPositiveButton(fragment.getString(R.string.confirm), ReaderDialogClickListener(fragment, 1))
                            setOnCancelListener(WelvaNoCancelListener(fragment, 0))
                        }.create().show()
                    }
                    // Every failure, on either path, stops a running auto-read.
                    if (fragment.mAutoReadingController.isRunning()) {
                        fragment.stopAutoReading()
                    }
                }
            }

            // Asks for login only when no download is in progress. WelvaNoLambda kind 7 is the
            // success callback.
            11 -> {
                if (!fragment.isDownloading) {
                    fragment.requireLogin(source = "reader", onSuccess = WelvaNoLambda(fragment, 7))
                }
            }

            // Installed by kind 18 as the complaint dialog's confirm action. The string p1 is
            // submitted together with the current book id.
            12 -> {
                fragment.bookDetailViewModel.submitComplaint(fragment.bookId, p1 as String)
            }

            // Tracks the download work. A null WorkInfo changes nothing.
            13 -> {
                val workInfo = p1 as WorkInfo?
                if (workInfo != null) {
                    val state = workInfo.state
                    // The completion text and toast appear only if this fragment had already
                    // marked itself downloading. A success seen on the first observation just
                    // leaves the flag false.
                    if (state == WorkInfo.State.SUCCEEDED) {
                        if (fragment.isDownloading) {
                            fragment.binding.readerDownload.text = fragment.getString(R.string.detail_download)
                            ToastUtils.show(fragment.requireContext(), fragment.getString(R.string.reader_download_complete))
                        }
                        fragment.isDownloading = false
                    }
                    if (state == WorkInfo.State.FAILED) {
                        fragment.isDownloading = false
                    }
                    if (state == WorkInfo.State.RUNNING) {
                        // Progress is a 0 to 1 float stored under "download_progress", and toInt
                        // truncates the product. For example, 0.425 shows as "(42%)".
                        val process1 = workInfo.progress.getFloat("download_progress", 0.0f)
                        fragment.isDownloading = true
                        fragment.binding.readerDownload.text =
                            "${fragment.getString(R.string.detail_download)}(${(process1 * 100).toInt()}%)"
                    }
                }
            }

            // Sends a complaint with reasonId for the current chapter and handles the reply
            // through a chain of RxJava operators.
            14 -> {
                val reasonId = p1 as Int
                val viewModel = fragment.viewModel
                val chapterIndex = fragment.viewModel.readingState().chapterId
                val repository = viewModel.repository
                val bookId = viewModel.bookId
                // The API result is mapped through ComplaintCacheUpdater before the scheduler
                // transformer is applied. onErrorReturn then turns errors into a value from
                // ErrorFallback, so the doOnSuccess handler also runs with that fallback value.
                val request = (repository.store.remote.api as ApiService).complaintChapter(bookId, chapterIndex, reasonId)
                val cacheUpdater = ComplaintCacheUpdater(bookId, chapterIndex, 3, repository)
                val mapper = FunctionWrapper(cacheUpdater, 21)
                val mapped = request.map(mapper)
                val scheduler = androidx.fragment.app.u0_2.u(mapped, "it")
                val composed = androidx.fragment.app.u0_2.e(mapped, SchedulerTransformer(scheduler, 16), "compose(...)")
                val successHandler = androidx.media3.exoplayer.x_2(SuccessCallback(8), 5)
                val handled = composed.map(successHandler)
                val withFallback = handled.onErrorReturn(ErrorFallback(9))
                val resultHandler = androidx.media3.exoplayer.x_2(WelvaNoHandler(viewModel, 2), 7)
                val disposable = withFallback.doOnSuccess(resultHandler).subscribe()
                // The subscription is kept in the view model's disposables rather than held by
                // this handler.
                viewModel.disposables.add(disposable)
            }

            // Starts a download with type 4 and the source "ad_banner".
            15 -> {
                fragment.startDownload(4, "ad_banner")
            }

            // Kinds 16 and 17 mirror each other. Kind 16 shows the catalog and selects the top
            // pointer, and kind 17 shows bookmarks and selects the bottom pointer.
            16 -> {
                fragment.binding.apply {
                    readerCatalogState.visibility = View.VISIBLE
                    bookMarkView.visibility = View.GONE
                    readerCatalogPositionPointer.isSelected = true
                    readerCatalogPositionPointerBottom.isSelected = false
                }
            }

            17 -> {
                fragment.binding.apply {
                    readerCatalogState.visibility = View.GONE
                    bookMarkView.visibility = View.VISIBLE
                    readerCatalogPositionPointer.isSelected = false
                    readerCatalogPositionPointerBottom.isSelected = true
                }
            }

            // Loads the complaint reasons. Success with a non-empty list opens the report dialog.
            // Success with null or an empty list does nothing, and failure shows a toast.
            18 -> {
                val result = p1 as Resource<*>
                val it1 = result.state
                val data = result.data as List<Nothing>?
                if (it1 is Success) {
                    if (data != null && data.isNotEmpty()) {
                        val config = androidx.work.impl.model.f_2.n()
                        config.reportData = data
                        // Confirming routes through a new kind 12 handler, which submits the
                        // chosen value for this book.
                        config.onConfirm = WelvaNoActionHandler(fragment, 12)
                        // The dismiss action receives the dialog config itself.
                        config.onDismiss = ReaderDialogDismissAction(config, 0)
                        config.show(fragment.childFragmentManager, null)
                    }
                } else if (it1 is Failure) {
                    ToastUtils.show(
                        fragment.context,
                        android.support.v4.media.session.b_2.Y(fragment.requireContext(), it1.code, it1.desc)
                    )
                }
            }

            19 -> {
                val bookAndExtension = p1 as BookAndExtension
                val book = bookAndExtension.book
                val settingView = fragment.binding.readerSettingView
                // 类型 1、2 的书不显示这两个设置项
                val isSpecialType = book.type == 1 || book.type == 2
                settingView.extraOptionView.visibility = if (!isSpecialType) View.VISIBLE else View.GONE
                settingView.extraOptionLabel.visibility = if (!isSpecialType) View.VISIBLE else View.GONE
                fragment.binding.readerBookName.text = book.name
                // The paragraph-comment preference defaults to true when it was never saved. The
                // switch icon follows it, and only when it is on are the badge drawables installed
                // and comments enabled.
                fragment.showParagraphComments = fragment.settingsViewModel().repository.local.preferences
                    .getBoolean("show_paragraph_comments", true)
                fragment.binding.readerCommentSwitch.setImageResource(if (fragment.showParagraphComments) R.drawable.ic_reader_comment_open else R.drawable.ic_reader_comment_close)
                if (fragment.showParagraphComments) {
                    val readerView = fragment.binding.readerPageView
                    // Both badges share the gray tint and differ only in background, normal versus
                    // author.
                    val commentBgNormal = CountBadgeDrawable(
                        fragment.resources.getDrawable(R.drawable.ic_reader_comment_bg, null),
                        Color.parseColor("#FF808080"),
                    )
                    val commentBgAuthor = CountBadgeDrawable(
                        fragment.resources.getDrawable(R.drawable.ic_reader_comment_bg_author, null),
                        Color.parseColor("#FF808080"),
                    )
                    val postCommentBg = LabelDrawable(
                        fragment.resources.getDrawable(R.drawable.ic_reader_post_comment_bg, null),
                        Color.parseColor("#FF808080"),
                        ContextCompat.getString(fragment.requireContext(), R.string.reader_first_paragraph_post)
                    )
                    readerView.commentBgNormal = commentBgNormal
                    readerView.commentBgAuthor = commentBgAuthor
                    readerView.postCommentBg = postCommentBg
                    fragment.binding.readerPageView.setCommentEnabled(true)
                }

                // Book types 1 and 2 hide the extra setting views above and switch on the engine's
                // simple mode and simple style. Every other type switches both off.
                if (book.type != 1 && book.type != 2) {
                    fragment.readerEngine().options.setSimpleMode(false)
                    fragment.readerEngine().options.setSimpleStyle(false)
                } else {
                    fragment.readerEngine().options.setSimpleMode(true)
                    fragment.readerEngine().options.setSimpleStyle(true)
                }
                // The language follows AppGlobals.locale, and any locale other than simplified
                // Chinese maps to zh_TW.
                fragment.readerEngine().options.setLang(
                    when (AppGlobals.locale) {
                        java.util.Locale.SIMPLIFIED_CHINESE -> OptionConfig.LANG.zh_CN
                        java.util.Locale.TRADITIONAL_CHINESE -> OptionConfig.LANG.zh_TW
                        else -> OptionConfig.LANG.zh_TW
                    }
                )
                // A chapter id argument of 0 or less counts as absent, so the chapter id stored in
                // the book extension is used. A later kind 22 with direction 0 resets this to 0.
                fragment.pendingChapterId =
                    if (fragment.argChapterId <= 0) bookAndExtension.extension.chapterId else fragment.argChapterId
                val image = book.cover
                Glide.with(fragment)
                    .load(image?.vert ?: "")
                    .error(R.drawable.default_cover)
                    .placeholder(R.drawable.place_holder_cover)
                    .transition(FadeTransition.create())
                    .into(fragment.binding.indexBookImage)
                // The report timer started here is stopped and restarted by
                // sendReadReportBroadcast with the interval from the server.
                fragment.startReportTimer(0L)
                fragment.readStartTime = System.currentTimeMillis()
                val bookId = fragment.bookId.toString()
                val entrySource = fragment.entrySource
                val isPaid = fragment.viewModel.isPaid
                SensorsEvents.trackOpenBook(bookId, entrySource, fragment.entryPosition, isPaid)
            }

            // Handles catalog loading. When restartReader is set, success relaunches the reader
            // for this book instead of showing the list, and the flag is cleared first so this
            // happens once.
            20 -> {
                val result = p1 as Resource<*>
                when (result.state) {
                    Loading -> {
                        fragment.mBookIndexStateHelper.showLoading()
                    }

                    Success -> {
                        if (fragment.restartReader) {
                            fragment.restartReader = false
                            ReaderLauncher.start(fragment.requireContext(), fragment.bookId)
                        } else {
                            // A null or empty chapter list shows the empty state instead of
                            // content.
                            val chapters = (result.data as List<Nothing>?)?.takeIf(Collection<*>::isNotEmpty)
                            if (chapters == null)
                                fragment.mBookIndexStateHelper.showEmpty()
                            else {
                                fragment.mBookIndexStateHelper.showContent()
                                val adapter = fragment.mAdapter
                                // The theme flags are set on the adapter before
                                // notifyDataSetChanged, so the rebound rows use them.
                                val premiumTheme = fragment.readerEngine().options.theme.isPremium()
                                val nightTheme = fragment.readerEngine().options.theme is NightTheme
                                adapter.premiumTheme = premiumTheme
                                adapter.nightTheme = nightTheme
                                // The adapter's chapter list is cleared and refilled in place
                                // instead of being replaced.
                                fragment.mAdapter.chapters.run {
                                    clear()
                                    addAll(chapters)
                                }
                                fragment.mAdapter.notifyDataSetChanged()
                                val chaptersTotalDesText = fragment.getString(R.string.reader_catalog_chapters_total_des)
                                val chaptersTotalDes = String.format(chaptersTotalDesText, chapters.size.toString())
                                fragment.binding.chaptersTotalDes.text = chaptersTotalDes
                                val currentIndex = fragment.indexOfChapter(fragment.viewModel.readingState().chapterId)
                                fragment.binding.readerCatalog.setSelection(currentIndex)
                                fragment.catalogPositioned = true
                                // The slider runs from 0 to size - 1, matching chapter indices.
                                // For example, 30 chapters give a max of 29 and a progress equal
                                // to the current chapter's index.
                                val progressBar = fragment.binding.readerSettingView.chapterProgress
                                progressBar.max = chapters.size - 1
                                progressBar.progress = currentIndex
                            }
                        }
                    }

                    is Failure -> {
                        fragment.mBookIndexStateHelper.showError()
                    }

                    else -> {}
                }
            }

            // Preloads the provider of the ChapterPages held in the pair's first element against
            // the reader engine.
            21 -> {
                val pair = p1 as Pair<*, *>
                val readerExchangeInfoWrapper = pair.first as ChapterPages
                readerExchangeInfoWrapper.provider.preload(fragment.readerEngine())
            }

            // Binds chapter pages to the engine, inserts interstitial ad pages when the reader
            // qualifies, then hands the provider to the page view according to its direction.
            22 -> {
                val pair = p1 as Pair<*, *>
                val readerContentWrapper = pair.first as ChapterPages
                val direction = readerContentWrapper.direction
                readerContentWrapper.provider.bind(fragment.readerEngine())
                val provider = readerContentWrapper.provider
                // 中间付费插页广告
                if (provider is ContentPages) {
                    val initialPageIndex = pair.second as Int
                    // Ad pages apply only to non-VIP readers with no active ad-free time, and
                    // never while kind 1 has flagged a chapter load.
                    if (!fragment.isVip() && !fragment.isAdFreeActive() && !fragment.isLoadingChapter) {
                        val chapterIndex = fragment.indexOfChapter(provider.chapterId)
                        // 第一章超过第四页后展示，其余从第四章起展示
                        if ((if (chapterIndex == 0) initialPageIndex > 3 else chapterIndex > 2) &&
                            fragment.interstitialAdType == "5"
                        ) {
                            val showPageIndexList = provider.pages.run {
                                // Fewer than two pages, or an interval of zero or less, gives no
                                // ad indexes. This also keeps the modulo below from dividing by
                                // zero.
                                if (size < 2 || fragment.adPageInterval <= 0) return@run null

                                val indexSet = linkedSetOf<Int>()

                                when (direction) {
                                    -1 -> {
                                        // Backward content counts from the end. With offset 0,
                                        // interval 5 and 12 pages, the indexes are 12 - 5 - 1 = 6
                                        // and 12 - 10 - 1 = 1, and backwardAdOffset becomes 12 % 5
                                        // = 2.
                                        val actualInterval = fragment.adPageInterval - fragment.backwardAdOffset
                                        var startIndex = actualInterval
                                        fragment.backwardAdOffset = (fragment.backwardAdOffset + size) % fragment.adPageInterval // 记录 扩展列表（含插页）中最后一页距离显示插页的页数

                                        while (startIndex <= size) {
                                            indexSet.add(size - startIndex - 1)
                                            startIndex += fragment.adPageInterval
                                        }
                                    }

                                    0 -> {
                                        // Direction 0 restarts the stepping. With interval 5 and
                                        // 12 pages, the indexes are 5 and 10, and forwardAdOffset
                                        // becomes 12 % 5 = 2.
                                        var startIndex = fragment.adPageInterval
                                        fragment.forwardAdOffset = size % fragment.adPageInterval // 记录 扩展列表（含插页）中第一页距离显示插页的页数

                                        while (startIndex <= size) {
                                            indexSet.add(startIndex)
                                            startIndex += fragment.adPageInterval
                                        }
                                    }

                                    1 -> {
                                        // Appended content continues the forward step. With offset
                                        // 2, interval 5 and 12 pages, the ads fall at 3 and 8, and
                                        // the new offset is (2 + 12) % 5 = 4.
                                        val actualInterval = fragment.adPageInterval - fragment.forwardAdOffset
                                        var startIndex = actualInterval
                                        fragment.forwardAdOffset = (fragment.forwardAdOffset + size) % fragment.adPageInterval

                                        while (startIndex <= size) {
                                            indexSet.add(startIndex)
                                            startIndex += fragment.adPageInterval
                                        }
                                    }
                                }
                                return@run if (indexSet.isEmpty()) null else indexSet
                            }
                            if (!showPageIndexList.isNullOrEmpty()) {
                                // This reads forwardAdOffset as this call or an earlier one left
                                // it. Forward with 10 pages at interval 5 from offset 0 gives
                                // indexes 5 and 10 and an offset of 0. Index 10 equals size, so it
                                // matches no page in the loop below and is covered by the trailing
                                // ad instead.
                                val needShowNextAd = fragment.forwardAdOffset == 0
                                provider.adPageIndexes = showPageIndexList
                                provider.showTrailingAd = needShowNextAd
                                if (showPageIndexList.isNotEmpty()) {
                                    // Each ad index puts a blank LayoutPage before the page at
                                    // that index. For example, 12 pages with indexes 5 and 10
                                    // become 14, with the ads at new positions 5 and 11.
                                    val newPageList = arrayListOf<LayoutPage>().apply {
                                        provider.pages.forEachIndexed { index, layoutPage ->
                                            if (provider.adPageIndexes!!.contains(index)) {
                                                add(LayoutPage(index, emptyList(), -1, 0.0f, 0.0f))
                                            }

                                            add(layoutPage)
                                        }

                                        if (provider.showTrailingAd)
                                            add(LayoutPage(provider.pages.size, emptyList(), -1, 0.0f, 0.0f))
                                    }
                                    // The provider's page list is swapped in place and refreshed
                                    // at its current page index, so the expanded list is what gets
                                    // displayed.
                                    provider.pages.run {
                                        clear()
                                        addAll(newPageList)
                                    }
                                    provider.refresh(provider.pageIndex)
                                }
                            }
                        }
                    }
                }
                fragment.mStateHelper.showContent()
                val position = readerContentWrapper.position
                val isReloaded = readerContentWrapper.reloaded
                fragment.contentLoaded = true
                // Backward content is prepended and forward content appended, each with the
                // reloaded flag. Direction 0 replaces the content at position and clears the
                // pending chapter id that kind 19 set.
                when (direction) {
                    -1 -> {
                        fragment.binding.readerPageView.prependContent(provider, isReloaded)
                    }

                    0 -> {
                        fragment.pendingChapterId = 0
                        fragment.binding.readerPageView.setContent(provider, position)
                        // The load notifier fires only for real content, not for a LoadingPages
                        // placeholder.
                        if (provider !is LoadingPages)
                            fragment.pageLoadNotifier.onLoaded(direction)
                    }

                    1 -> {
                        fragment.binding.readerPageView.appendContent(provider, isReloaded)
                    }
                }
                fragment.setLoading(false)
            }

            23 -> {
                fragment.handlePageChanged(p1 as Pair<*, *>)
            }

            24 -> showReadLatestChapterDialog(p1)

            25 -> sendReadReportBroadcast(p1)

            26 -> showRewardsSuccess(p1)

            27 -> updateAdapterIds(p1)

            28 -> applyTurnPagesState(p1 as Boolean)

            else -> {
                // Handles the bookmark list Resource. Success replaces the adapter data and shows
                // content. Failure only shows a toast and leaves the list state as it was.
                val result = p1 as Resource<*>
                when (val currentStatus = result.state) {
                    Success -> {
                        fragment.mBookmarkAdapter.setNewData(result.data as List<Nothing>?)
                        fragment.mBookmarkStateHelper.showContent()
                    }

                    Loading -> fragment.mBookmarkStateHelper.showLoading()

                    Empty -> fragment.mBookmarkStateHelper.showEmpty()

                    is Failure -> ToastUtils.show(
                        fragment.requireContext(), android.support.v4.media.session.b_2.Y(
                            fragment.requireContext(),
                            currentStatus.code,
                            currentStatus.desc
                        )
                    )

                    else -> {}
                }
            }
        }
    }

    /**
     * Shows the fixed reading-rewards success toast.
     */
    private fun showRewardsSuccess(pair: Any?) {
        ToastUtils.show(
            fragment.requireContext(),
            fragment.getString(R.string.reading_rewards_success)
        )
    }

    /**
     * Replaces rather than merges the adapter's downloaded ids with the given set, then redraws
     * the whole list. Kind 9, by contrast, adds to the free ids.
     */
    private fun updateAdapterIds(ids: Any?) {
        val adapter = fragment.mAdapter
        adapter.downloadedIds.run {
            clear()
            addAll(ids as Set<Int>)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Non-VIP users have turn pages forced off and auto reading stopped, whatever value is passed.
     * VIP users get the saved "open_turn_pages" preference, which defaults to false.
     */
    private fun applyTurnPagesState(it: Boolean) {
        fragment.autoReadVip = it
        if (!fragment.isVip()) {
            fragment.binding.readerSettingView.setTurnPages(false)
            fragment.stopAutoReading()
        } else {
            fragment.binding.readerSettingView.setTurnPages(
                fragment.settingsViewModel().repository.local.preferences.getBoolean(
                    "open_turn_pages",
                    false
                )
            )
        }
        // The exchange dialog is dismissed only when the user is VIP and the dialog is visible.
        fragment.exChangeDialog?.apply {
            if (!fragment.isVip() || !isVisible) return@apply
            dismiss()
        }
    }

    /**
     * A chapterId of 0 shows no dialog. Otherwise the message includes the chapter title, and the
     * dismiss listener receives both the fragment and the read log.
     */
    private fun showReadLatestChapterDialog(dialog: Any?) {
        dialog as ReadLog
        if (dialog.chapterId == 0) return
        androidx.work.impl.model.f_2.p(
            49,
            null,
            fragment.getString(R.string.dialog_message_readlog, dialog.chapterTitle),
            fragment.getString(R.string.cancel_cap),
            fragment.getString(R.string.dialog_message_readlog_submit)
        ).apply {
            onDismissListener = androidx.compose.runtime.r1_2(
                3,
                fragment,
                dialog
            )
        }.show(fragment.childFragmentManager, "ReadLatestChapterDialog")
    }

    /**
     * Acts only on a successful report that has data. nextTime is multiplied by 1000 for the
     * timer, so 30 becomes 30000.
     */
    private fun sendReadReportBroadcast(zuess: Any?) {
        zuess as Resource<*>
        if (zuess.state is Success) {
            val info = zuess.data as ReadReport? ?: return
            val nextTime = info.nextTime

            // The old timer always stops first, and a nextTime of 0 or less leaves it stopped.
            fragment.stopReportTimer()
            if (nextTime > 0L)
                fragment.startReportTimer(nextTime.times(1000L))

            // The broadcast is sent through LocalBroadcastManager and carries the next time,
            // reminder flag, message and ids as an int array.
            LocalBroadcastManager.getInstance(fragment.requireContext())
                .sendBroadcast(
                    Intent("elritix.intent.action.READ_REPORT")
                        .putExtra("next_time", nextTime)
                        .putExtra("new_remind", info.newRemind)
                        .putExtra("message", info.message)
                        .putExtra("ids", info.ids.toIntArray())
                )
        }
    }
}
