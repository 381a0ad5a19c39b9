/*
 * Converts between JSON objects and BookRecommendItemModel for Moshi. fromJson matches each key
 * against a fixed Options table, reads the value with one of five delegate adapters resolved from
 * Moshi at construction, and records in a bitmask which of the 15 properties it saw. When all 15
 * were seen, it calls the primary constructor. Otherwise it looks up the Kotlin defaults
 * constructor by reflection once, caches it in constructorRef, and passes the mask so that absent
 * properties take their declared defaults. toJson writes all 15 keys back in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookRecommendItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookRecommendItemModel>() {
   /**
    * Index order here is the contract for fromJson: selectName returns the position of the matched
    * key, so case 3 means "prize_id" and bit 3 tracks it. Inserting or reordering a key means
    * renumbering the cases and mask bits together.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("type", "book_id", "event_id", "prize_id", "prize_value", "free_end_time", "free_time_limit", "book_name", "book_cover", "book_score", "book_status", "book_status_name", "receive_method", "subclass_name", "receive_status")

   /**
    * One Int adapter serves all nine Int properties, and one String adapter serves all three
    * String properties; the trailing string argument is just the first property that uses each.
    */
   private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

   private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "freeEndTime")

   private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

   private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
      moshi.adapter(ImageModel::class.java, emptySet(), "cover")

   private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "score")

   /**
    * Filled lazily on the first object that lacks some key. Volatile makes a stored constructor
    * visible to other threads; concurrent first calls may each look it up before either stores it.
    */
   @Volatile
   private var constructorRef: Constructor<BookRecommendItemModel>? = null

   override fun fromJson(reader: JsonReader): BookRecommendItemModel {
      // These starting values are placeholders. When a key is absent, its bit stays set and the
      // defaults constructor substitutes the property's own default, so neither these zeros nor
      // the nulls below reach the result.
      var type: Int? = 0
      var id: Int? = 0
      var eventId: Int? = 0
      var prizeId: Int? = 0
      var prizeValue: Int? = 0
      var freeEndTime: Long? = 0L
      var freeTimeLimit: Int? = 0
      var name: String? = null
      var cover: ImageModel? = null
      var score: Float? = 0f
      var status: Int? = 0
      var bookStatusName: String? = null
      var receiveMethod: Int? = 0
      var className: String? = null
      var receiveStatus: Int? = 0
      // All 32 bits start set, and reading option n clears bit n, so a set bit among the low 15
      // marks an absent key. Bits 15 and up are never cleared, which is why the all-present value
      // is 0xffff8000.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            -1 -> {
               // An unknown key is consumed together with its value, so extra fields in the
               // payload are ignored instead of failing the parse.
               reader.skipName()
               reader.skipValue()
            }
            0 -> {
               // An explicit JSON null for a non-null property throws through Util.unexpectedNull,
               // which is given both the Kotlin name and the JSON key. A missing key does not
               // throw; it falls back to the default.
               type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "type", "type", reader
               )
               // If a key repeats, the later value overwrites the earlier one, and clearing an
               // already-cleared bit changes nothing.
               mask0 = mask0 and 0x00000001.inv()
            }
            1 -> {
               id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "id", "book_id", reader
               )
               mask0 = mask0 and 0x00000002.inv()
            }
            2 -> {
               eventId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "eventId", "event_id", reader
               )
               mask0 = mask0 and 0x00000004.inv()
            }
            3 -> {
               prizeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "prizeId", "prize_id", reader
               )
               mask0 = mask0 and 0x00000008.inv()
            }
            4 -> {
               prizeValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "prizeValue", "prize_value", reader
               )
               mask0 = mask0 and 0x00000010.inv()
            }
            5 -> {
               freeEndTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "freeEndTime", "free_end_time", reader
               )
               mask0 = mask0 and 0x00000020.inv()
            }
            6 -> {
               freeTimeLimit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "freeTimeLimit", "free_time_limit", reader
               )
               mask0 = mask0 and 0x00000040.inv()
            }
            7 -> {
               name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "name", "book_name", reader
               )
               mask0 = mask0 and 0x00000080.inv()
            }
            8 -> {
               // cover is the only nullable property. A JSON null is accepted and stored, and it
               // still clears bit 8 (0x100), giving the same null as the default.
               cover = nullableImageModelAdapter.fromJson(reader)
               mask0 = mask0 and 0x00000100.inv()
            }
            9 -> {
               score = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "score", "book_score", reader
               )
               mask0 = mask0 and 0x00000200.inv()
            }
            10 -> {
               status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "status", "book_status", reader
               )
               mask0 = mask0 and 0x00000400.inv()
            }
            11 -> {
               bookStatusName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "bookStatusName", "book_status_name", reader
               )
               mask0 = mask0 and 0x00000800.inv()
            }
            12 -> {
               receiveMethod = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "receiveMethod", "receive_method", reader
               )
               mask0 = mask0 and 0x00001000.inv()
            }
            13 -> {
               className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "className", "subclass_name", reader
               )
               mask0 = mask0 and 0x00002000.inv()
            }
            14 -> {
               receiveStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "receiveStatus", "receive_status", reader
               )
               mask0 = mask0 and 0x00004000.inv()
            }
         }
      }
      reader.endObject()
      // Every field was present: call the primary constructor directly
      if (mask0 == 0xffff8000.toInt()) {
         // The casts cannot fail here: each local was given a non-null value when its bit was
         // cleared, and cover is passed uncast because it may be null.
         return BookRecommendItemModel(
            type = type as Int,
            id = id as Int,
            eventId = eventId as Int,
            prizeId = prizeId as Int,
            prizeValue = prizeValue as Int,
            freeEndTime = freeEndTime as Long,
            freeTimeLimit = freeTimeLimit as Int,
            name = name as String,
            cover = cover,
            score = score as Float,
            status = status as Int,
            bookStatusName = bookStatusName as String,
            receiveMethod = receiveMethod as Int,
            className = className as String,
            receiveStatus = receiveStatus as Int
         )
      } else {
         // Some fields are missing: use the defaults constructor with the mask
         val localConstructor: Constructor<BookRecommendItemModel> = this.constructorRef ?:
            BookRecommendItemModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, ImageModel::class.java, Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{
               // Reflection therefore runs only for the first partial object; later calls reuse
               // the cached constructor.
               this.constructorRef = it
            }
         // Arguments follow the defaults-constructor layout: the 15 properties in declaration
         // order, then the mask, then null for the marker. For example, if only "type" and
         // "book_name" arrive, bits 0 and 7 are cleared, mask0 becomes 0xffffff7e, and every other
         // property takes its declared default instead of the placeholder passed here.
         return localConstructor.newInstance(
            type, id, eventId, prizeId, prizeValue, freeEndTime, freeTimeLimit, name, cover,
            score, status, bookStatusName, receiveMethod, className, receiveStatus, mask0, null
         )
      }
   }

   /**
    * Every property is written whether or not it equals its default, using the same key order as
    * options.
    */
   override fun toJson(writer: JsonWriter, `value`: BookRecommendItemModel?) {
      if (`value` == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("type")
      intAdapter.toJson(writer, `value`.type)
      writer.name("book_id")
      intAdapter.toJson(writer, `value`.id)
      writer.name("event_id")
      intAdapter.toJson(writer, `value`.eventId)
      writer.name("prize_id")
      intAdapter.toJson(writer, `value`.prizeId)
      writer.name("prize_value")
      intAdapter.toJson(writer, `value`.prizeValue)
      writer.name("free_end_time")
      longAdapter.toJson(writer, `value`.freeEndTime)
      writer.name("free_time_limit")
      intAdapter.toJson(writer, `value`.freeTimeLimit)
      writer.name("book_name")
      stringAdapter.toJson(writer, `value`.name)
      writer.name("book_cover")
      nullableImageModelAdapter.toJson(writer, `value`.cover)
      writer.name("book_score")
      floatAdapter.toJson(writer, `value`.score)
      writer.name("book_status")
      intAdapter.toJson(writer, `value`.status)
      writer.name("book_status_name")
      stringAdapter.toJson(writer, `value`.bookStatusName)
      writer.name("receive_method")
      intAdapter.toJson(writer, `value`.receiveMethod)
      writer.name("subclass_name")
      stringAdapter.toJson(writer, `value`.className)
      writer.name("receive_status")
      intAdapter.toJson(writer, `value`.receiveStatus)
      writer.endObject()
   }

   /**
    * The capacity 44 is exactly the length of the fixed text appended.
    */
   override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(BookRecommendItemModel)") }
}
