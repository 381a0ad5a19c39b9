/*
 * Converts PrefersModel to and from JSON, with all three fields required. Each select element is
 * read and written by the adapter this Moshi instance supplies for PrefersItemModel, so that
 * adapter's key rules apply to every element. fromJson skips unknown keys and checks presence only
 * after the object is closed.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
class PrefersModelJsonAdapter(moshi: Moshi) : JsonAdapter<PrefersModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("select_type",
            "section", "select")

    /**
     * Shared by select_type and section, which are both plain ints.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "selectType")

    /**
     * Resolved once, when this adapter is built, so the element adapter must be obtainable from
     * this Moshi instance or building this adapter throws.
     */
    private val listOfPrefersItemModelAdapter: JsonAdapter<List<PrefersItemModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PrefersItemModel::class.java),
            emptySet(), "select")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PrefersModel").append(')')
    }

    override fun fromJson(reader: JsonReader): PrefersModel {
        var selectType: Int? = null
        var section: Int? = null
        var select: List<PrefersItemModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    selectType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectType",
                            "select_type", reader)
                }
                1 -> {
                    section = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("section",
                            "section", reader)
                }
                2 -> {
                    // A null select array is rejected, while an empty array yields an empty list.
                    select = listOfPrefersItemModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("select", "select", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"select_type":2,"section":1} passes the loop but fails here because select
        // stays null.
        return PrefersModel(
                selectType = selectType ?: throw Util.missingProperty("selectType", "select_type",
                        reader),
                section = section ?: throw Util.missingProperty("section", "section", reader),
                select = select ?: throw Util.missingProperty("select", "select", reader)
                )
    }

    /**
     * Writes select_type, section, then the select array in that order.
     */
    override fun toJson(writer: JsonWriter, value_: PrefersModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("select_type")
        intAdapter.toJson(writer, value_.selectType)
        writer.name("section")
        intAdapter.toJson(writer, value_.section)
        writer.name("select")
        listOfPrefersItemModelAdapter.toJson(writer, value_.select)
        writer.endObject()
    }
}
