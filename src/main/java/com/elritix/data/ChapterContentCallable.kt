package com.elritix.data

import com.elritix.domain.exception.ResolvedErrorException
import com.elritix.domain.model.ChapterDetail
import io.reactivex.Single
import java.util.concurrent.Callable
import model.ChapterLoadResult
import results.ChapterResult

/**
 * Loads a chapter for reading: the book's chapter cache first, else v1/chapter2 (ChapterLoader).
 * With autoUnlock a locked chapter is bought with the reader's coins when the balance allows; the
 * new balance is kept. A chapter that stays locked (not bought, too few coins, or no reader signed
 * in) comes back not free, with its price from v1/chapter.subscribe_tips2 and its neighbours from the catalogue.
 */
class ChapterContentCallable(
    val repository: BookDataRepository,
    val bookId: Int,
    val chapterId: Int,
    val checkPurchase: Boolean,
    val autoUnlock: Boolean,
    val type: String
) : Callable<ChapterLoadResult> {
    override fun call(): ChapterLoadResult {
        val store = repository.store
        return try {
            // The book's chapter cache first (a downloaded chapter reads offline), else v1/chapter2,
            // whose answer is kept there and whose balance is kept on the user.
            @Suppress("UNCHECKED_CAST")
            val loaded = ChapterLoader(CoreDataSource(store, 0), bookId, chapterId, checkPurchase, autoUnlock && checkPurchase, type).call() as Single<ChapterResult>
            val model = loaded.blockingGet()
            val detail = model.chapter
            ChapterLoadResult(detail, true, model.realUnlockPrice, model.actual, detail.name, "", 0, "")
        } catch (e: RuntimeException) {
            val error = e.cause as? ResolvedErrorException ?: throw e
            if (error.code != ResolvedErrorException.ERROR_NO_COIN && error.code != CHAPTER_LOCKED &&
                error.code != ResolvedErrorException.ERROR_LOGIN_REQUIRE) throw e
            val tips = store.getRemote().getChapterSubscribeInfo(bookId, chapterId, null).blockingGet()
            // It keeps its neighbours from the catalogue (cache first): a turn past it goes on, and only the last chapter has no next one.
            val ids = repository.getChapterCatalog(bookId, false).blockingGet().map { it.id }
            val at = ids.indexOf(chapterId)
            val near = { i: Int -> ids.getOrNull(i)?.takeIf { at >= 0 }?.let { ChapterDetail(it) } }
            ChapterLoadResult(ChapterDetail(chapterId, "", 0, near(at - 1), near(at + 1), "", 0, -1), false, 0, false, tips.title, error.desc, tips.realPrice, tips.readTips)
        }
    }

    companion object {
        /** The server's code for a chapter the reader hasn't bought. */
        const val CHAPTER_LOCKED = 9008
    }
}
