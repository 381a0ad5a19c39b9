/*
 * Converts PreferenceModel to and from a JSON object with one key, list, holding BookLabelModel
 * entries. fromJson reads the key and clears mask bit 0 when the key is seen. It builds the object
 * directly when the key is present, or through the cached synthetic constructor so the empty-list
 * default applies when it is absent. toJson always writes the list key.
 */
package com.elritix.data.network.model

import com.elritix.data.preference.network.model.BookLabelModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.Types

public class PreferenceModelJsonAdapter(moshi: Moshi) : JsonAdapter<PreferenceModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val listOfBookLabelModelAdapter: JsonAdapter<List<BookLabelModel>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, BookLabelModel::class.java),
            emptySet(), "list")

    @Volatile
    private var constructorRef: Constructor<PreferenceModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PreferenceModel)"

    override fun fromJson(reader: JsonReader): PreferenceModel {
        // Stays null if the key never appears; the synthetic constructor then replaces it because
        // bit 0 is still set.
        var result: List<BookLabelModel>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys other than list return -1 and are skipped with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result = listOfBookLabelModelAdapter.fromJson(reader)
                    // An explicit JSON null for list throws instead of yielding an empty list;
                    // only an absent key gets the default.
                    if (result == null) throw Util.unexpectedNull("list", "list", reader)
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 was cleared, so result holds the parsed list and the assertion cannot
        // fail.
        if (mask0 == -2) {
            return PreferenceModel(
                result!!
            )
        }
        // Missing fields: let the synthetic constructor fill in the defaults
        val constructorRef = this.constructorRef
        // The lookup expects the synthetic signature (List, Int mask, marker) and stores it in
        // constructorRef for later calls.
        val constructor = constructorRef ?: PreferenceModel::class.java.getDeclaredConstructor(List::class.java,
            Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return constructor.newInstance(
            result, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: PreferenceModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfBookLabelModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }
}
