/*
 * Reads and writes NewGenreListModel as a JSON object whose only known key is "list", and passes
 * the array to a Moshi adapter for List<NewGenreGroupModel>. fromJson notes in mask0 whether
 * "list" was seen. If it was, the primary constructor is called; if not, a reflective constructor
 * that takes the mask is used so NewGenreListModel's own default for list applies. toJson always
 * writes "list", and reads skip unknown keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
class NewGenreListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewGenreListModel>() {
    /**
     * selectName returns index 0 for "list" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val listOfNewGenreGroupModelAdapter: JsonAdapter<List<NewGenreGroupModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NewGenreGroupModel::class.java),
            emptySet(), "list")

    @Volatile
    private var constructorRef: Constructor<NewGenreListModel>? = null

    override fun fromJson(reader: JsonReader): NewGenreListModel {
        var list: List<NewGenreGroupModel>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                {
                    // A JSON null for "list" throws instead of falling back to the default.
                    list = listOfNewGenreGroupModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1
                ->
                {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0x1.inv() is -2, and bit 0 is cleared only once "list" has been read, so the cast below
        // never sees null.
        if (mask0 == 0x1.inv()) {
            return NewGenreListModel(
                list = list as List<NewGenreGroupModel>
            )
        } else {
            // Looked up once and cached in constructorRef; the Int after List is the mask, where a
            // still-set bit 0 makes the constructor use list's default.
            val localConstructor: Constructor<NewGenreListModel> = this.constructorRef ?:
            NewGenreListModel::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(
                list,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, `value_`: NewGenreListModel?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfNewGenreGroupModelAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(").append("NewGenreListModel").append(')')
        }
    }
}
