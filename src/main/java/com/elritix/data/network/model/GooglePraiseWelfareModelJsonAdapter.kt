/*
 * Reads and writes the one-key JSON object {"is_receive": int} for GooglePraiseWelfareModel.
 * fromJson tracks whether the key appeared in a bit mask. If it did, fromJson calls the plain
 * constructor. If not, it calls the Kotlin default-argument constructor, cached through
 * reflection, so that isReceive takes its declared default. toJson always writes the key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GooglePraiseWelfareModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<GooglePraiseWelfareModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("is_receive")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "isReceive")

    /**
     * This is the lazily cached default-argument constructor. Two threads may both look it up, and
     * each then uses the local copy it read or set.
     */
    @Volatile
    private var constructorRef: Constructor<GooglePraiseWelfareModel>? = null

    override fun fromJson(reader: JsonReader): GooglePraiseWelfareModel {
        var isReceive: Int = 0
        // Bit 0 stays set while is_receive is absent, and -1 means no key has been seen yet.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    isReceive = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isReceive",
                        "is_receive",
                        reader
                    )
                    // Clearing bit 0 turns -1 into -2, which is the all-present value checked
                    // below. A JSON null never reaches this line, because it throws above.
                    mask = mask and -2
                }
            }
        }
        reader.endObject()

        if (mask == -2) {
            return GooglePraiseWelfareModel(isReceive)
        }

        val localConstructorRef = constructorRef ?: GooglePraiseWelfareModel::class.java.getDeclaredConstructor(
            Int::class.java,
            Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // For input {}, mask stays -1. Bit 0 then tells the constructor to use the default for
        // isReceive and ignore the 0 passed here.
        val instance = localConstructorRef.newInstance(
            isReceive,
            mask,
            null,
        )

        return instance
    }

    override fun toJson(writer: JsonWriter, value_: GooglePraiseWelfareModel?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }

        writer.beginObject()
        writer.name("is_receive")
        intAdapter.toJson(writer, value_.isReceive)
        writer.endObject()
    }

    /**
     * The capacity of 46 is the 21 + 24 + 1 characters appended.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("GooglePraiseWelfareModel").append(')')
    }
}
