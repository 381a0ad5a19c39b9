/*
 * Reads and writes ExpandBookModel as a JSON object with two nested entries, chapter2 and
 * chapter3. Both entries go through the single adapter Moshi returns for ExpandBookItemModel.
 * fromJson skips unknown keys, decodes each known one and tracks which were present in a two-bit
 * mask. A full mask selects the direct constructor; anything less uses the cached reflective
 * default-argument constructor. toJson always emits both keys in order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExpandBookModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ExpandBookModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("chapter2", "chapter3")

    /**
     * One adapter serves both properties, so each nested object is parsed by the same rules,
     * including its own missing-key handling.
     */
    private val expandBookItemModelAdapter: JsonAdapter<ExpandBookItemModel> =
        moshi.adapter(ExpandBookItemModel::class.java, emptySet(), "chapter2")

    @Volatile
    private var constructorRef: Constructor<ExpandBookModel>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(ExpandBookModel)"

    override fun fromJson(reader: JsonReader): ExpandBookModel {
        var chapter2: ExpandBookItemModel? = null
        var chapter3: ExpandBookItemModel? = null
        // Bits worth 1 and 2 mark chapter2 and chapter3; having both present gives -1 & ~3 = -4.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The unmatched name is still pending after selectName, hence skipName before
                    // skipValue.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    chapter2 = expandBookItemModelAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "chapter2", "chapter2", reader
                    )
                    mask = mask and 1.inv()
                }

                1 -> {
                    chapter3 = expandBookItemModelAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "chapter3", "chapter3", reader
                    )
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        return if (mask == -4) {
            ExpandBookModel(chapter2 as ExpandBookItemModel, chapter3 as ExpandBookItemModel)
        } else {
            // Not every property was present: the synthetic constructor fills in the defaults.
            val localConstructor: Constructor<ExpandBookModel> = constructorRef ?: ExpandBookModel::class.java.getDeclaredConstructor(ExpandBookItemModel::class.java, ExpandBookItemModel::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            // With only chapter3 present, mask is -2, so chapter2's bit stays set and the
            // constructor substitutes its default for the null passed here.
            localConstructor.newInstance(chapter2, chapter3, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ExpandBookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chapter2")
        expandBookItemModelAdapter.toJson(writer, value.chapter2)
        writer.name("chapter3")
        expandBookItemModelAdapter.toJson(writer, value.chapter3)
        writer.endObject()
    }
}
