/*
 * Parses and writes ReadingPrefersModel as an object holding one list key, handing the entries to
 * the PreferModel list adapter taken from Moshi.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ReadingPrefersModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReadingPrefersModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")
    private val listAdapter: JsonAdapter<List<PreferModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PreferModel::class.java), emptySet(), "list")

    /**
     * A missing list key yields the model's empty default, an explicit null list throws
     * unexpectedNull, and unknown keys are skipped. For {"list":[]} the list is empty, and for {}
     * it is the default empty list.
     */
    override fun fromJson(reader: JsonReader): ReadingPrefersModel {
        var list: List<PreferModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
            }
        }
        reader.endObject()
        return if (list != null) ReadingPrefersModel(list) else ReadingPrefersModel()
    }

    override fun toJson(writer: JsonWriter, value: ReadingPrefersModel?) {
        // A null model throws rather than writing JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReadingPrefersModel)"
}
