/*
 * Reads and writes PersonalizedBookModel as a JSON object with a single "list" key, handing the
 * elements to a List<PersonalizedItemModel> adapter obtained from Moshi. fromJson skips any other
 * key and yields an empty list when "list" is absent, but an explicit null throws. toJson always
 * writes the key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.unexpectedNull

class PersonalizedBookModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PersonalizedBookModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * Requesting a parameterized type lets Moshi find the element adapter, which a raw List class
     * could not supply.
     */
    private val listOfPersonalizedItemModelAdapter: JsonAdapter<List<PersonalizedItemModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PersonalizedItemModel::class.java
            ), emptySet(), "list"
        )

    /**
     * The capacity of 43 is 21 for "GeneratedJsonAdapter(", 21 for the class name and 1 for ")".
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PersonalizedBookModel").append(')')
    }

    override fun fromJson(reader: JsonReader): PersonalizedBookModel {
        var list: List<PersonalizedItemModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> list = listOfPersonalizedItemModelAdapter.fromJson(reader)
                    ?: throw unexpectedNull("list", "list", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key is replaced by the same emptyList() as the data class default, so no
        // reflective constructor is needed.
        return PersonalizedBookModel(
            list = list ?: emptyList()
        )
    }

    override fun toJson(writer: JsonWriter, value: PersonalizedBookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfPersonalizedItemModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }
}
