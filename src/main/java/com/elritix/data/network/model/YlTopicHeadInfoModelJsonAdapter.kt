/*
 * Reads and writes YlTopicHeadInfoModel as a JSON object with nine keys, using one shared adapter
 * for the two Int fields and one for the seven String fields. fromJson matches keys by index
 * against options, skips unknown ones, rejects explicit nulls and tracks present keys in a
 * nine-bit mask. When every key was seen, the mask selects the direct constructor; otherwise it
 * selects a reflective defaults constructor, cached after the first lookup. toJson writes all nine
 * names in declaration order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class YlTopicHeadInfoModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<YlTopicHeadInfoModel>() {

  /**
   * Indices 0 to 8 in this list drive both the when branches and the mask bits in fromJson, so
   * reordering one without the others misroutes values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "topic_name",
      "short_name", "intro", "short_intro", "add_time", "section_id", "update_time", "top_cover")

  /**
   * Serves both id and section_id, just as the String adapter below serves all seven String keys.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "topic_name")

  @Volatile
  private var constructorRef: Constructor<YlTopicHeadInfoModel>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("YlTopicHeadInfoModel").append(')')
  }

  override fun fromJson(reader: JsonReader): YlTopicHeadInfoModel {
      // The Ints start at 0 rather than null because the defaults constructor takes primitive int
      // slots. When a key is absent its mask bit stays set, so this placeholder is ignored in
      // favour of the declared default.
      var id: Int? = 0
      var topicName: String? = null
      var shortName: String? = null
      var intro: String? = null
      var shortIntro: String? = null
      var addTime: String? = null
      var sectionId: Int? = id
      var updateTime: String? = null
      var topCover: String? = null
      // Bit n matches options index n. For example, reading id (bit 0) turns -1 into -2, and once
      // all nine keys are read the mask is -1 & ~511 = -512.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(this.options)) {
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
              // A JSON null under any known key throws instead of falling back to the default;
              // only an absent key gets the default.
              0 -> {
                  // id
                  id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                      reader)
                  mask0 = mask0 and (1.inv())
              }
              1 -> {
                  // topic_name
                  topicName = this.stringAdapter.fromJson(reader) ?: throw
                      Util.unexpectedNull("topic_name", "topic_name", reader)
                  mask0 = mask0 and (2.inv())
              }
              2 -> {
                  // short_name
                  shortName = this.stringAdapter.fromJson(reader) ?: throw
                      Util.unexpectedNull("short_name", "short_name", reader)
                  mask0 = mask0 and (4.inv())
              }
              3 -> {
                  // intro
                  intro = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intro",
                      "intro", reader)
                  mask0 = mask0 and (8.inv())
              }
              4 -> {
                  // short_intro
                  shortIntro = this.stringAdapter.fromJson(reader) ?: throw
                      Util.unexpectedNull("short_intro", "short_intro", reader)
                  mask0 = mask0 and (16.inv())
              }
              5 -> {
                  // add_time
                  addTime = this.stringAdapter.fromJson(reader) ?: throw
                      Util.unexpectedNull("add_time", "add_time", reader)
                  mask0 = mask0 and (32.inv())
              }
              6 -> {
                  // section_id
                  sectionId = this.intAdapter.fromJson(reader) ?: throw
                      Util.unexpectedNull("section_id", "section_id", reader)
                  mask0 = mask0 and (64.inv())
              }
              7 -> {
                  // update_time
                  updateTime = this.stringAdapter.fromJson(reader) ?: throw
                      Util.unexpectedNull("update_time", "update_time", reader)
                  mask0 = mask0 and (128.inv())
              }
              8 -> {
                  // top_cover
                  topCover = this.stringAdapter.fromJson(reader) ?: throw
                      Util.unexpectedNull("top_cover", "top_cover", reader)
                  mask0 = mask0 and (256.inv())
              }
          }
      }
      // For example, an object holding only id and topic_name ends with mask -4, so the else
      // branch passes -4 and short_name through top_cover take their declared defaults.
      reader.endObject()
      // All fields present: call the constructor directly; otherwise use the defaults constructor.
      return  if (mask0 == -512) {
          // Only the every-key case reaches here, so the non-null assertions and casts cannot
          // fail.
          YlTopicHeadInfoModel(
              id = id!!,
              topic_name = topicName as String,
              short_name = shortName as String,
              intro = intro as String,
              short_intro = shortIntro as String,
              add_time = addTime as String,
              section_id = sectionId!!,
              update_time = updateTime as String,
              top_cover = topCover as String
          )
      } else {
          (this.constructorRef ?:
              YlTopicHeadInfoModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                  String::class.java, String::class.java, String::class.java, String::class.java,
                  String::class.java, Int::class.javaPrimitiveType, String::class.java,
                  String::class.java, Int::class.javaPrimitiveType,
                  Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
              .newInstance(id, topicName, shortName, intro, shortIntro, addTime, sectionId,
                  updateTime, topCover, mask0, null)
      }
  }
  /**
   * Every field is written, so output read back by fromJson has all nine keys and takes the
   * direct-constructor path.
   */
  override fun toJson(writer: JsonWriter, value: YlTopicHeadInfoModel?) {
      if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      writer.beginObject()
      writer.name("id")
      this.intAdapter.toJson(writer, value.id)
      writer.name("topic_name")
      this.stringAdapter.toJson(writer, value.topic_name)
      writer.name("short_name")
      this.stringAdapter.toJson(writer, value.short_name)
      writer.name("intro")
      this.stringAdapter.toJson(writer, value.intro)
      writer.name("short_intro")
      this.stringAdapter.toJson(writer, value.short_intro)
      writer.name("add_time")
      this.stringAdapter.toJson(writer, value.add_time)
      writer.name("section_id")
      this.intAdapter.toJson(writer, value.section_id)
      writer.name("update_time")
      this.stringAdapter.toJson(writer, value.update_time)
      writer.name("top_cover")
      this.stringAdapter.toJson(writer, value.top_cover)
      writer.endObject()
  }
}
