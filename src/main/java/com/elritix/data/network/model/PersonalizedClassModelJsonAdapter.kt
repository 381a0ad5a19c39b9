/*
 * Reads and writes PersonalizedClassModel as a JSON object with the keys subclass_id, class_name
 * and status, using one Int adapter and one String adapter. fromJson skips unknown keys and
 * replaces any missing key with 0 or an empty string. toJson writes all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.unexpectedNull

class PersonalizedClassModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PersonalizedClassModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("subclass_id", "class_name", "status")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "classId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "className")

    /**
     * The capacity of 44 is 21 for "GeneratedJsonAdapter(", 22 for the class name and 1 for ")".
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PersonalizedClassModel").append(')')
    }

    override fun fromJson(reader: JsonReader): PersonalizedClassModel {
        // Null marks a key that was not read; the fallbacks at the constructor call must stay
        // equal to the data class defaults, because those defaults are never invoked here.
        var classId: Int? = null
        var className: String? = null
        var status: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws instead of falling back to 0 or an empty string, so
                // only an absent key gets the default.
                0 -> classId = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("classId", "subclass_id", reader)

                1 -> className = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("className", "class_name", reader)

                2 -> status = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("status", "status", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PersonalizedClassModel(
            classId = classId ?: 0,
            className = className ?: "",
            status = status ?: 0
        )
    }

    override fun toJson(writer: JsonWriter, value: PersonalizedClassModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subclass_id")
        intAdapter.toJson(writer, value.classId)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.className)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
