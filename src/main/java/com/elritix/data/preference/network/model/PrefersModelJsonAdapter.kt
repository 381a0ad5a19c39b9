/*
 * Converts JSON objects to and from PrefersModel, whose properties have no default values.
 * fromJson collects each key into a nullable local and skips unknown keys. After the object ends,
 * it throws if any of the three keys was not seen, so it needs no mask or reflective constructor.
 * toJson writes all three keys, the list through the list adapter.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
@Suppress("unused", "UNCHECKED_CAST")
class PrefersModelJsonAdapter(moshi: Moshi) : JsonAdapter<PrefersModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("select_type", "section",
            "select")
    /**
     * Int::class.java is the primitive int type, and this one adapter serves both integer
     * properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "selectType")
    private val listOfPrefersItemModelAdapter: JsonAdapter<List<PrefersItemModel>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
                    PrefersItemModel::class.java), emptySet(), "select")

    override fun fromJson(reader: JsonReader): PrefersModel {
        var selectType: Int? = null
        var section: Int? = null
        var select: List<PrefersItemModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A present key holding a JSON null throws unexpectedNull here, while an absent
                // key is only caught after the loop by missingProperty.
                0 -> selectType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectType", "select_type",
                        reader)
                1 -> section = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("section", "section", reader)
                2 -> select = listOfPrefersItemModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("select",
                        "select", reader)
            }
        }
        reader.endObject()
        // The checks run in parameter order, so when several keys are missing the error names
        // selectType first.
        return PrefersModel(selectType ?: throw Util.missingProperty("selectType", "select_type", reader),
                section ?: throw Util.missingProperty("section", "section", reader), select ?: throw Util.missingProperty("select",
        "select", reader))
    }

    override fun toJson(writer: JsonWriter, value: PrefersModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("select_type")
        intAdapter.toJson(writer, value.selectType)
        writer.name("section")
        intAdapter.toJson(writer, value.section)
        writer.name("select")
        listOfPrefersItemModelAdapter.toJson(writer, value.select)
        writer.endObject()
    }

    override fun toString(): String {
        // 34 is 21 prefix characters plus 12 for the name plus one parenthesis.
        return StringBuilder(34).append("GeneratedJsonAdapter(").append("PrefersModel").append(')').toString()
    }
}
