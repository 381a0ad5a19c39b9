package app.framework.common.ui.reader_group

import reader.chapter.ChapterCover
import reader.page.ContentItem
/* waits on app.database.task.ChapterUpdateTask (exists nowhere; mode 1 has no caller in the build)
import androidx.room.RoomDatabase
import com.elritix.data.database.AppDatabase
import app.adapter.DatabaseHolder
import app.dispatch.SourceWrapper
import app.database.task.ChapterUpdateTask
*/

/**
 * Mode 0 emits a cover page for a loaded chapter. Mode 1 stores a chapter list.
 */
class ChapterLoadCallback2 private constructor(
    val mode: Int,
    val bookId: Int,
    val chapterId: Int,
    val owner: Any,
    val payload: Any?
) : (Any?) -> Any? {
    constructor(owner: ReaderViewModel, bookId: Int, chapterId: Int, payload: ChapterCover) : this(0, bookId, chapterId, owner, payload)
    /* waits on app.database.task.ChapterUpdateTask
    constructor(bookId: Int, chapterId: Int, payload: ArrayList<*>, owner: SourceWrapper) : this(1, bookId, chapterId, owner, payload)
    */
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val vm = owner as ReaderViewModel
                val chapter = payload as ChapterCover
                val result = p1 as ChapterCover
                // This cache entry is keyed by bookId, not chapterId.
                vm.chapterCache.put(bookId, result)
                // Without book info, the result is cached and returned but no page is emitted.
                val bookInfo = vm.bookSubject.value?.book ?: return result
                // Subjects with no value yet fall back to position 0 and a false cover flag.
                val readPosition = 0
                val coverFlag = vm.isOffline
                val provider = ReaderCoverPageProvider(bookInfo, bookId, chapter.prevChapterId, chapter.nextChapterId, readPosition, coverFlag)
                // A current chapter without detail sends chapter code 0.
                vm.chapterLoadSubject.onNext(Pair(ContentItem(bookId, 0, chapterId, false, provider), vm.mCurrentChapter.detail?.chapterCode ?: 0))
                return result
            }
            /* waits on app.database.task.ChapterUpdateTask
            else -> {
                val coreStore = owner as SourceWrapper
                val chapterList = payload as ArrayList<*>
                // The list is written only when bookId is at most 100. Other books store nothing.
                if (bookId <= 100) {
                    val database: RoomDatabase = (coreStore.databaseHolder as DatabaseHolder).database as AppDatabase
                    // runInTransaction makes the whole list update commit or roll back together.
                    database.runInTransaction(ChapterUpdateTask(coreStore, chapterId, chapterList))
                }
                return Unit
            }
            */
            else -> throw IllegalArgumentException("no mode $mode")
        }
    }
}
