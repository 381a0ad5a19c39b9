/*
 * Chat item holding an AdminReply, passing 2 to FeedbackItem.
 */
package chatitem

import app.model.AdminReply

data class Reply(
    val reply: AdminReply
): FeedbackItem(2)
