/*
 * Converts between JSON objects and BookSetOtherBookModel with Moshi, mapping 17 keys onto the
 * model's properties. fromJson looks up each key's index in options and reads the value with one
 * of four shared value adapters. It then clears that key's bit in a 32-bit mask and skips any
 * unknown key. When every key was seen, the model is built through its normal constructor.
 * Otherwise it is built through the Kotlin default-argument constructor, which is looked up by
 * reflection once and kept in constructorRef, and toJson writes all 17 keys back in the same fixed
 * order.
 */
package com.elritix.data.bookset.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

class BookSetOtherBookModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BookSetOtherBookModel>() {
  @Volatile
  private var constructorRef: Constructor<BookSetOtherBookModel>? = null

  /**
   * The position of each name here is the index selectName returns, so this list, the when
   * branches and the bit each branch clears must keep the same order. Adding a key means adding a
   * name, a branch, a bit and a constructor parameter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "book_id",
      "section_id",
      "user_id",
      "book_name",
      "book_tags",
      "book_status",
      "class_name",
      "subclass_name",
      "book_cover",
      "book_score",
      "book_addon_icon",
      "vip_book_label",
      "total_pv",
      "book_words",
      "volume_number",
      "book_inner_level",
      "traceId")

  /**
   * One Int adapter serves all eight Int properties. The label argument only names the lookup in
   * error reports.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * The only adapter whose result is not null-checked, so a JSON null for book_cover is accepted,
   * clears its bit and is stored as an explicit null instead of the default.
   */
  private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
      moshi.adapter(ImageModel::class.java, emptySet(), "cover")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "score")

  /**
   * Every property except cover rejects an explicit JSON null by throwing the JsonDataException
   * from Util.unexpectedNull, naming both the property and the key. A missing key is not an error
   * and only leaves its bit set, and a key that appears twice keeps its last value.
   */
  override fun fromJson(reader: JsonReader): BookSetOtherBookModel {
    // These starting values are placeholders: if a key was read they are overwritten, and if its
    // bit is still set the default-argument constructor replaces them with the declared default.
    var id: Int = 0
    var sectionId: Int = 0
    var userId: Int = 0
    var name: String? = null
    var tags: String? = null
    var status: Int = 0
    var className: String? = null
    var subclassName: String? = null
    var cover: ImageModel? = null
    var score: Float = 0f
    var bookTag: String? = null
    var vipBookLabel: Int = 0
    var totalPv: String? = null
    var bookWords: Int = 0
    var volumeNumber: Int = 0
    var bookInnerLevel: Int = 0
    var traceId: String? = null
    // Each bit still set marks a property that was absent from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "book_id", reader)
          // Bit n belongs to option index n: 0xfffffffe clears bit 0 for book_id, 0xfffffffd
          // clears bit 1, and so on up to bit 16 for traceId. And-ing the same mask again for a
          // repeated key changes nothing.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          sectionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionId",
              "section_id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "book_name",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          tags = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags",
              "book_tags", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
              "book_status", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("className",
              "class_name", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          subclassName = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("subclassName", "subclass_name", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          cover = nullableImageModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          score = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score",
              "book_score", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          bookTag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookTag",
              "book_addon_icon", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          vipBookLabel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipBookLabel",
              "vip_book_label", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          totalPv = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPv",
              "total_pv", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          bookWords = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookWords",
              "book_words", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          volumeNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("volumeNumber",
              "volume_number", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          bookInnerLevel = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("bookInnerLevel", "book_inner_level", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          traceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("traceId",
              "traceId", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bits 0 to 16 are used, so the mask equals 0xfffe0000 exactly when all 17 keys were
    // read, while the upper 15 bits stay set. Each bit is cleared only after a non-null value was
    // stored, so the casts to String below cannot meet null.
    if (mask0 == 0xfffe0000.toInt()) {
      // All properties were present.
      return BookSetOtherBookModel(
          id = id,
          sectionId = sectionId,
          userId = userId,
          name = name as String,
          tags = tags as String,
          status = status,
          className = className as String,
          subclassName = subclassName as String,
          cover = cover,
          score = score,
          bookTag = bookTag as String,
          vipBookLabel = vipBookLabel,
          totalPv = totalPv as String,
          bookWords = bookWords,
          volumeNumber = volumeNumber,
          bookInnerLevel = bookInnerLevel,
          traceId = traceId as String
          )
    }
    // Some properties are missing: use the synthetic constructor that fills in the defaults.
    val localConstructor: Constructor<BookSetOtherBookModel> = this.constructorRef
        ?: BookSetOtherBookModel::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            ImageModel::class.java,
            Float::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the parameter types given to getDeclaredConstructor: the 17 properties,
    // then mask0, whose set bits tell the constructor which parameters to replace with defaults,
    // then null for the marker slot. Example: for {"book_id":5}, mask0 is 0xfffffffe, so id
    // becomes 5 and the other 16 properties take the model's defaults.
    return localConstructor.newInstance(
        id,
        sectionId,
        userId,
        name,
        tags,
        status,
        className,
        subclassName,
        cover,
        score,
        bookTag,
        vipBookLabel,
        totalPv,
        bookWords,
        volumeNumber,
        bookInnerLevel,
        traceId,
        mask0,
        null
        )
  }

  /**
   * Emits the keys in the order of options, under the same names fromJson matches, with cover
   * handed to its nullable adapter as is.
   */
  override fun toJson(writer: JsonWriter, value: BookSetOtherBookModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("book_id")
    intAdapter.toJson(writer, value.id)
    writer.name("section_id")
    intAdapter.toJson(writer, value.sectionId)
    writer.name("user_id")
    intAdapter.toJson(writer, value.userId)
    writer.name("book_name")
    stringAdapter.toJson(writer, value.name)
    writer.name("book_tags")
    stringAdapter.toJson(writer, value.tags)
    writer.name("book_status")
    intAdapter.toJson(writer, value.status)
    writer.name("class_name")
    stringAdapter.toJson(writer, value.className)
    writer.name("subclass_name")
    stringAdapter.toJson(writer, value.subclassName)
    writer.name("book_cover")
    nullableImageModelAdapter.toJson(writer, value.cover)
    writer.name("book_score")
    floatAdapter.toJson(writer, value.score)
    writer.name("book_addon_icon")
    stringAdapter.toJson(writer, value.bookTag)
    writer.name("vip_book_label")
    intAdapter.toJson(writer, value.vipBookLabel)
    writer.name("total_pv")
    stringAdapter.toJson(writer, value.totalPv)
    writer.name("book_words")
    intAdapter.toJson(writer, value.bookWords)
    writer.name("volume_number")
    intAdapter.toJson(writer, value.volumeNumber)
    writer.name("book_inner_level")
    intAdapter.toJson(writer, value.bookInnerLevel)
    writer.name("traceId")
    stringAdapter.toJson(writer, value.traceId)
    writer.endObject()
  }

  /**
   * Label printed when this adapter appears in messages or logs.
   */
  override fun toString(): String = "GeneratedJsonAdapter(BookSetOtherBookModel)"
}
