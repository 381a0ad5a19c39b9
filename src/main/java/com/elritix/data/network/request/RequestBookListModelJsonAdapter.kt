/*
 * Converts RequestBookListModel to and from JSON with Moshi, pairing section, top_sd_id and
 * last_sd_ids with section, topId and lastIds. fromJson fills nullable locals as keys arrive and
 * builds the model after the object closes, but only if all three keys were seen. toJson writes
 * the three keys in a fixed order through the same delegate adapters.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
class RequestBookListModelJsonAdapter(moshi: Moshi) : JsonAdapter<RequestBookListModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("section", "top_sd_id", "last_sd_ids")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "section")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "topId")

    /**
     * Built from the parameterized type List<String>, so each element is decoded as a string.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "lastIds")

    /**
     * Locals start null so a missing key can be detected at the end. An explicit JSON null throws
     * unexpectedNull at once, while an absent key throws missingProperty after endObject. For
     * example, {"section":1,"top_sd_id":"a"} fails on lastIds.
     */
    override fun fromJson(reader: JsonReader): RequestBookListModel? {
        var section: Int? = null
        var topId: String? = null
        var lastIds: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    section = intAdapter.fromJson(reader)
                    if (section == null) {
                        throw Util.unexpectedNull("section", "section", reader)
                    }
                }
                1 -> {
                    topId = stringAdapter.fromJson(reader)
                    if (topId == null) {
                        throw Util.unexpectedNull("topId", "top_sd_id", reader)
                    }
                }
                2 -> {
                    lastIds = listOfStringAdapter.fromJson(reader)
                    if (lastIds == null) {
                        throw Util.unexpectedNull("lastIds", "last_sd_ids", reader)
                    }
                }
                -1 -> {
                    // Unknown keys are skipped along with their values. A repeated known key
                    // overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RequestBookListModel(
            section ?: throw Util.missingProperty("section", "section", reader),
            topId ?: throw Util.missingProperty("topId", "top_sd_id", reader),
            lastIds ?: throw Util.missingProperty("lastIds", "last_sd_ids", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RequestBookListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("section")
        intAdapter.toJson(writer, value_.section)
        writer.name("top_sd_id")
        stringAdapter.toJson(writer, value_.topId)
        writer.name("last_sd_ids")
        listOfStringAdapter.toJson(writer, value_.lastIds)
        writer.endObject()
    }

    override fun toString(): String {
        // 42 is the exact length: the 21-character prefix, the 20-character model name and the
        // closing parenthesis.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("RequestBookListModel").append(')') }
    }
}
