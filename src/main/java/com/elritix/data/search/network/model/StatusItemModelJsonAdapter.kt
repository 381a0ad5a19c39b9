/*
 * Converts StatusItemModel to and from a JSON object whose keys, status and status_name, differ
 * from the property names statusId and statusName. Reading fills nullable locals, skips unknown
 * keys, and checks for missing fields only once the object is closed. Writing emits both keys in a
 * fixed order.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class StatusItemModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StatusItemModel>() {
    /**
     * Index 0 maps to status and index 1 to status_name in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "status_name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "statusId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "statusName")

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("StatusItemModel").append(')')
        }

    override fun fromJson(reader: JsonReader): StatusItemModel {
        // Both start as null so that a missing key can be told apart; the error calls name the
        // Kotlin property first and the JSON key second.
        var statusId: Int? = null
        var statusName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> statusId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusId",
                        "status", reader)
                1 -> statusName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("statusName", "status_name", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object such as {"status":3} reaches this point with statusName still null, and throws
        // missingProperty for status_name.
        return StatusItemModel(
            statusId=statusId ?: throw Util.missingProperty("statusId", "status", reader),
            statusName=statusName ?: throw Util.missingProperty("statusName", "status_name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: StatusItemModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The JSON name written is status, not the property name, so that output matches what
        // fromJson reads.
        writer.name("status")
        intAdapter.toJson(writer, value_.statusId)
        writer.name("status_name")
        stringAdapter.toJson(writer, value_.statusName)
        writer.endObject()
    }
}
