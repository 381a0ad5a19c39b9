/*
 * admName and admCtime are plain constructor parameters, so instances do not keep them.
 */
package app.model

class AdminReply(
    admName: String,
    val admContent: String,
    admCtime: String,
    val timestamp: Long,
    val replyImages: List<Any>
)
