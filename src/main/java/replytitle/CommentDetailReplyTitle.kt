package replytitle

/** The title row above a comment's replies: how many replies there are, and their order (1 most liked first, 0 newest). */
data class CommentDetailReplyTitle(val count: Int, val sort: Int)
