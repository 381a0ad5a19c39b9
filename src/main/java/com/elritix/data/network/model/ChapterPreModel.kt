/*
 * Holds four fixed slots, chapter1 to chapter4. A missing slot is filled with
 * ChapterPreItemModel() built from its defaults rather than null, so code reading the slots needs
 * no null check.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterPreModel(
    val chapter1: ChapterPreItemModel = ChapterPreItemModel(),
    val chapter2: ChapterPreItemModel = ChapterPreItemModel(),
    val chapter3: ChapterPreItemModel = ChapterPreItemModel(),
    val chapter4: ChapterPreItemModel = ChapterPreItemModel(),
)
