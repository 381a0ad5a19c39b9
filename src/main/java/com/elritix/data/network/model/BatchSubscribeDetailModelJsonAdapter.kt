/*
 * Converts BatchSubscribeDetailModel to and from a JSON object with the keys book_id, chapter_id,
 * cost_time and chapter_title, passing each value to an adapter obtained from Moshi. fromJson
 * records in a bit mask which keys appeared. When all four appeared, it calls the constructor
 * directly. Otherwise it calls, through reflection, a constructor that also takes that mask, and
 * caches that constructor in constructorRef.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class BatchSubscribeDetailModelJsonAdapter(moshi: Moshi) :
  JsonAdapter<BatchSubscribeDetailModel>() {
  /**
   * Each key's position here is the index that selectName returns, so it must stay in step with
   * the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("book_id", "chapter_id",
      "cost_time", "chapter_title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "bookId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "time")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "chapterTitle")

  @Volatile
  private var constructorRef: Constructor<BatchSubscribeDetailModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(BatchSubscribeDetailModel)"

  override fun fromJson(reader: JsonReader): BatchSubscribeDetailModel {
    var bookId: Int = 0
    var chapterId: Int = 0
    var time: Long = 0L
    var chapterTitle: String? = null
    // All bits start set, and branch n clears bit 1 shl n, so a bit still set means that key never
    // appeared; for example, only book_id and chapter_id leave 0xfffffffc.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here and is not replaced by a default; only a key that is
          // absent leaves its bit set.
          bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id",
              reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          chapterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterId",
              "chapter_id", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "cost_time",
              reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          chapterTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterTitle",
              "chapter_title", reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means all four low bits were cleared, so every property was read and the cast of
    // chapterTitle cannot fail.
    if (mask0 == 0xfffffff0.toInt()) {
      return BatchSubscribeDetailModel(
          bookId = bookId,
          chapterId = chapterId,
          time = time,
          chapterTitle = chapterTitle as String
      )
    } else {
      // The constructor is looked up on first need and reused afterwards; the mask passed to it
      // flags the missing arguments, so 0xfffffffc flags time and chapterTitle.
      val localConstructor: Constructor<BatchSubscribeDetailModel> =
          this.constructorRef ?:
              BatchSubscribeDetailModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
            }
      return localConstructor.newInstance(
          bookId,
          chapterId,
          time,
          chapterTitle,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all four keys in a fixed order; a null model throws instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: BatchSubscribeDetailModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("book_id")
    intAdapter.toJson(writer, value_.bookId)
    writer.name("chapter_id")
    intAdapter.toJson(writer, value_.chapterId)
    writer.name("cost_time")
    longAdapter.toJson(writer, value_.time)
    writer.name("chapter_title")
    stringAdapter.toJson(writer, value_.chapterTitle)
    writer.endObject()
  }
}
