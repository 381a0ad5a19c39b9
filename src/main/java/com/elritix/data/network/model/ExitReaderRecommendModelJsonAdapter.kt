/*
 * Converts JSON objects to and from ExitReaderRecommendModel, reading only the "list" key and
 * skipping any other key. Each element goes through the adapter Moshi supplies for
 * List<ExitReaderRecommendBookModel>, which in turn uses the book adapter. A missing key leaves
 * mask bit 0 set. Construction then goes through a cached reflected defaults constructor, so the
 * result gets an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.Types

class ExitReaderRecommendModelJsonAdapter(moshi: Moshi) : JsonAdapter<ExitReaderRecommendModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("list")

  /**
   * Types.newParameterizedType keeps the element type, which a raw List class would lose.
   */
  private val listOfExitReaderRecommendBookModelAdapter: JsonAdapter<List<ExitReaderRecommendBookModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ExitReaderRecommendBookModel::class.java), emptySet(),
          "list")

  @Volatile
  private var constructorRef: Constructor<ExitReaderRecommendModel>? = null

  override fun fromJson(reader: JsonReader): ExitReaderRecommendModel {
    var list: List<ExitReaderRecommendBookModel>? = null

    // Bit 0 is cleared once "list" has been read.
    var mask = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          list = listOfExitReaderRecommendBookModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list",
              reader)
          mask = mask and 1.inv()
        }
      }
    }

    reader.endObject()
    // -2 means bit 0 was cleared, so the key was present with a non-null value.
    return if (mask == -2) {
      ExitReaderRecommendModel(list as List<ExitReaderRecommendBookModel>)
    } else {
      val localConstructor: Constructor<ExitReaderRecommendModel> =
          constructorRef ?: ExitReaderRecommendModel::class.java.getDeclaredConstructor(
                  List::class.java,
                  Int::class.javaPrimitiveType,
                  Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(list, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter,
                      value_: ExitReaderRecommendModel?) {
    // Null input throws here, and a null "list" value during reading also throws instead of
    // defaulting.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("list")
    listOfExitReaderRecommendBookModelAdapter.toJson(writer, value_.list)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(ExitReaderRecommendModel)"
  }
}
