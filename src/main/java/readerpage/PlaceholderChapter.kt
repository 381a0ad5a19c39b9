package readerpage

import reader.chapter.ChapterBase

/** A chapter whose text is still loading; it knows only its neighbours. */
class PlaceholderChapter(chapterId: Int, prevChapterId: Int?, bookId: String, nextChapterId: Int?) :
    ChapterBase(bookId, chapterId, prevChapterId, nextChapterId)
