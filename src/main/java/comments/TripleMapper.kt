package comments

import app.state.ComponentResource
import app.state.SuccessState

/**
 * The comment screens' answer mapper (missing from the tree; written from its callers): the server's answer to a
 * comment action becomes a success carrying the two ids the action was asked with and the answer. Kind 4 is all
 * comments' delete (DetailActionRunnable 1: the row's position, the comment id and the message), which
 * CommentFragmentCallback 1 reads; the other kinds wait on their callers.
 */
class TripleMapper(@JvmField val first: Int, @JvmField val second: Int, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        4 -> ComponentResource(SuccessState, Triple(first, second, value))
        else -> throw UnsupportedOperationException("TripleMapper kind $kind waits on its caller")
    }
}
