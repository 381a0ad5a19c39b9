package predicates

import app.model.ReadLog
import comment.ParagraphCommentItem

/** Tests a value against an id: kind 1 a read log's chapter, 2 a paragraph's comment count's paragraph. */
class IntMatcher(val value: Int, val kind: Int) : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean = when (kind) {
        1 -> (item as ReadLog).chapterId == value
        2 -> (item as ParagraphCommentItem).paragraphId == value
        else -> throw IllegalArgumentException("no matcher of kind $kind")
    }
}
