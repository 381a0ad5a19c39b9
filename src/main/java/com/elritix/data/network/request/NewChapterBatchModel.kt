/*
 * Holds a chapter batch request body; each property maps to a JSON key, and the defaults let any
 * key be missing when the generated adapter reads it.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NewChapterBatchModel(
  @Json(name = "book_id")
  val bookId: Int = 0,
  @Json(name = "subscribeCount")
  val subscribeCount: String = "",
  @Json(name = "chapter_id")
  val chapterIds: IntArray? = null,
  @Json(name = "subscribe_type")
  val subscribeType: Int = 0,
  @Json(name = "begin_chapter_id")
  val beginChapterId: Int? = null,
  @Json(name = "batch")
  val batch: Int? = null,
)
