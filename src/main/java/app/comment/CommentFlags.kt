package app.comment

/** A comment's flags under the names the comment rows read: a like being sent, and pinned to the top. */
val Comment.isChecked get() = checked
val Comment.isTop get() = top
