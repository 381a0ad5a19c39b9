/*
 * Reacts to ReaderViewModel data, with kind selecting one of many branches. Most kinds push the
 * value onto one of the model's subjects, or build an ErrorState from a Throwable's error info and
 * push that. Other kinds update model fields. Kinds 5, 14, 18, 21 and 25 return a value for the
 * caller to chain: a catalog stream, loadChapterPages results, a Completable, or a wrapped list.
 * All other kinds return Unit. Kind 5 routes the catalog through a new handler of kind 25, which
 * links cached chapters to their neighbours before the result is published. Any kind not matched
 * falls to the last branch.
 */
package app.framework.common.ui.reader_group

import reader.chapter.ChapterBase as ChapterState
import reader.chapter.ChapterNeedAction as LockedChapter
import errors.toErrorInfo
import io.reactivex.Completable
import app.model.BookAndExtension as AdFreeData
import com.elritix.data.network.model.BookSubscriptionModel as ChapterIdPage
import app.model.Chapter as ChapterInfo
import app.model.FreeChapterDownload
import app.model.Pagination as GroupList
import app.model.BookExtension as ReadingProgress
import com.elritix.data.network.model.BookAdFreeTimeModel as RemainingTime
import app.model.Bookmark
import app.model.CommentPagination
import com.elritix.data.network.model.ReserveChapterModel
import app.reader.dialog.ConsumerWrapper as FunctionAdapter
import app.state.ComponentResource
import app.state.EmptyState as Empty
import app.state.ErrorState
import app.state.SuccessState as Success
import io.reactivex.schedulers.Schedulers

class WelvaNoHandler(
    @JvmField val presenter: ReaderViewModel,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        val x = presenter
        when (kind) {
            0 -> {
                val chaptersList = value as List<ChapterInfo>
                x.readingTimeSubject.onNext(ComponentResource(Success, chaptersList))
            }
            1 -> {
                // A failed reading-time load is published as an ErrorState with null data, the
                // same shape kind 8 uses for adFreeSubject.
                val e = value as Throwable
                x.readingTimeSubject.onNext(
                    ComponentResource(ErrorState(e.toErrorInfo().code, e.toErrorInfo().desc), null)
                )
            }
            2 -> {
                val it = value as ComponentResource<List<ChapterInfo>>
                x.refreshSubject.onNext(it)
            }
            3 -> {
                val it0 = value as FreeChapterDownload
                x.chapterDownloadSubject.onNext(it0)
            }
            4 -> {
                val it1 = value as Throwable
                x.chapterSettingSubject.onNext(Pair(it1.toErrorInfo().code, it1.toErrorInfo().desc))
            }
            5 -> {
                val autoPurchase = value as Boolean
                // The catalog is mapped through kind 25, which links cache neighbours and records
                // ids. A failure becomes an ErrorState resource instead of ending the stream with
                // an error.
                return x.bookRepository.getChapterCatalog(x.bookId, autoPurchase)
                    .map(FunctionAdapter<List<ChapterInfo>>(WelvaNoHandler(x, 25), 7))
                    .onErrorReturn { e -> ComponentResource(ErrorState(e.toErrorInfo().code, e.toErrorInfo().desc), null) }
            }

            6 -> {
                val it2 = value as ComponentResource<List<ChapterInfo>>
                val chapters = it2.data
                if (chapters != null) {
                    // Reads the first chapter's id, if there is one
                    chapters.firstOrNull()?.id
                }
                x.catalogSubject.onNext(it2)
            }

            7 -> {
                // An empty list is published as Empty rather than as Success with no items.
                if ((value as List<Bookmark>).isEmpty())
                    x.adFreeSubject.onNext(ComponentResource(Empty, null))
                else
                    x.adFreeSubject.onNext(ComponentResource(Success, value))
            }

            8 -> {
                val e = value as Throwable
                x.adFreeSubject.onNext(
                    ComponentResource(ErrorState(e.toErrorInfo().code, e.toErrorInfo().desc), null)
                )
            }

            9 -> {
                val remaining = value as RemainingTime
                // The countdown in seconds becomes an absolute end in epoch seconds. For example,
                // now at 1,000,000 s with a countdown of 600 gives 1,000,600. A zero or negative
                // countdown stores 0.
                if (remaining.countdown > 0) {
                    val end = (System.currentTimeMillis() / 1000) + remaining.countdown
                    x.adFreeEndTime = end
                } else {
                    x.adFreeEndTime = 0L
                }
            }

            10 -> x.adFreeStateSubject.onNext(false)
            11 -> x.pendingRequest = value
            /* waits on model.PageCountInfo (with the parked settings repository)
            12 -> x.pendingPageCount = (value as PageCountInfo).pageCount
            */
            13 -> {
                val enabled = value as Boolean
                // The in-memory flag is set before the choice is persisted through the repository.
                x.isAutoReadingEnabled = enabled
                val repository = x.bookRepository
                val bookId = x.bookId
                // The book's own flag, kept in its library row (inserted when it has none).
                repository.setAutoSubscribe(bookId, enabled)
            }
            14 -> {
                val progress = value as ReadingProgress
                var adFreeChapterId: Int
                // Choice order: the current chapter; else preloadCount if positive; else
                // progress.chapterId if positive; else progress.firstChapterId. For example, with
                // no current chapter, preloadCount 0, chapterId 0 and firstChapterId 12, the
                // result is 12.
                if (x.hasCurrentChapter()) {
                    adFreeChapterId = x.mCurrentChapter.chapterId
                } else {
                    adFreeChapterId = x.preloadCount
                    if (adFreeChapterId <= 0) {
                        adFreeChapterId = progress.chapterId
                        if (adFreeChapterId <= 0) {
                            adFreeChapterId = progress.firstChapterId
                        }
                    }
                }
                // Only an exact 0 reaches this fallback, which uses currentChapterId when any ids
                // are selected and -1 otherwise.
                if (adFreeChapterId == 0) {
                    adFreeChapterId = if (x.selectedChapterIds.isNotEmpty()) x.currentChapterId() else -1
                }
                // The position always comes from the saved progress, whichever id was chosen.
                return x.loadChapterPages(adFreeChapterId, false, progress.chapterPosition, 0)
            }

            15 -> {
                val e = value as Throwable
                x.errorStateSubject.onNext(ErrorState(e.toErrorInfo().code, e.toErrorInfo().desc))
            }
            16 -> {
                x.commentSubject.onNext(ComponentResource(Success, value.let { it as CommentPagination<*> }.total))
            }
            17 -> {
                // Kind 17 sets the loading flag and kind 20 clears it.
                x.isPageLoading = true
            }
            18 -> {
                val progress = value as ReadingProgress
                val initialId = x.preloadCount
                // Unlike kind 14 there is no current-chapter check. With preloadCount 5 this loads
                // 5 at position 0. With preloadCount 0 and chapterId 7 it loads 7 at
                // progress.chapterPosition.
                var myId = if (initialId > 0 || progress.chapterId <= 0) initialId else progress.chapterId
                val adFreeChapterId = if (initialId <= 0) progress.chapterPosition else 0
                if (myId == 0) {
                    myId = if (x.selectedChapterIds.isNotEmpty()) x.currentChapterId() else -1
                }
                return x.loadChapterPages(myId, false, adFreeChapterId, 0)
            }
            19 -> {
                val e = value as Throwable
                x.errorStateSubject.onNext(ErrorState(e.toErrorInfo().code, e.toErrorInfo().desc))
            }
            20 -> {
                val chapterStatus = value as ChapterState
                x.isPageLoading = false
                /* waits on the unlock panel's product handling (handleProduct)
                when (chapterStatus) {
                    is PaidChapter -> x.handleProduct(chapterStatus.product.id)
                    is LockedChapter -> x.handleProduct(chapterStatus.product.id)
                    else -> {}
                }
                */
            }
            21 -> {
                // touchLibraryBook runs on the io scheduler, and only once the returned
                // Completable is subscribed.
                return Completable.fromAction { x.bookRepository.touchLibraryBook(x.bookId) }
                    .subscribeOn(Schedulers.io())
            }
            22 -> {
                // Ids are merged into the existing set. The whole-subscription flag can set
                // isBookUnlocked to true but never clears it.
                x.unlockedChapterIds.addAll(
                    (value as ChapterIdPage).chapterIds.toSet()
                )
                if (value.wholeSubscrpition)
                    x.isBookUnlocked = true
                x.chapterInfoSubject.onNext(Unit)
                return Unit
            }
            23 -> x.unlockedChapterIds.addAll(value as Set<Int>)
            /* waits on the read log's jump (model.ChapterLoadResult here is another version's; no caller in the build)
            24 -> x.chapterLoadSubject.onNext(value as ChapterLoadResult)
            */
            25 -> {
                val list = value as List<ChapterInfo>
                val initRequiredSize = list.size
                val selectedChapterIds = x.selectedChapterIds
                // Link each cached chapter to its neighbours in the loaded list
                selectedChapterIds.addAll(
                    list.mapIndexed { i, chapterInfoData ->
                        if (i == 0) {
                            // The first entry also updates cache slot 0. It gets list[1] as its
                            // next id when that is unset, and it becomes mCurrentChapter when the
                            // current chapter id is 0.
                            val chapterDetail =
                                x.chapterCache[0]
                            if (chapterDetail != null) {
                                if (chapterDetail.nextChapterId == null && 1 < initRequiredSize) {
                                    chapterDetail.nextChapterId = list[1].id
                                }
                                x.chapterCache.put(
                                    0,
                                    chapterDetail
                                )

                                if (x.mCurrentChapter.chapterId == 0) {
                                    x.mCurrentChapter = chapterDetail
                                }
                            }
                        }
                        val chapterDetail = x.chapterCache[chapterInfoData.id]
                        if (chapterDetail != null) {
                            // Only unset links are filled. For example, with ids [4, 9, 13] at i =
                            // 1, chapter 9 gets next 13 and previous 4 if both were null.
                            if (chapterDetail.nextChapterId == null && i < initRequiredSize - 1) {
                                chapterDetail.nextChapterId = list[i + 1].id
                            }
                            if (chapterDetail.prevChapterId == null && i > 0) {
                                chapterDetail.prevChapterId = list[i - 1].id
                            }
                            x.chapterCache.put(
                                chapterInfoData.id,
                                chapterDetail
                            )

                            // mCurrentChapter is pointed at the cached object with the same id, so
                            // it carries the links just filled.
                            if (x.mCurrentChapter.chapterId == chapterDetail.chapterId) {
                                x.mCurrentChapter = chapterDetail
                            }
                        }
                        // Every loaded id is added to selectedChapterIds in list order, after all
                        // linking is done.
                        chapterInfoData.id
                    }
                )
                return ComponentResource(Success, list)
            }
            26 -> {
                val cachedData = x.chapterStates
                // An empty page leaves chapterStates untouched. A non-empty page replaces it
                // entirely, keyed by chapterId, and a later duplicate wins.
                if (!value.let { it as GroupList<ReserveChapterModel> }.data.isEmpty()) {
                    cachedData.clear()
                    for (data in value.let { it as GroupList<ReserveChapterModel> }.data) {
                        cachedData[data.chapterId] = data
                    }
                }
            }
            27 -> {
                val freeChapters = value as List<*>
                // Both commentCountSubject and inLibrary follow whether the list has any items.
                x.commentCountSubject.onNext(freeChapters.isNotEmpty())
                x.inLibrary = freeChapters.isNotEmpty()
            }
            /* waits on a paged chapter-id list with a cursor (no caller in the build)
            28-> {
                x.loadedChapterIds.addAll(
                     (value as ChapterIdPage).chapterIds.toSet()
                )
                x.chapterIdsSubject.onNext(Unit)
                x.chapterCursor = value.cursor
                // Unlike kind 22, this sets the flag to the page's value, possibly clearing it.
                x.isAutoBuyDisabled = value.disableAutoBuy
                return Unit
            }
            */
            else -> {
                // Every unmatched kind lands here, and its value must be the book with its
                // extension, or the cast throws.
                val adFreeDataBean = value as AdFreeData
                x.isAutoReadingEnabled = adFreeDataBean.extension.autoSubscribe
                x.isBookUnlocked =
                    adFreeDataBean.book.wholeSubscribe
                // Both flags are copied before the book is published, so subscribers see them
                // already set.
                x.bookSubject.onNext(adFreeDataBean)
            }
        }
        return Unit
    }
}
