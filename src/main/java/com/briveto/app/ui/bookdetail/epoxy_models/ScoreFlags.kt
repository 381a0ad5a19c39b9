package com.briveto.app.ui.bookdetail.epoxy_models

import app.model.Score
import app.model.ScoreInfo

/** The user's score of the book under the names the score row reads: whether there is one, its parts, its stars (the story score, the one part the score view rates). */
val Score.hasScore get() = isScore
val Score.detail get() = scoreInfo
val ScoreInfo.rating get() = storyDevelopment.toDouble()
