/*
 * Converts StoreCategoryModel to and from JSON with Moshi, using the same pattern as for the other
 * models. fromJson records each of the four keys it reads by clearing a bit in mask. If all four
 * were present, it calls the plain constructor. Otherwise a reflected defaults constructor, cached
 * in constructorRef, fills each missing field with its default. toJson always writes all four
 * keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class StoreCategoryModelJsonAdapter(moshi: Moshi) : JsonAdapter<StoreCategoryModel>() {

    @Volatile
    private var constructorRef: Constructor<StoreCategoryModel>? = null

    /**
     * These indices drive the when branches: name is 0, target_class_id is 1, image_url is 2 and
     * class_type is 3. JSON key names differ from property names, so id, cover and type come from
     * the second, third and fourth keys.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "target_class_id", "image_url", "class_type")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "type")

    override fun fromJson(reader: JsonReader): StoreCategoryModel {
        var name: String? = null
        var id: String? = null
        var cover: String? = null
        // Placeholder only: if class_type is absent, the defaults constructor replaces it with the
        // declared 0.
        var type = 0
        // Each bit still set marks a parameter that was absent and takes its default value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "target_class_id", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    cover = stringAdapter.fromJson(reader) ?: throw unexpectedNull("cover", "image_url", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    type = intAdapter.fromJson(reader) ?: throw unexpectedNull("type", "class_type", reader)
                    mask = mask and 8.inv()
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with its low four bits cleared, so all four keys arrived. Example: a payload
        // without image_url leaves bit 4 set, mask becomes -12, and cover gets its empty-string
        // default through the reflective constructor.
        if (mask == -16) {
            return StoreCategoryModel(
                name as String,
                id as String,
                cover as String,
                type
            )
        }
        // The parameter list is the four properties, then the Int mask, then the marker type, and
        // it must match that constructor exactly.
        val constructor = constructorRef ?: StoreCategoryModel::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The null name, id or cover passed in the slot of a missing key is replaced by its
        // default, because that key's bit is still set.
        return constructor.newInstance(name, id, cover, type, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: StoreCategoryModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("target_class_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.cover)
        writer.name("class_type")
        intAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(StoreCategoryModel)"
    }
}
