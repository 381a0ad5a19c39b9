/*
 * Converts AudioCollectionSyncModel to and from JSON for Moshi. fromJson reads the object's keys
 * in a loop and records in a bitmask whether "tids" was seen. A complete read calls the
 * constructor directly. Otherwise it calls a reflectively found constructor that takes the mask,
 * so the Kotlin default is used. That constructor is looked up once and kept in a volatile field.
 * toJson always writes the "tids" name, followed by whatever the nested list adapter emits.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.Types

class AudioCollectionSyncModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AudioCollectionSyncModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tids")
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "tids")
    
    @Volatile
    private var constructorRef: Constructor<AudioCollectionSyncModel>? = null
    
    override fun fromJson(reader: JsonReader): AudioCollectionSyncModel? {
        // Every bit starts set, meaning "not read"; reading tids clears bit 0, so -1 and not 1
        // gives -2.
        var mask0 = -1
        reader.beginObject()
        var tids: List<Int>? = null
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any other key, whose value is
            // skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is accepted here because tids is nullable; it still
                    // counts as present.
                    tids = nullableListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        return if (mask0 == -2) {
            AudioCollectionSyncModel(
                tids = tids
            )
        } else {
            // Absent fields: the synthetic constructor applies their defaults
            val localConstructor = constructorRef ?:
            AudioCollectionSyncModel::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Bit 0 still being set tells this constructor to ignore the null passed for tids and
            // apply the default.
            localConstructor.newInstance(
                tids,
                mask0,
                null

            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AudioCollectionSyncModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tids")
        nullableListOfIntAdapter.toJson(writer, value.tids)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AudioCollectionSyncModel)"
}
