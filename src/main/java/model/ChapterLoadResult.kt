package model

import com.elritix.domain.model.ChapterDetail

/**
 * One chapter load's answer: the chapter when it can be read (isFree; actualUnlock when this load
 * bought it, for unlockPrice coins), else its title, the reason it is locked and its price.
 */
class ChapterLoadResult(
    val detail: ChapterDetail,
    val isFree: Boolean,
    val unlockPrice: Int,
    val actualUnlock: Boolean,
    val title: String,
    val subtitle: String,
    val price: Int,
    val hint: String
)
