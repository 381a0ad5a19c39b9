/*
 * Reads and writes PersonalizedExpandBookModel as a JSON object whose single expand_content key
 * holds an ExpandBookModel, which a nested Moshi adapter parses. Unknown keys are skipped, and a
 * JSON null for expand_content raises an error that names both the property and the key. A one-bit
 * mask records whether the key appeared and chooses between the plain constructor and a cached
 * reflective one.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PersonalizedExpandBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalizedExpandBookModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("expand_content")
    private val expandBookModelAdapter: JsonAdapter<ExpandBookModel> = moshi.adapter(ExpandBookModel::class.java, emptySet(), "content")

    @Volatile
    private var constructorRef: Constructor<PersonalizedExpandBookModel>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(PersonalizedExpandBookModel)"
    }

    override fun fromJson(reader: JsonReader): PersonalizedExpandBookModel {

        var content: ExpandBookModel? = null

        // All bits set means nothing has been read yet. Reading expand_content clears bit 0,
        // giving 0xfffffffe.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    content = expandBookModelAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("content","expand_content", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffffe only when expand_content was read, so content is non-null and
        // the cast holds. An empty object {} leaves the mask at -1 and falls through.
        if (mask0 == 0xfffffffe.toInt()) {
            return PersonalizedExpandBookModel(
                    content as ExpandBookModel
            )
        }

        // Some properties were absent: the synthetic constructor fills in their defaults from the mask.
        val localConstructor = constructorRef ?: PersonalizedExpandBookModel::class.java.getDeclaredConstructor(
                ExpandBookModel::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // The arguments follow the looked-up signature: the value or null, then the int mask whose
        // set bit asks for the default, then null in the DefaultConstructorMarker slot.
        return localConstructor.newInstance(
            content,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PersonalizedExpandBookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expand_content")
        expandBookModelAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
