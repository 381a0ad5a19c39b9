package com.elritix.data.network.model

/** One exchange of a feedback thread: the user's message and the reply to it, either may be absent. */
data class FeedDetailModel(
    val reply: FeedReplyModel? = null,
    val user: UserFeedModel? = null,
)
