/*
 * Moshi adapter that reads and writes EventInfoModel under its four snake_case keys. fromJson
 * records which keys appeared in a bitmask. When all four are present it calls the primary
 * constructor; otherwise it calls the Kotlin synthetic defaults constructor, so missing properties
 * take their declared defaults. That constructor is found by reflection once and cached.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EventInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<EventInfoModel>() {
  /**
   * selectName returns the position in this list, so when branches 0 to 3 depend on this order,
   * and unknown names give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("event_id", "event_name",
      "banner_img", "deep_link")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "eventId")

  /**
   * One adapter serves all three string properties, despite the eventName label.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "eventName")

  /**
   * Two threads may both look the constructor up before either stores it, which only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<EventInfoModel>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("EventInfoModel").append(')') }

  override fun fromJson(reader: JsonReader): EventInfoModel {
    var eventId: Int? = 0
    var eventName: String? = null
    var bannerImg: String? = null
    var deepLink: String? = null
    // All bits start set, and each key read clears its own bit, from bit 0 for event_id to bit 3
    // for deep_link. For example, a body with only event_id and deep_link leaves 0xfffffff6, with
    // bits 1 and 2 still set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // event_id was renamed to eventId but is still named `event_id` in JSON.
          eventId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "eventId", "event_id", reader)
          // An explicit JSON null throws instead of falling back to the default, and a repeated
          // key overwrites the earlier value.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // event_name was renamed to eventName but is still named `event_name` in JSON.
          eventName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "eventName", "event_name", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // banner_img was renamed to bannerImg but is still named `banner_img` in JSON.
          bannerImg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "bannerImg", "banner_img", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // deep_link was renamed to deepLink but is still named `deep_link` in JSON.
          deepLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "deepLink", "deep_link", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This equals 0xfffffff0 only when all four low bits were cleared, meaning every key appeared.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return EventInfoModel(
          eventId = eventId as Int,
          eventName = eventName as String,
          bannerImg = bannerImg as String,
          deepLink = deepLink as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<EventInfoModel> = this.constructorRef ?:
          EventInfoModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // The mask tells the synthetic constructor which arguments to replace with defaults, so null
      // strings and the 0 placeholder are ignored. The final null fills the marker slot.
      return localConstructor.newInstance(
          eventId,
          eventName,
          bannerImg,
          deepLink,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: EventInfoModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All four keys are always written, including those that hold default values.
    writer.beginObject()
    writer.name("event_id")
    intAdapter.toJson(writer, value.eventId)
    writer.name("event_name")
    stringAdapter.toJson(writer, value.eventName)
    writer.name("banner_img")
    stringAdapter.toJson(writer, value.bannerImg)
    writer.name("deep_link")
    stringAdapter.toJson(writer, value.deepLink)
    writer.endObject()
  }
}
