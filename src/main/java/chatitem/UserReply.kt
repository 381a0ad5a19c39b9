/*
 * Chat item holding the user's FeedbackDetail, passing 3 to FeedbackItem.
 */
package chatitem

import app.model.FeedbackDetail

data class UserReply(
    val userReply: FeedbackDetail
): FeedbackItem(3)
