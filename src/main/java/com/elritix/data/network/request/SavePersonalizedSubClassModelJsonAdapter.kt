/*
 * Converts SavePersonalizedSubClassModel to and from JSON with Moshi under the keys section and
 * subclass_ids. fromJson collects both values in nullable locals and builds the model after the
 * object closes. toJson writes both keys in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
class SavePersonalizedSubClassModelJsonAdapter(moshi: Moshi) : JsonAdapter<SavePersonalizedSubClassModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("section", "subclass_ids")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "section")

    /**
     * Elements use the boxed Integer type because List needs an object type argument. An empty
     * array gives an empty list, which passes the null checks.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "ids")

    /**
     * An explicit null for either key fails at once with unexpectedNull. A missing key fails with
     * missingProperty only after endObject, so {"section":2} fails on ids.
     */
    override fun fromJson(reader: JsonReader): SavePersonalizedSubClassModel? {
        var section: Int? = null
        var ids: List<Int>? = null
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
                    ids = listOfIntAdapter.fromJson(reader)
                    if (ids == null) {
                        throw Util.unexpectedNull("ids", "subclass_ids", reader)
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
        return SavePersonalizedSubClassModel(
            section ?: throw Util.missingProperty("section", "section", reader),
            ids ?: throw Util.missingProperty("ids", "subclass_ids", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SavePersonalizedSubClassModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("section")
        intAdapter.toJson(writer, value_.section)
        writer.name("subclass_ids")
        listOfIntAdapter.toJson(writer, value_.ids)
        writer.endObject()
    }

    override fun toString(): String {
        // 51 is the exact length: the 21-character prefix, the 29-character model name and the
        // closing parenthesis.
        return buildString(51) {
            append("GeneratedJsonAdapter(").append("SavePersonalizedSubClassModel").append(')') }
    }
}
