/*
 * Serializable chapter record linked to neighbouring chapters, with mutable unlock and price
 * fields that data-class equality and copy ignore.
 */
package com.elritix.domain.model

import java.io.Serializable

data class ChapterDetail(
    val id: Int,
    val name: String,
    val vip: Int,
    val prevChapter: ChapterDetail?,
    val nextChapter: ChapterDetail?,
    val content: String,
    val hash: Int,
    val chapterCode: Int
) : Serializable {

    /*
    * 当前用户是否已经解锁
    */
    var actualUnlock = false

    /*
    购买章节金额
     */
    var price = 0

    /**
     * Placeholder chapter: empty text, vip 0, hash 0, chapterCode -1, no next link.
     */
    constructor(id: Int, prevChapter: ChapterDetail?) : this(id, "", 0, prevChapter, null, "", 0, -1)

    constructor(id: Int) : this(id, "", 0, null, null, "", 0, -1)
}
