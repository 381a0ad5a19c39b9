/*
 * Converts JSON objects with the keys "code", "desc" and "data" to and from ComplaintChapterModel
 * through Moshi. Reading walks the object once, fills a local for each known key through its
 * sub-adapter, and clears one bit of a mask per key seen. If all three keys appeared, it calls the
 * constructor directly. Otherwise it calls the Kotlin default-argument constructor, found by
 * reflection and cached in constructorRef.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ComplaintChapterModelJsonAdapter(moshi: Moshi) : JsonAdapter<ComplaintChapterModel>() {

    /**
     * The index order here must match the when branches in fromJson: selectName gives 0 for
     * "code", 1 for "desc", 2 for "data" and -1 for any other name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "desc", "data")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "desc")

    private val complaintChapterDataModelAdapter: JsonAdapter<ComplaintChapterDataModel> =
        moshi.adapter(ComplaintChapterDataModel::class.java, emptySet(), "data")

    /**
     * Looked up only on the first read that misses a key, then reused; Volatile makes the stored
     * constructor visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ComplaintChapterModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ComplaintChapterModel)"

    override fun fromJson(reader: JsonReader): ComplaintChapterModel? {
        // A boxed Int has to fill the primitive parameter slot of the reflective constructor;
        // while its mask bit stays set, that 0 is ignored.
        var code: Int? = 0
        var desc: String? = null
        var data: ComplaintChapterDataModel? = null
        // All bits start set; each key read clears its bit, so a bit still set marks a parameter
        // that takes its default.
        var mask: Int = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader)
                    if (code == null) {
                        // A JSON null for a required key fails with a JsonDataException naming
                        // both the property and the key.
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                    mask = mask and -2
                }

                1 -> {
                    desc = stringAdapter.fromJson(reader)
                    if (desc == null) {
                        throw Util.unexpectedNull("desc", "desc", reader)
                    }
                    mask = mask and -3
                }

                2 -> {
                    data = complaintChapterDataModelAdapter.fromJson(reader)
                    if (data == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                    mask = mask and -5
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 has only the low three bits cleared, so it is reached only when all three keys were
        // read: -1 & -2 & -3 & -5 = -8.
        if (mask == -8) {
            return ComplaintChapterModel(
                code = code as Int,
                desc = desc as String,
                data = data as ComplaintChapterDataModel
            )
        } else {
            val localConstructor: Constructor<ComplaintChapterModel>? = this.constructorRef
            val constructor: Constructor<ComplaintChapterModel> = localConstructor
                ?: ComplaintChapterModel::class.java.getDeclaredConstructor(
                    Int::class.java,
                    String::class.java,
                    ComplaintChapterDataModel::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing arguments are the mask and a null marker; a missing "desc" leaves mask
            // -1 & -2 & -5 = -6, with bit 1 still set.
            val result: ComplaintChapterModel = constructor.newInstance(
                code,
                desc,
                data,
                mask,
                null
            )
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value: ComplaintChapterModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("code")
            intAdapter.toJson(writer, value.code)
            writer.name("desc")
            stringAdapter.toJson(writer, value.desc)
            writer.name("data")
            complaintChapterDataModelAdapter.toJson(writer, value.data)
            writer.endObject()
        }
    }
}
