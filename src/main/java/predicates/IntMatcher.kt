package predicates

import app.model.ReadLog

/** Tests a value against an id: kind 1 a read log's chapter. */
class IntMatcher(val value: Int, val kind: Int) : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean = when (kind) {
        1 -> (p1 as ReadLog).chapterId == value
        else -> throw IllegalArgumentException("no matcher of kind $kind")
    }
}
