/*
 * Converts between IsVipBookModel and a JSON object with vip_book and value_name using Moshi.
 * fromJson collects both values into nullable locals, skipping unknown keys, then builds the model
 * directly. No reflection or bitmask is needed because neither property has a default, so both
 * keys must be present.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
class IsVipBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<IsVipBookModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("vip_book", "value_name")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "vipBook"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "valueName"
    )

    override fun fromJson(reader: JsonReader): IsVipBookModel {
        // A null here after the loop means the key never appeared, which the constructor call
        // below turns into missingProperty.
        var vipBook: Int? = null
        var valueName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null throws unexpectedNull, so a present-but-null value fails differently
                // from an absent key. If a key repeats, the last value wins.
                0 -> vipBook = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "vipBook", "vip_book", reader
                )
                1 -> valueName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "valueName", "value_name", reader
                )
            }
        }
        reader.endObject()

        // Missing keys are reported only after the whole object is consumed. Example:
        // {"vip_book":1} fails here on value_name.
        return IsVipBookModel(
            vipBook = vipBook ?: throw Util.missingProperty("vipBook", "vip_book", reader),
            valueName = valueName ?: throw Util.missingProperty("valueName", "value_name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: IsVipBookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vip_book")
        intAdapter.toJson(writer, value.vipBook)
        writer.name("value_name")
        stringAdapter.toJson(writer, value.valueName)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(IsVipBookModel)"
}
