/*
 * Chat item holding a FeedbackDetail, passing 1 to FeedbackItem.
 */
package chatitem

import app.model.FeedbackDetail

data class Header(
    val feedback: FeedbackDetail,
): FeedbackItem(1)
