package app.model

/**
 * One feedback the user sent: who sent it, when (in seconds), its text, its type (a 1-based index
 * into the feedback type names), its image urls and how many replies it has; id is the feedback's own id.
 */
data class FeedbackDetail(
    val nick: String,
    val avatar: String,
    val time: Long,
    val content: String,
    val typeIndex: Int,
    val imgs: List<String>?,
    val replyCount: Int,
    val hideTips: Boolean,
    val id: Long = 0
)
