package reader.chapter

import com.elritix.domain.model.ChapterDetail

/**
 * What the reader holds for one chapter while it is open: a cover, a placeholder while the text
 * loads, the text ready to read, or a locked chapter waiting to be unlocked. The neighbour ids are
 * filled in as the catalogue arrives (-1 before the first chapter means the cover).
 */
abstract class ChapterBase(
    val bookId: String,
    val chapterId: Int,
    var prevChapterId: Int?,
    var nextChapterId: Int?
) {
    open val detail: ChapterDetail? get() = null
}

/** The chapter's text, readable: free, bought before, or unlocked by this load (actualUnlock). */
class ChapterReady(
    bookId: String,
    chapterId: Int,
    val unlockPrice: Int,
    val actualUnlock: Boolean,
    override val detail: ChapterDetail,
    prevChapterId: Int?,
    nextChapterId: Int?
) : ChapterBase(bookId, chapterId, prevChapterId, nextChapterId) {
    val content: ChapterDetail get() = detail
}

/** A locked chapter: its title, why it is locked, and its price in coins. */
class ChapterNeedAction(
    bookId: String,
    chapterId: Int,
    val title: String,
    val subtitle: String,
    override val detail: ChapterDetail,
    val price: Int,
    val hint: String,
    prevChapterId: Int?,
    nextChapterId: Int?
) : ChapterBase(bookId, chapterId, prevChapterId, nextChapterId)

/** The book's cover, shown before the first chapter (chapter id -1). */
class ChapterCover(bookId: String, chapterId: Int, val currentChapterId: Int) :
    ChapterBase(bookId, chapterId, null, currentChapterId)
