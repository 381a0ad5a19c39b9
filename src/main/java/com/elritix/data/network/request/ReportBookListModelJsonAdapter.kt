/*
 * Converts ReportBookListModel to and from JSON without a mask or reflection, because no parameter
 * has a default. fromJson collects the values in nullable locals and builds the object once the
 * object ends. A required key that is missing fails with missingProperty, while a required key
 * that is explicitly null fails with unexpectedNull. toJson writes all five keys in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ReportBookListModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReportBookListModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("section", "sd_id", "show_status",
      "block_user_id", "complaint_type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "section")

  /**
   * The boxed Int type makes this adapter accept and produce null, which the required fields'
   * adapter would reject.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "userId")

  override fun fromJson(reader: JsonReader): ReportBookListModel {
    var section: Int? = null
    var id: Int? = null
    var type: Int? = null
    var userId: Int? = null
    var reportType: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A later duplicate key overwrites an earlier value.
        0 -> section = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("section", "section",
            reader)
        1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "sd_id",
            reader)
        2 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
            "show_status", reader)
        // An explicit null and an absent key both leave userId as null, so the result cannot tell
        // them apart.
        3 -> userId = nullableIntAdapter.fromJson(reader)
        4 -> reportType = nullableIntAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // The check runs after endObject, so a missing required key is reported only once the whole
    // object has been consumed.
    return ReportBookListModel(
        section = section ?: throw Util.missingProperty("section", "section", reader),
        id = id ?: throw Util.missingProperty("id", "sd_id", reader),
        type = type ?: throw Util.missingProperty("type", "show_status", reader),
        userId = userId,
        reportType = reportType
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReportBookListModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("section")
    intAdapter.toJson(writer, value_.section)
    writer.name("sd_id")
    intAdapter.toJson(writer, value_.id)
    writer.name("show_status")
    intAdapter.toJson(writer, value_.type)
    writer.name("block_user_id")
    // A null userId or reportType is handed to the nullable adapter as null.
    nullableIntAdapter.toJson(writer, value_.userId)
    writer.name("complaint_type")
    nullableIntAdapter.toJson(writer, value_.reportType)
    writer.endObject()
  }

  /**
   * The capacity of 41 equals GeneratedJsonAdapter(ReportBookListModel): 21 + 19 + 1.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ReportBookListModel").append(')') }
}
