/*
 * Holds one book's entry in a selection list, as a Serializable value with mutable selection and
 * enable flags.
 */
package com.elritix.domain.model

import java.io.Serializable

data class SelectBook(
    val bookId: Int,
    val bookName: String,
    val subclassName: String,
    val cover: Image?,
    val sourceTotalPv: Int,
    val totalPv: String,
    val status: Int,
    val addLibrary: Boolean, //是否在书架中
    val chapterId: Int,
    val extend: String
) : Serializable {

    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore this flag and isEnable.
     */
    var isSelected = false

    var isEnable = true

    constructor() : this(0, "", "", null, 0, "", 0, false, 0, "")
}
