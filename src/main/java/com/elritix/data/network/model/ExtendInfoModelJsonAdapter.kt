/*
 * Maps the is_like and is_collect JSON booleans to and from ExtendInfoModel through one Boolean
 * adapter taken from Moshi. fromJson clears one mask bit for each key it reads and ignores
 * unrecognized keys. When both keys arrived, it builds the model directly. Otherwise it finds the
 * default-argument constructor by reflection once, caches it, and passes the mask so that missing
 * flags take their declared default of false.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExtendInfoModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ExtendInfoModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("is_like", "is_collect")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isLike")

    @Volatile
    private var constructorRef: Constructor<ExtendInfoModel>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(ExtendInfoModel)"

    override fun fromJson(reader: JsonReader): ExtendInfoModel {
        // These false starting values reach the model only on the full path; on the partial path
        // the constructor ignores arguments whose bit is still set.
        var isLike: Boolean = false
        var isCollect: Boolean = false
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    isLike = booleanAdapter.fromJson(reader) ?: throw Util.missingProperty("isLike", "is_like", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    isCollect = booleanAdapter.fromJson(reader) ?: throw Util.missingProperty("isCollect", "is_collect", reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // A body holding only is_like true leaves mask at -1 & ~1 = -2, not -4. This branch is
        // therefore skipped, even though the missing flag's default would also be false.
        return if (mask == -4) {
            ExtendInfoModel(isLike, isCollect)
        } else {
            // Not every property was present: the synthetic constructor fills in the defaults.
            val localConstructor: Constructor<ExtendInfoModel> = constructorRef ?: ExtendInfoModel::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            localConstructor.newInstance(isLike, isCollect, mask, null)
        }
    }

    /**
     * A null value throws before anything is written, so the writer never receives a half-opened
     * object.
     */
    override fun toJson(writer: JsonWriter, value: ExtendInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_like")
        booleanAdapter.toJson(writer, value.isLike)
        writer.name("is_collect")
        booleanAdapter.toJson(writer, value.isCollect)
        writer.endObject()
    }
}
