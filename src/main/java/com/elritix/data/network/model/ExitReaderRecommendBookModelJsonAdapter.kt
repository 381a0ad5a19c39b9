/*
 * Converts JSON objects to and from ExitReaderRecommendBookModel. fromJson matches each key
 * against a fixed option list and reads it with a shared Int, String or nullable ImageModel
 * adapter. It also clears that key's bit in a mask. When every key was present, the plain
 * constructor runs. Otherwise a reflected defaults constructor gets the mask, so the data class
 * fills in defaults for the absent keys. That constructor is looked up once and then cached for
 * later calls.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExitReaderRecommendBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<ExitReaderRecommendBookModel>() {

  /**
   * The position of each name here is the index selectName returns, so the branches in fromJson
   * depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("book_id", "book_name",
      "subclass_name", "book_status", "book_words", "book_tags", "total_pv", "source_total_pv",
      "chapter1_content", "book_cover", "book_intro")

  /**
   * One adapter per value type serves every property of that type, so all Int keys share this one.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bookName")

  /**
   * The cover is the only property read through a nullable adapter, so its branch accepts a JSON
   * null without throwing.
   */
  private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(ImageModel::class.java,
      emptySet(), "cover")

  @Volatile
  private var constructorRef: Constructor<ExitReaderRecommendBookModel>? = null

  /**
   * The local starting values are placeholders. For a missing key, the mask bit stays set and the
   * defaults constructor ignores the value passed in that slot. For example, without book_status
   * the local 0 is passed, but the model gets its default of 1.
   */
  override fun fromJson(reader: JsonReader): ExitReaderRecommendBookModel {
    var id = 0

    var bookName: String? = null
    var subclass: String? = null
    var status = 0
    var words = 0
    var tags: String? = null
    var totalPv: String? = null
    var sourceTotalPv = 0
    var content: String? = null
    var cover: ImageModel? = null
    var bookIntro: String? = null

    // One bit per property; a cleared bit means the property was read from the JSON.
    var mask = -1
    reader.beginObject()

    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for an unknown key, which is skipped
      // together with its value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a non-null property throws at once instead of falling back to the
          // default.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "book_id", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          bookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookName", "book_name", reader)
          mask = mask and 2.inv()
        }
        2 -> {
          subclass = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subclass", "subclass_name", reader)
          mask = mask and 4.inv()
        }
        3 -> {
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "book_status", reader)
          mask = mask and 8.inv()
        }
        4 -> {
          words = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("words", "book_words", reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          tags = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "book_tags", reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          totalPv = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPv", "total_pv", reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          sourceTotalPv = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceTotalPv", "source_total_pv",
              reader)
          mask = mask and 0x80.inv()
        }
        8 -> {
          content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "chapter1_content", reader)
          mask = mask and 0x100.inv()
        }
        9 -> {
          cover = nullableImageModelAdapter.fromJson(reader)
          mask = mask and 0x200.inv()
        }
        10 -> {
          bookIntro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookIntro", "book_intro", reader)
          mask = mask and 0x400.inv()
        }
      }
    }

    reader.endObject()
    // -1 with its low eleven bits cleared equals -2048, which means all eleven keys were read. In
    // that case every cast below holds and no reflection is needed.
    return if (mask == -2048) {
      ExitReaderRecommendBookModel(
          id = id,
          bookName = bookName as String,
          subclass = subclass as String,
          status = status,
          words = words,
          tags = tags as String,
          totalPv = totalPv as String,
          sourceTotalPv = sourceTotalPv,
          content = content as String,
          cover = cover,
          bookIntro = bookIntro as String
      )
    } else {
      // The signature is the eleven property types followed by an Int mask and the marker type.
      // This matches the synthetic constructor Kotlin generates for default arguments.
      val localConstructor: Constructor<ExitReaderRecommendBookModel> =
          constructorRef ?: ExitReaderRecommendBookModel::class.java.getDeclaredConstructor(
                  Int::class.javaPrimitiveType,
                  String::class.java,
                  String::class.java,
                  Int::class.javaPrimitiveType,
                  Int::class.javaPrimitiveType,
                  String::class.java,
                  String::class.java,
                  Int::class.javaPrimitiveType,
                  String::class.java,
                  ImageModel::class.java,
                  String::class.java,
                  Int::class.javaPrimitiveType,
                  Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // The mask tells the constructor which arguments to replace with defaults, and the trailing
      // null fills the marker slot.
      localConstructor.newInstance(id,
          bookName,
          subclass,
          status,
          words,
          tags,
          totalPv,
          sourceTotalPv,
          content,
          cover,
          bookIntro,
          mask,
          null)
    }
  }

  override fun toJson(writer: JsonWriter,
                      value_: ExitReaderRecommendBookModel?) {
    // Writing a null model throws, so callers that need nulls must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every key is written in a fixed order, even when it holds its default value.
    writer.beginObject()
    writer.name("book_id")
    intAdapter.toJson(writer, value_.id)
    writer.name("book_name")
    stringAdapter.toJson(writer, value_.bookName)
    writer.name("subclass_name")
    stringAdapter.toJson(writer, value_.subclass)
    writer.name("book_status")
    intAdapter.toJson(writer, value_.status)
    writer.name("book_words")
    intAdapter.toJson(writer, value_.words)
    writer.name("book_tags")
    stringAdapter.toJson(writer, value_.tags)
    writer.name("total_pv")
    stringAdapter.toJson(writer, value_.totalPv)
    writer.name("source_total_pv")
    intAdapter.toJson(writer, value_.sourceTotalPv)
    writer.name("chapter1_content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("book_cover")
    nullableImageModelAdapter.toJson(writer, value_.cover)
    writer.name("book_intro")
    stringAdapter.toJson(writer, value_.bookIntro)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(ExitReaderRecommendBookModel)"
  }
}
