/*
 * Converts RequestMyBookListModel to and from JSON with Moshi under the keys section, page and
 * limit. fromJson reads the keys in any order into nullable locals and builds the model after the
 * object closes. toJson writes the three Ints in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
class RequestMyBookListModelJsonAdapter(moshi: Moshi) : JsonAdapter<RequestMyBookListModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("section", "page", "limit")

    /**
     * One Int adapter serves all three properties, since each is a non-null Int.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "section")

    /**
     * Null locals mark keys not yet seen. A key with JSON null fails immediately, while a missing
     * key fails after endObject, so {"section":0,"page":1} ends in missingProperty for limit. Zero
     * is accepted like any other Int.
     */
    override fun fromJson(reader: JsonReader): RequestMyBookListModel? {
        var section: Int? = null
        var page: Int? = null
        var limit: Int? = null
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
                    page = intAdapter.fromJson(reader)
                    if (page == null) {
                        throw Util.unexpectedNull("page", "page", reader)
                    }
                }
                2 -> {
                    limit = intAdapter.fromJson(reader)
                    if (limit == null) {
                        throw Util.unexpectedNull("limit", "limit", reader)
                    }
                }
                -1 -> {
                    // Unknown keys are skipped, and a repeated key keeps its last value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RequestMyBookListModel(
            section ?: throw Util.missingProperty("section", "section", reader),
            page ?: throw Util.missingProperty("page", "page", reader),
            limit ?: throw Util.missingProperty("limit", "limit", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RequestMyBookListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("section")
        intAdapter.toJson(writer, value_.section)
        writer.name("page")
        intAdapter.toJson(writer, value_.page)
        writer.name("limit")
        intAdapter.toJson(writer, value_.limit)
        writer.endObject()
    }

    override fun toString(): String {
        // 44 is the exact length: the 21-character prefix, the 22-character model name and the
        // closing parenthesis.
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("RequestMyBookListModel").append(')') }
    }
}
