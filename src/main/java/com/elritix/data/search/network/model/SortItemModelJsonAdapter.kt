/*
 * Converts SortItemModel to and from a JSON object keyed id, code and name. Reading collects each
 * value into a nullable local, skips unknown keys, and only after the object closes checks that
 * every field was seen. Writing emits the three keys in that order.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SortItemModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SortItemModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "code", "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * One String adapter serves both code and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "code")

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("SortItemModel").append(')')
        }

    override fun fromJson(reader: JsonReader): SortItemModel {
        // Null locals mark keys that have not been read yet, because these fields have no default.
        // An explicit JSON null throws unexpectedNull at once, while an absent key throws
        // missingProperty after endObject.
        var id: Int? = null
        var code: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                        reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":1,"code":"new"} gets this far and then fails on name, which the error
        // reports under its JSON key.
        return SortItemModel(
            id=id ?: throw Util.missingProperty("id", "id", reader),
            code=code ?: throw Util.missingProperty("code", "code", reader),
            name=name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SortItemModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
