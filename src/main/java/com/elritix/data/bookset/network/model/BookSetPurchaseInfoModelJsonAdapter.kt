/*
 * Converts between JSON objects and BookSetPurchaseInfoModel with Moshi. fromJson looks up each of
 * the five keys by index, clears one mask bit per key read and skips unknown keys. It then builds
 * the model directly when all five keys were present, or through the cached default-argument
 * constructor otherwise. toJson writes all five keys back in a fixed order.
 */
package com.elritix.data.bookset.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookSetPurchaseInfoModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BookSetPurchaseInfoModel>() {
  @Volatile
  private var constructorRef: Constructor<BookSetPurchaseInfoModel>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("coin", "dedicated_premium",
      "list", "premium", "total")

  /**
   * Shared by the four Int properties coin, dedicatedPremium, premium and total.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "coin")

  /**
   * Built from a parameterized List<BookSetDetailModel> type, so each array element is decoded by
   * the adapter Moshi supplies for BookSetDetailModel.
   */
  private val listOfBookSetDetailModelAdapter: JsonAdapter<List<BookSetDetailModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BookSetDetailModel::class.java),
      emptySet(), "list")

  override fun fromJson(reader: JsonReader): BookSetPurchaseInfoModel {
    var coin: Int = 0
    var dedicatedPremium: Int = 0
    // Becomes non-null only after the list key was read, since a JSON null for it throws. That is
    // what lets the cast in the all-present branch succeed.
    var list: List<BookSetDetailModel>? = null
    var premium: Int = 0
    var total: Int = 0
    // Each bit still set marks a property that was absent from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          coin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coin", "coin", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          dedicatedPremium = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("dedicatedPremium", "dedicated_premium", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          list = listOfBookSetDetailModelAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("list", "list", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          premium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium", "premium",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
              reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The five keys use bits 0 to 4, so 0xffffffe0 means all were read. Example: {"list":[]}
    // leaves mask0 at 0xfffffffb, so coin, dedicatedPremium, premium and total take their declared
    // default of 0. An empty object {} keeps mask0 at -1 and yields all zeros with an empty list.
    if (mask0 == 0xffffffe0.toInt()) {
      // All properties were present.
      return BookSetPurchaseInfoModel(
          coin = coin,
          dedicatedPremium = dedicatedPremium,
          list = list as List<BookSetDetailModel>,
          premium = premium,
          total = total)
    }
    // Some properties are missing: use the synthetic constructor that fills in the defaults.
    val localConstructor: Constructor<BookSetPurchaseInfoModel> = this.constructorRef
        ?: BookSetPurchaseInfoModel::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            List::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments match the getDeclaredConstructor types: the five properties, then mask0 selecting
    // which ones take defaults, then null for the marker slot.
    return localConstructor.newInstance(
        coin,
        dedicatedPremium,
        list,
        premium,
        total,
        mask0,
        null)
  }

  /**
   * Writes the keys in the same order and under the same names that fromJson reads. list is
   * delegated to the list adapter, which writes it as a JSON array of its elements.
   */
  override fun toJson(writer: JsonWriter, value: BookSetPurchaseInfoModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coin")
    intAdapter.toJson(writer, value.coin)
    writer.name("dedicated_premium")
    intAdapter.toJson(writer, value.dedicatedPremium)
    writer.name("list")
    listOfBookSetDetailModelAdapter.toJson(writer, value.list)
    writer.name("premium")
    intAdapter.toJson(writer, value.premium)
    writer.name("total")
    intAdapter.toJson(writer, value.total)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BookSetPurchaseInfoModel)"
}
