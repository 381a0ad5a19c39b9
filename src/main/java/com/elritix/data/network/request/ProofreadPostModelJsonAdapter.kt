/*
 * Reads and writes ProofreadPostModel as JSON for Moshi. fromJson matches each key by its index in
 * options and reads the value with the shared Int or String adapter. It clears one bit of mask for
 * each parameter it fills. The final mask chooses between the plain constructor and the reflective
 * defaults constructor, which is cached in constructorRef. toJson writes all five keys in a fixed
 * order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ProofreadPostModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProofreadPostModel>() {
  /**
   * The order of these names fixes the indexes that selectName returns: 0 for book_id through 4
   * for chapter_content, which match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("book_id", "chapter_id",
      "what_paragraph", "chapter_error_content", "chapter_content")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "bookId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "content")

  @Volatile
  private var constructorRef: Constructor<ProofreadPostModel>? = null

  override fun fromJson(reader: JsonReader): ProofreadPostModel {
    var bookId: Int? = 0
    var chapterId: Int? = 0
    var indexOfParagraph: Int? = 0
    var content: String? = null
    var proofreadContent: String? = null
    // Bit n stands for the nth constructor parameter and is cleared once that key is read. Any bit
    // still set at the end tells the defaults constructor to use that parameter's default.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here throws instead of falling back to the default. A repeated key
          // overwrites the earlier value, and its bit stays cleared.
          bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id",
              reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          chapterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterId",
              "chapter_id", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          indexOfParagraph = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("indexOfParagraph", "what_paragraph", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
              "chapter_error_content", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          proofreadContent = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("proofreadContent", "chapter_content", reader)
          mask = mask and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // The low five bits are clear only if every key was present. Example: reading only book_id and
    // chapter_content gives -1 & ~0x1 & ~0x10 = 0xffffffee. Bits 1 to 3 are still set, so
    // chapterId, indexOfParagraph and content take their defaults.
    if (mask == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ProofreadPostModel(
          bookId = bookId!!,
          chapterId = chapterId!!,
          indexOfParagraph = indexOfParagraph!!,
          content = content as String,
          proofreadContent = proofreadContent as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ProofreadPostModel> =
          this.constructorRef ?: ProofreadPostModel::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments are the five values, then the mask, then null for the marker parameter. Any
      // value whose bit is set (still 0 or null) is replaced by its default.
      return localConstructor.newInstance(
          bookId,
          chapterId,
          indexOfParagraph,
          content,
          proofreadContent,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ProofreadPostModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when a property still holds its default.
    writer.beginObject()
    writer.name("book_id")
    intAdapter.toJson(writer, value_.bookId)
    writer.name("chapter_id")
    intAdapter.toJson(writer, value_.chapterId)
    writer.name("what_paragraph")
    intAdapter.toJson(writer, value_.indexOfParagraph)
    writer.name("chapter_error_content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("chapter_content")
    stringAdapter.toJson(writer, value_.proofreadContent)
    writer.endObject()
  }

  /**
   * The capacity of 40 is the exact length of GeneratedJsonAdapter(ProofreadPostModel): 21 + 18 +
   * 1.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ProofreadPostModel").append(')') }
}
