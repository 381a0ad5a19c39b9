package com.elritix.data

import com.elritix.domain.exception.ResolvedErrorException
import com.elritix.domain.model.ChapterDetail
import java.util.concurrent.Callable
import model.ChapterLoadResult

/**
 * Loads a chapter for reading (v1/chapter2). With autoUnlock a locked chapter is bought with the
 * reader's coins when the balance allows; the new balance is kept. A chapter that stays locked
 * (not bought, too few coins, or no reader signed in) comes back not free, with its price from
 * v1/chapter.subscribe_tips2.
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
            val model = store.getChapter(type, bookId, chapterId, autoUnlock && checkPurchase, false).blockingGet()
            model.balance?.let { store.updateBalance(it.coin, it.premium) }
            val detail = model.chapter.toDomain()
            ChapterLoadResult(detail, true, model.realUnlockPrice, model.actual == 1, detail.name, "", 0, "")
        } catch (e: RuntimeException) {
            val error = e.cause as? ResolvedErrorException ?: throw e
            if (error.code != ResolvedErrorException.ERROR_NO_COIN && error.code != CHAPTER_LOCKED &&
                error.code != ResolvedErrorException.ERROR_LOGIN_REQUIRE) throw e
            val tips = store.getRemote().getChapterSubscribeInfo(bookId, chapterId, null).blockingGet()
            ChapterLoadResult(ChapterDetail(chapterId), false, 0, false, tips.title, error.desc, tips.realPrice, tips.readTips)
        }
    }

    companion object {
        /** The server's code for a chapter the reader hasn't bought. */
        const val CHAPTER_LOCKED = 9008
    }
}
