/*
 * Reads and writes StatusItemModel with Moshi. fromJson gathers status and status_name into
 * nullable locals, where null means not yet seen, and skips other keys. Once the object closes, it
 * builds the model and throws if either key never appeared. toJson writes both keys back in the
 * same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class StatusItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<StatusItemModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("status", "status_name")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "statusId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "statusName")

    override fun fromJson(reader: JsonReader): StatusItemModel {
        var statusId: Int? = null
        var statusName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key throws at once, while an absent key is only detected
                // after the loop.
                0 -> statusId = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("statusId", "status", reader)
                1 -> statusName = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("statusName", "status_name", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Neither field has a default, so absence is an error: {"status": 3} fails with
        // missingProperty for statusName.
        return StatusItemModel(
            statusId ?: throw missingProperty("statusId", "status", reader),
            statusName ?: throw missingProperty("statusName", "status_name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StatusItemModel?) {
        // Writing null needs a nullSafe() wrapper; without one this throws.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        intAdapter.toJson(writer, value.statusId)
        writer.name("status_name")
        stringAdapter.toJson(writer, value.statusName)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(StatusItemModel)"
    }
}
