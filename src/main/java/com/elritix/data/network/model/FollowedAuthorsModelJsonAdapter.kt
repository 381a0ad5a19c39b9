/*
 * Reads and writes FollowedAuthorsModel as a JSON object with a single "list" key, and hands the
 * array itself to a Moshi list-of-AuthorModel adapter built once per adapter instance.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
class FollowedAuthorsModelJsonAdapter(moshi: Moshi) : JsonAdapter<FollowedAuthorsModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val listOfAuthorModelAdapter: JsonAdapter<List<AuthorModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, AuthorModel::class.java),
        emptySet(), "list"
    )

    override fun fromJson(reader: JsonReader): FollowedAuthorsModel {
        // Stays empty when the key is absent, but an explicit JSON null for "list" throws at the
        // branch below.
        var list: List<AuthorModel> = emptyList()

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a key in options, or -1 for any other key, whose
            // name and value are both skipped.
            when (reader.selectName(options)) {
                0 -> list = listOfAuthorModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "list", "list", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return FollowedAuthorsModel(list)
    }

    override fun toJson(writer: JsonWriter, value: FollowedAuthorsModel?) {
        // Null values are rejected here, so callers that may hold null must use nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("list")
        listOfAuthorModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FollowedAuthorsModel)"
}
