package com.briveto.app.ui.comment.dialog

import app.binding.CommentEditBinding2

// The writing dialog's views under the names its handlers read them by.
val CommentEditBinding2.input get() = commentEditInput
val CommentEditBinding2.submit get() = commentEditSubmit
