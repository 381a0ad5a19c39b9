/*
 * Reads and writes BatchSubscribeInfoModel as a JSON object with eight keys, sending the three
 * string fields, four integer fields and one float through shared adapters from Moshi. fromJson
 * clears one mask bit for each key it reads. It then calls the constructor directly when all eight
 * keys were seen, or calls through reflection a constructor that takes the mask as well, so absent
 * properties take the defaults declared in BatchSubscribeInfoModel. toJson writes every key back,
 * so the output always has all eight.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class BatchSubscribeInfoModelJsonAdapter(moshi: Moshi) :
  JsonAdapter<BatchSubscribeInfoModel>() {
  /**
   * Position in this list is the index that selectName returns, and it must match the when
   * branches below; several keys differ from their property names, for example origin_price feeds
   * price and discount_relief feeds discountText.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("start_chapter_title",
      "end_chapter_title", "count", "origin_price", "real_price", "dedicated_premium", "discount",
      "discount_relief")

  /**
   * This one adapter serves startChapterTitle, endChapterTitle and discountText.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "startChapterTitle")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "count")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "discount")

  @Volatile
  private var constructorRef: Constructor<BatchSubscribeInfoModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(BatchSubscribeInfoModel)"

  override fun fromJson(reader: JsonReader): BatchSubscribeInfoModel {
    var startChapterTitle: String? = null
    var endChapterTitle: String? = null
    var count: Int = 0
    var price: Int = 0
    var discountPrice: Int = 0
    var dedicatedPremium: Int = 0
    var discount: Float = 0f
    var discountText: String? = null
    // All bits start set, and branch n clears bit 1 shl n, using the values 1 through 128 for the
    // eight keys.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any key throws through Util.unexpectedNull instead of taking the
          // property's default; only a key that is absent gets the default.
          startChapterTitle = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("startChapterTitle", "start_chapter_title", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          endChapterTitle = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("endChapterTitle", "end_chapter_title", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
              reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
              "origin_price", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          discountPrice = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("discountPrice", "real_price", reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          dedicatedPremium = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("dedicatedPremium", "dedicated_premium", reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          discount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discount",
              "discount", reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          discountText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discountText",
              "discount_relief", reader)
          mask0 = mask0 and 128.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff00 is the mask once all eight low bits are cleared. If only discount_relief is
    // missing, the mask stays 0xffffff80, the reflective branch runs, and discountText keeps its
    // default empty string.
    if (mask0 == 0xffffff00.toInt()) {
      return BatchSubscribeInfoModel(
          startChapterTitle = startChapterTitle as String,
          endChapterTitle = endChapterTitle as String,
          count = count,
          price = price,
          discountPrice = discountPrice,
          dedicatedPremium = dedicatedPremium,
          discount = discount,
          discountText = discountText as String
      )
    } else {
      // The extra Int parameter receives mask0 and the marker parameter receives null. The
      // constructor is looked up the first time a key is missing and is stored in constructorRef
      // for later calls.
      val localConstructor: Constructor<BatchSubscribeInfoModel> =
          this.constructorRef ?:
              BatchSubscribeInfoModel::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Float::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          startChapterTitle,
          endChapterTitle,
          count,
          price,
          discountPrice,
          dedicatedPremium,
          discount,
          discountText,
          mask0,
          null
      )
    }
  }

  /**
   * Writes the keys in the same order as options; a null model throws, so nullable values need the
   * adapter wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: BatchSubscribeInfoModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("start_chapter_title")
    stringAdapter.toJson(writer, value_.startChapterTitle)
    writer.name("end_chapter_title")
    stringAdapter.toJson(writer, value_.endChapterTitle)
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("origin_price")
    intAdapter.toJson(writer, value_.price)
    writer.name("real_price")
    intAdapter.toJson(writer, value_.discountPrice)
    writer.name("dedicated_premium")
    intAdapter.toJson(writer, value_.dedicatedPremium)
    writer.name("discount")
    floatAdapter.toJson(writer, value_.discount)
    writer.name("discount_relief")
    stringAdapter.toJson(writer, value_.discountText)
    writer.endObject()
  }
}
