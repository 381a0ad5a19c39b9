/*
 * Reads and writes SnsModel as a JSON object with one key, sns_platform. Because there are no
 * defaults to apply, fromJson builds the model directly instead of tracking a mask or using
 * reflection.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SnsModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SnsModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("sns_platform")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "snsPlatform")

    override fun toString(): String = "GeneratedJsonAdapter(SnsModel)"

    override fun fromJson(reader: JsonReader): SnsModel {
        // Stays null if the key never appears, and the constructor call below turns that case into
        // an error.
        var snsPlatform: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null is rejected here, separately from a missing key, so the two
                // cases produce different error messages.
                0 -> {
                    snsPlatform =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "snsPlatform",
                            "sns_platform",
                            reader
                        )
                }
            }
        }
        reader.endObject()
        // A missing key throws via Util.missingProperty, naming the property, the JSON key and the
        // reader path.
        return SnsModel(
            snsPlatform = snsPlatform ?: throw Util.missingProperty("snsPlatform", "sns_platform", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SnsModel?,
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("sns_platform")
        stringAdapter.toJson(writer, value.snsPlatform)
        writer.endObject()
    }
}
