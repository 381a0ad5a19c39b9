/*
 * Reads and writes EndPageChapterModel as a JSON object with chapter_id, chapter_title and
 * content. fromJson clears one mask bit per key it reads; with all three seen it calls the
 * constructor directly, otherwise it uses a reflected constructor that takes the mask and applies
 * the declared defaults. toJson always writes the three keys in that order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class EndPageChapterModelJsonAdapter(moshi: Moshi) : JsonAdapter<EndPageChapterModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("chapter_id", "chapter_title",
      "content")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "chapter_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "chapter_title")

  @Volatile
  private var constructorRef: Constructor<EndPageChapterModel>? = null

  override fun fromJson(reader: JsonReader): EndPageChapterModel {
    // Starts at 0 rather than null, so a missing chapter_id still passes a non-null value to the
    // primitive int parameter of the reflected constructor.
    var chapter_id: Int? = 0
    var chapter_title: String? = null
    var content: String? = null
    // A bit left set marks a property missing from the JSON, which then takes its default
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws for any of the three keys; nothing here is nullable.
          chapter_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapter_id",
              "chapter_id", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          chapter_title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "chapter_title", "chapter_title", reader)
          mask = mask and 2.inv()
        }
        2 -> {
          content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
              "content", reader)
          mask = mask and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 1, 2 and 4 from -1 gives -8; if only content was present, mask stays -5 and
    // the reflected path runs.
    if (mask == -8) {
      return EndPageChapterModel(
          chapter_id = chapter_id as Int,
          chapter_title = chapter_title as String,
          content = content as String
      )
    }
    // The parameter types must match the synthetic defaults constructor: the three properties,
    // then the int mask and the marker.
    val localConstructor = constructorRef ?: EndPageChapterModel::class.java.getDeclaredConstructor(
        Int::class.javaPrimitiveType, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // The last argument is null for the marker slot; set bits tell the constructor which values to
    // replace with defaults.
    return localConstructor.newInstance(chapter_id, chapter_title, content, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: EndPageChapterModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("chapter_id")
    intAdapter.toJson(writer, value.chapter_id)
    writer.name("chapter_title")
    stringAdapter.toJson(writer, value.chapter_title)
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("EndPageChapterModel").append(')') }
}
