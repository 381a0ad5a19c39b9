/*
 * Converts ReaderNativeAdRewardInfoModel to and from a JSON object whose only key, info, holds a
 * ReaderNativeAdRewardModel. The nested object is delegated to that type's Moshi adapter. fromJson
 * builds the model directly when info is present, or through a cached reflective constructor that
 * applies the parameter's declared default when info is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReaderNativeAdRewardInfoModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReaderNativeAdRewardInfoModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("info")

    private val readerNativeAdRewardModelAdapter: JsonAdapter<ReaderNativeAdRewardModel> =
        moshi.adapter(ReaderNativeAdRewardModel::class.java, setOf(), "info")

    override fun toString(): String = "GeneratedJsonAdapter(ReaderNativeAdRewardInfoModel)"

    override fun fromJson(reader: JsonReader): ReaderNativeAdRewardInfoModel {
        // Stays null when info is absent. The defaults constructor then ignores it because bit 0
        // of mask0 is still set.
        var info: ReaderNativeAdRewardModel? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for info throws an error instead of using the default.
                    info = readerNativeAdRewardModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("info", "info", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    // Any key other than info is skipped, name and value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The field was present, so no default is needed
        if (mask0 == -2) {
            return ReaderNativeAdRewardInfoModel(
                info = info!!
            )
        } else {
            // Looks up the constructor taking the value, an Int mask and the marker, then stores
            // it for later calls. With info absent, mask0 is -1, so the default is used.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<ReaderNativeAdRewardInfoModel> =
                this.constructorRef
                    ?: ReaderNativeAdRewardInfoModel::class.java.getDeclaredConstructor(
                        ReaderNativeAdRewardModel::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(info, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ReaderNativeAdRewardInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // info is always written, even when it came from the default.
        writer.beginObject()
        writer.name("info")
        readerNativeAdRewardModelAdapter.toJson(writer, value.info)
        writer.endObject()
    }

    /**
     * Volatile so the constructor cached by one thread is seen by other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ReaderNativeAdRewardInfoModel>? =
        null
}
