package comment.api

import app.util6.ResourceWrapper

class CommentApiHolder(api: ResourceWrapper, kind: Int) {
    /**
     * Assigned once in init and read-only afterwards.
     */
    val api: ResourceWrapper

    init {
        // Every kind keeps the given api as it is.
        when (kind) {
            1 -> this.api = api
            else -> this.api = api
        }
    }
}
