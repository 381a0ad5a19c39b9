package com.briveto.app.ui.bookdetail

import android.widget.TextView
import app.binding.CommentEditBinding
import app.binding.StoryDevelopmentBinding
import com.obvevel.app.R

// The score view's and the comment dialog's views under the names their code reads them by.
val StoryDevelopmentBinding.storyDevelopmentRating get() = ratingView
val StoryDevelopmentBinding.ratingBar get() = ratingView
val StoryDevelopmentBinding.submit get() = submitText
val StoryDevelopmentBinding.storyDevelopmentEmoji get() = emojiImage
val StoryDevelopmentBinding.ratingTitle: TextView get() = root.findViewById(R.id.story_development_title)
val CommentEditBinding.input get() = commentEditInput
