/*
 * Reads and writes VipPreemptInfoModel as JSON for Moshi, sharing one Long adapter between the two
 * time fields and using an Int adapter for the ratio. fromJson tracks the keys it reads in a
 * three-bit mask. It uses the primary constructor only when all three keys were present, and
 * otherwise a reflected defaults constructor that is cached after the first lookup.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VipPreemptInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<VipPreemptInfoModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
    "current_time", "user_reg_time", "start_chapter_ratio"
  )

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
    Long::class.javaPrimitiveType, emptySet(), "currentTime"
  )

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
    Int::class.javaPrimitiveType, emptySet(), "startChapterRatio"
  )

  @Volatile
  private var constructorRef: Constructor<VipPreemptInfoModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(VipPreemptInfoModel)"

  override fun fromJson(reader: JsonReader): VipPreemptInfoModel {
    // Zero starting values keep the primitive slots of the defaults constructor from receiving
    // null when a key is absent.
    var currentTime: Long? = 0
    var userRegTime: Long? = 0
    var startChapterRatio: Int? = 0
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {

          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          // An explicit null for any key throws instead of falling back to zero.
          currentTime = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "currentTime", "current_time", reader
          )
          mask = mask and 1.inv()

        }

        1 -> {
          userRegTime = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "userRegTime", "user_reg_time", reader
          )
          mask = mask and 2.inv()

        }

        2 -> {
          startChapterRatio = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "startChapterRatio", "start_chapter_ratio", reader
          )
          mask = mask and 4.inv()

        }
      }
    }
    reader.endObject()
    // -8 is -1 with its low three bits cleared. If only current_time arrives, the mask is -2 and
    // bits 2 and 4 stay set, so the else branch fills userRegTime and startChapterRatio from their
    // defaults.
    return if (mask == -8) {
      // Every property was read, so the primary constructor can be used
      VipPreemptInfoModel(
        currentTime = currentTime!!,
        userRegTime = userRegTime!!,
        startChapterRatio = startChapterRatio!!
      )
    } else {
      // Missing properties are filled in by the synthetic defaults constructor using the mask
      val localConstructor: Constructor<VipPreemptInfoModel> = this.constructorRef ?: VipPreemptInfoModel::class.java.getDeclaredConstructor(
        Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // Passes the three values, the mask, and null for the marker, matching the five-parameter
      // signature looked up above.
      localConstructor.newInstance(
        currentTime,
        userRegTime,
        startChapterRatio,
        mask,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: VipPreemptInfoModel?): Unit {
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("current_time")
    // Both Long fields go through the same adapter, and the output always contains all three keys.
    this.longAdapter.toJson(writer, value_.currentTime)
    writer.name("user_reg_time")
    this.longAdapter.toJson(writer, value_.userRegTime)
    writer.name("start_chapter_ratio")
    this.intAdapter.toJson(writer, value_.startChapterRatio)
    writer.endObject()
  }
}
