/*
 * Converts a ReaderChapterConfigModel to and from a JSON object keyed ad_page_num, ad_page and
 * ad_unlock, handing each value to a Moshi adapter resolved once at construction. fromJson notes
 * in a bitmask which keys appeared, then uses the primary constructor if all did, or otherwise a
 * reflective defaults constructor cached in constructorRef.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReaderChapterConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReaderChapterConfigModel>() {

    /**
     * The order of these names fixes the indexes selectName returns: 0 is ad_page_num, 1 ad_page,
     * 2 ad_unlock.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ad_page_num", "ad_page", "ad_unlock")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, setOf(), "adPageNum")

    private val adPageConfigModelAdapter: JsonAdapter<AdPageConfigModel> = moshi.adapter(AdPageConfigModel::class.java, setOf(), "adPageConfig")

    private val adUnlockConfigModelAdapter: JsonAdapter<AdUnlockConfigModel> = moshi.adapter(AdUnlockConfigModel::class.java, setOf(), "adUnlockConfig")

    override fun toString(): String = "GeneratedJsonAdapter(ReaderChapterConfigModel)"

    override fun fromJson(reader: JsonReader): ReaderChapterConfigModel {
        var adPageNum: Int? = 0
        var adPageConfig: AdPageConfigModel? = null
        var adUnlockConfig: AdUnlockConfigModel? = null
        // Starts with every bit set, and each key read clears its bit (0x1, 0x2, 0x4). A bit still
        // set later marks a parameter that takes its default. A repeated key overwrites the value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here instead of falling back to the default.
                    // Only an absent key gets the default.
                    adPageNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adPageNum", "ad_page_num", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    adPageConfig = adPageConfigModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adPageConfig", "ad_page", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    adUnlockConfig = adUnlockConfigModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adUnlockConfig", "ad_unlock", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three fields were present, so no defaults are needed
        if (mask0 == -8) {
            return ReaderChapterConfigModel(
                adPageNum = adPageNum!!,
                adPageConfig = adPageConfig!!,
                adUnlockConfig = adUnlockConfig!!
            )
        } else {
            // Example: if only ad_page_num was read, mask0 is -2. Bits 1 and 2 stay set, so the
            // defaults constructor supplies adPageConfig and adUnlockConfig and ignores the nulls
            // passed for them. The trailing null fills the marker parameter.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<ReaderChapterConfigModel> = this.constructorRef ?: ReaderChapterConfigModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, AdPageConfigModel::class.java, AdUnlockConfigModel::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(adPageNum, adPageConfig, adUnlockConfig, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ReaderChapterConfigModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including values that came from defaults, so a round trip emits
        // all three keys.
        writer.beginObject()
        writer.name("ad_page_num")
        intAdapter.toJson(writer, value.adPageNum)
        writer.name("ad_page")
        adPageConfigModelAdapter.toJson(writer, value.adPageConfig)
        writer.name("ad_unlock")
        adUnlockConfigModelAdapter.toJson(writer, value.adUnlockConfig)
        writer.endObject()
    }

    /**
     * Volatile so a constructor cached by one thread is seen by others. A race at worst repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ReaderChapterConfigModel>? =
        null
}
