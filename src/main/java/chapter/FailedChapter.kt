package chapter

import reader.chapter.ChapterBase

/** A chapter whose load failed; the reader shows its error page between its neighbours. */
class FailedChapter(chapterId: Int, prevChapterId: Int?, bookId: String, nextChapterId: Int?) :
    ChapterBase(bookId, chapterId, prevChapterId, nextChapterId)
