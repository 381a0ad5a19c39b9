/*
 * Converts between YlTopicDataModel and a JSON object with keys topic_info and book_list, handing
 * each value to an adapter taken from the Moshi instance at construction. fromJson accepts the
 * keys in any order, skips unknown ones and records the keys it saw in a bit mask. The mask then
 * selects either the plain constructor or Kotlin's defaults constructor, which is found by
 * reflection once and cached. toJson emits both names in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class YlTopicDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<YlTopicDataModel>() {

  /**
   * selectName returns an index into this list, so its order must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("topic_info", "book_list")

  private val nullableYlTopicHeadInfoModelAdapter: JsonAdapter<YlTopicHeadInfoModel?> =
      moshi.adapter(YlTopicHeadInfoModel::class.java, emptySet(), "topic_info")

  private val listOfYlTopicBookInfoModelAdapter: JsonAdapter<List<YlTopicBookInfoModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, YlTopicBookInfoModel::class.java),
      emptySet(), "book_list")

  @Volatile
  private var constructorRef: Constructor<YlTopicDataModel>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("YlTopicDataModel").append(')')
  }

  override fun fromJson(reader: JsonReader): YlTopicDataModel {
      var topicInfo: YlTopicHeadInfoModel? = null
      var bookList: List<YlTopicBookInfoModel>? = null
      // Bit 0 is topic_info and bit 1 is book_list; all bits start set and each read clears its
      // bit, so a set bit marks an absent key.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(this.options)) {
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
              0 -> {
                  // topic_info
                  topicInfo = this.nullableYlTopicHeadInfoModelAdapter.fromJson(reader)
                  mask0 = mask0 and (1.inv())
              }
              1 -> {
                  // book_list
                  bookList = this.listOfYlTopicBookInfoModelAdapter.fromJson(reader)
                      ?: throw Util.unexpectedNull("book_list", "book_list", reader)
                  mask0 = mask0 and (2.inv())
              }
          }
      }
      // After the loop the mask picks the constructor. For example, a body with only book_list
      // leaves -1 & ~2 = -3, not -4, so the defaults constructor receives -3 and, with bit 0 set,
      // uses topicInfo's default instead of the null passed.
      reader.endObject()
      // All fields present: call the constructor directly; otherwise use the defaults constructor.
      return  if (mask0 == -4) {
          // Reached only at -4, with both bits cleared, so bookList was assigned a non-null list
          // and the cast holds.
          YlTopicDataModel(
              topicInfo = topicInfo,
              bookList = bookList as List<YlTopicBookInfoModel>
          )
      } else {
          (this.constructorRef ?:
              YlTopicDataModel::class.java.getDeclaredConstructor(YlTopicHeadInfoModel::class.java,
                  List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                  .also { this.constructorRef = it })
              .newInstance(topicInfo, bookList, mask0, null)
      }
  }
  override fun toJson(writer: JsonWriter, value: YlTopicDataModel?) {
      if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      writer.beginObject()
      writer.name("topic_info")
      this.nullableYlTopicHeadInfoModelAdapter.toJson(writer, value.topicInfo)
      writer.name("book_list")
      this.listOfYlTopicBookInfoModelAdapter.toJson(writer, value.bookList)
      writer.endObject()
  }
}
