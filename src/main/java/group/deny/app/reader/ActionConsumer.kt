/*
 * An RxJava consumer whose type picks the action on a ChapterLoadResult for a ReaderActivity
 * target: 0 binds the chapter to its pageDetector, 1 hands the result to handleChapterContent, any
 * other value throws.
 */
package group.deny.app.reader

import io.reactivex.functions.Consumer
import reader.engine.data.chapter.ChapterLoadResult

class ActionConsumer<T>(private val type: Int, private val target: Any) : Consumer<T> {
    override fun accept(t: T) {
        when (type) {
            0 -> (t as ChapterLoadResult).chapter.bind((target as ReaderActivity).pageDetector)
            1 -> (target as ReaderActivity).handleChapterContent(t as ChapterLoadResult)
            else -> throw NullPointerException()
        }
    }
}
