/*
 * Converts JSON objects to and from ReadPrefersModel, whose one property is an IntArray under
 * "class_ids". fromJson clears bit 0 of mask0 when the key is read. It then calls the primary
 * constructor or, if the key was absent, the cached reflective default-argument constructor.
 * toJson always writes the array.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "UNCHECKED_CAST")
class ReadPrefersModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReadPrefersModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("class_ids")
    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java,
            emptySet(), "classIds")

    /**
     * Looked up only the first time "class_ids" is missing and reused afterwards; volatile so the
     * stored constructor is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<ReadPrefersModel>? = null

    override fun fromJson(reader: JsonReader): ReadPrefersModel {
        var classIds: IntArray? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws; only a missing key leads to the default value.
                    classIds = intArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classIds", "class_ids", reader)
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 was cleared, so classIds was read and the cast holds.
        if (mask0 == 1.inv()) {
            return ReadPrefersModel(classIds as IntArray)
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults.
            val localConstructor: Constructor<ReadPrefersModel> = this.constructorRef ?:
            ReadPrefersModel::class.java.getDeclaredConstructor(IntArray::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The slots are the array (null when absent), then the mask -1 telling the constructor
            // to use the default, then a null marker.
            val localObjectsArray = arrayOfNulls<Any>(3)
            localObjectsArray[0] = classIds
            localObjectsArray[1] = mask0
            localObjectsArray[2] = null
            return localConstructor.newInstance(*localObjectsArray)
        }
    }

    override fun toJson(writer: JsonWriter, value: ReadPrefersModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("class_ids")
        intArrayAdapter.toJson(writer, value.classIds)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(38).append("GeneratedJsonAdapter(").append("ReadPrefersModel").append(')').toString()
    }
}
