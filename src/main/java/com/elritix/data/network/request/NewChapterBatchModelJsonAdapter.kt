/*
 * Converts NewChapterBatchModel to and from a JSON object. When reading, it matches each key
 * against a fixed name list, parses the value with a per-type adapter and clears one mask bit for
 * each key it sees. The mask then chooses between the plain constructor and the defaults
 * constructor, which fills in missing keys. When writing, it emits all six keys in one fixed
 * order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewChapterBatchModelJsonAdapter(moshi: Moshi) : JsonAdapter<NewChapterBatchModel>() {
  /**
   * The index order here is the case number in fromJson's when, so adding or reordering names
   * means moving those cases too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("book_id",
      "subscribeCount", "chapter_id", "subscribe_type", "begin_chapter_id", "batch")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "bookId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "subscribeCount")

  private val nullableIntArrayAdapter: JsonAdapter<IntArray?> =
      moshi.adapter(IntArray::class.java, emptySet(), "chapterIds")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "beginChapterId")

  /**
   * Filled on first use and reused afterwards; it is volatile so other threads see the stored
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<NewChapterBatchModel>? = null

  override fun fromJson(reader: JsonReader): NewChapterBatchModel {
    var bookId: Int = 0
    var subscribeCount: String? = null
    var chapterIds: IntArray? = null
    var subscribeType: Int = 0
    var beginChapterId: Int? = null
    var batch: Int? = null
    // All 32 bits start set, and each key seen clears its own bit, from bit 0 for book_id up to
    // bit 5 for batch.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          bookId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id",
              reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          // A JSON null here is an error, while a missing key leaves null for the defaults path to
          // replace with the empty string.
          subscribeCount = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscribeCount", "subscribeCount", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          // An explicit null is accepted and still counts as set.
          chapterIds = this.nullableIntArrayAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          subscribeType = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscribeType", "subscribe_type", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          beginChapterId = this.nullableIntAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          batch = this.nullableIntAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // The value 0xffffffc0 means all six low bits were cleared, so every key was present.
    if (mask == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return NewChapterBatchModel(
          bookId = bookId,
          subscribeCount = subscribeCount as String,
          chapterIds = chapterIds,
          subscribeType = subscribeType,
          beginChapterId = beginChapterId,
          batch = batch
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<NewChapterBatchModel> = this.constructorRef ?:
          NewChapterBatchModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, IntArray::class.java, Int::class.javaPrimitiveType,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the defaults constructor which arguments to replace. For example, with only
      // book_id and chapter_id present the mask is 0xfffffffa, so the other four fields take their
      // declared defaults. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          bookId,
          subscribeCount,
          chapterIds,
          subscribeType,
          beginChapterId,
          batch,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: NewChapterBatchModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, including a null chapterIds, beginChapterId or batch, in the same
    // order as options.
    writer.beginObject()
    writer.name("book_id")
    this.intAdapter.toJson(writer, value_.bookId)
    writer.name("subscribeCount")
    this.stringAdapter.toJson(writer, value_.subscribeCount)
    writer.name("chapter_id")
    this.nullableIntArrayAdapter.toJson(writer, value_.chapterIds)
    writer.name("subscribe_type")
    this.intAdapter.toJson(writer, value_.subscribeType)
    writer.name("begin_chapter_id")
    this.nullableIntAdapter.toJson(writer, value_.beginChapterId)
    writer.name("batch")
    this.nullableIntAdapter.toJson(writer, value_.batch)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(NewChapterBatchModel)"
}
