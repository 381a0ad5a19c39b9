package com.briveto.app.ui.comment

/** The reply guide under the name the comment detail gives it. */
typealias CommentReplyTipsDialogFragment = ReplyTipsDialogFragment
