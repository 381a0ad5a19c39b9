/*
 * Converts JSON objects to and from PreferenceModel, whose one property is a list of
 * BookLabelModel under the key "list". fromJson reads keys in any order and records in mask0
 * whether "list" appeared. It then calls either the primary constructor or a reflective
 * default-argument constructor, which is cached in constructorRef. toJson always writes the list
 * through the list adapter.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.Types

@Suppress("unused", "UNCHECKED_CAST")
class PreferenceModelJsonAdapter(moshi: Moshi) : JsonAdapter<PreferenceModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")
    private val listOfBookLabelModelAdapter: JsonAdapter<List<BookLabelModel>> = moshi.adapter(Types.newParameterizedType(
        MutableList::class.java, BookLabelModel::class.java), emptySet(), "list")

    @Volatile
    private var constructorRef: Constructor<PreferenceModel>? = null

    override fun fromJson(reader: JsonReader): PreferenceModel {
        var list: List<BookLabelModel>? = null
        // Every bit starts set; reading "list" clears bit 0, so a bit still set after the loop
        // marks a property that must take its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default, and a
                    // repeated "list" key keeps only the last value.
                    list = listOfBookLabelModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list",
                            reader)
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // 1.inv() is -2, which is reached only when bit 0 was cleared, so list was read and the
        // cast holds.
        if (mask0 == 1.inv()) {
            return PreferenceModel(list as List<BookLabelModel>)
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults.
            val localConstructor: Constructor<PreferenceModel> = this.constructorRef ?:
                    PreferenceModel::class.java.getDeclaredConstructor(List::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // Slots follow the synthetic constructor: the property, then the mask (still -1, so
            // list takes its default), then a null marker argument.
            val localObjectsArray = arrayOfNulls<Any>(3)
            localObjectsArray[0] = list
            localObjectsArray[1] = mask0
            localObjectsArray[2] = null
            return localConstructor.newInstance(*localObjectsArray)
        }
    }

    override fun toJson(writer: JsonWriter, value: PreferenceModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfBookLabelModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(37).append("GeneratedJsonAdapter(").append("PreferenceModel").append(')').toString()
    }
}
