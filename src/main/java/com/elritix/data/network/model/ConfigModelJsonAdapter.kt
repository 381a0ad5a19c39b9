/*
 * Converts the nine-key configuration JSON to and from ConfigModel through Moshi. fromJson reads
 * each known key through the adapter for its type and clears that key's bit in a mask. A null
 * value for any key throws, and unknown keys are skipped. When all nine keys arrive it calls the
 * constructor directly. Otherwise it passes the mask to the Kotlin default-argument constructor,
 * cached in constructorRef, which fills each missing property from ConfigModel's declared
 * defaults. toJson always writes all nine keys under their JSON names.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.Types

class ConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigModel>() {

    /**
     * Positions must line up with the when branches in fromJson, so inserting or reordering a name
     * means renumbering those branches and their mask bits.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "pr2",
            "guessYouLikeType",
            "autoTurnPageNum",
            "adsMove",
            "forcedAds",
            "kpAdsYc",
            "pr3Open",
            "reader",
            "wz4"
        )

    private val personalizedConfigModelAdapter: JsonAdapter<PersonalizedConfigModel> =
        moshi.adapter(PersonalizedConfigModel::class.java, emptySet(), "pr2")

    /**
     * One shared adapter serves all four Int properties; the name passed in only labels the
     * lookup.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "guessYouLikeType")

    /**
     * MutableList::class.java is java.util.List, so this requests a List<ForceAdModel> adapter,
     * matching the parameter type erased in the reflective lookup below.
     */
    private val listOfForceAdModelAdapter: JsonAdapter<List<ForceAdModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                ForceAdModel::class.java
            ), emptySet(), "forceAd"
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "hotOpenAppAdDelay")

    private val readerModelAdapter: JsonAdapter<ReaderModel> =
        moshi.adapter(ReaderModel::class.java, emptySet(), "readerConfig")

    private val wz4ModelAdapter: JsonAdapter<Wz4Model> =
        moshi.adapter(Wz4Model::class.java, emptySet(), "wz4")

    /**
     * Filled lazily on the first partial object and reused by later reads; a racing first read
     * only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ConfigModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ConfigModel)"

    override fun fromJson(reader: JsonReader): ConfigModel? {
        var pr2: PersonalizedConfigModel? = null
        // The non-null primitive locals start at zero so a boxed value can fill each primitive
        // slot of the reflective constructor, where a set mask bit makes it ignored.
        var guessYouLikeType: Int? = 0
        var autoTurnPageNum: Int? = 0
        var adsMove: Int? = 0
        var forceAd: List<ForceAdModel>? = null
        var hotOpenAppAdDelay: Long? = 0L
        var homeForYouSwitch: Int? = 0
        var readerConfig: ReaderModel? = null
        var wz4: Wz4Model? = null
        // Bit n (value 1 shl n) stays set until the key at options index n is read, so -1 means no
        // key has been seen yet.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pr2 = personalizedConfigModelAdapter.fromJson(reader)
                    if (pr2 == null) {
                        throw Util.unexpectedNull("pr2", "pr2", reader)
                    }
                    mask = mask and -2
                }

                1 -> {
                    guessYouLikeType = intAdapter.fromJson(reader)
                    if (guessYouLikeType == null) {
                        throw Util.unexpectedNull(
                            "guessYouLikeType",
                            "guessYouLikeType",
                            reader
                        )
                    }
                    mask = mask and -3
                }

                2 -> {
                    autoTurnPageNum = intAdapter.fromJson(reader)
                    if (autoTurnPageNum == null) {
                        throw Util.unexpectedNull(
                            "autoTurnPageNum",
                            "autoTurnPageNum",
                            reader
                        )
                    }
                    mask = mask and -5
                }

                3 -> {
                    adsMove = intAdapter.fromJson(reader)
                    if (adsMove == null) {
                        throw Util.unexpectedNull("adsMove", "adsMove", reader)
                    }
                    mask = mask and -9
                }

                4 -> {
                    forceAd = listOfForceAdModelAdapter.fromJson(reader)
                    if (forceAd == null) {
                        // Errors report the Kotlin property name first and the JSON key second,
                        // and the two differ here: forceAd and forcedAds.
                        throw Util.unexpectedNull("forceAd", "forcedAds", reader)
                    }
                    mask = mask and -17
                }

                5 -> {
                    hotOpenAppAdDelay = longAdapter.fromJson(reader)
                    if (hotOpenAppAdDelay == null) {
                        throw Util.unexpectedNull(
                            "hotOpenAppAdDelay",
                            "kpAdsYc",
                            reader
                        )
                    }
                    mask = mask and -33
                }

                6 -> {
                    homeForYouSwitch = intAdapter.fromJson(reader)
                    if (homeForYouSwitch == null) {
                        throw Util.unexpectedNull(
                            "homeForYouSwitch",
                            "pr3Open",
                            reader
                        )
                    }
                    mask = mask and -65
                }

                7 -> {
                    readerConfig = readerModelAdapter.fromJson(reader)
                    if (readerConfig == null) {
                        throw Util.unexpectedNull(
                            "readerConfig",
                            "reader",
                            reader
                        )
                    }
                    mask = mask and -129
                }

                8 -> {
                    wz4 = wz4ModelAdapter.fromJson(reader)
                    if (wz4 == null) {
                        throw Util.unexpectedNull("wz4", "wz4", reader)
                    }
                    // -257 clears bit 8, the last of the nine bits; a repeated key overwrites its
                    // local and clears the same bit again.
                    mask = mask and -257
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with bits 0 to 8 cleared, which means every key was read.
        if (mask == -512) {
            return ConfigModel(
                pr2 = pr2 as PersonalizedConfigModel,
                guessYouLikeType = guessYouLikeType as Int,
                autoTurnPageNum = autoTurnPageNum as Int,
                adsMove = adsMove as Int,
                forceAd = forceAd as List<ForceAdModel>,
                hotOpenAppAdDelay = hotOpenAppAdDelay as Long,
                homeForYouSwitch = homeForYouSwitch as Int,
                readerConfig = readerConfig as ReaderModel,
                wz4 = wz4 as Wz4Model
            )
        } else {
            val localConstructor: Constructor<ConfigModel>? = this.constructorRef
            // The parameter types must match the synthetic constructor: the nine properties in
            // declaration order, then the Int mask and the marker class.
            val constructor: Constructor<ConfigModel> = localConstructor
                ?: ConfigModel::class.java.getDeclaredConstructor(
                    PersonalizedConfigModel::class.java,
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    MutableList::class.java,
                    Long::class.java,
                    Int::class.java,
                    ReaderModel::class.java,
                    Wz4Model::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // If only "pr2" and "wz4" were present, the mask is -1 & -2 & -257 = -258; seven bits
            // stay set, so for example guessYouLikeType becomes 1 and autoTurnPageNum becomes 3.
            val result: ConfigModel = constructor.newInstance(
                pr2,
                guessYouLikeType,
                autoTurnPageNum,
                adsMove,
                forceAd,
                hotOpenAppAdDelay,
                homeForYouSwitch,
                readerConfig,
                wz4,
                mask,
                null
            )
            return result
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: ConfigModel?
    ) {
        if (value == null) {
            // Writing a null model throws; to write null output, callers wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("pr2")
            personalizedConfigModelAdapter.toJson(writer, value.pr2)
            writer.name("guessYouLikeType")
            intAdapter.toJson(writer, value.guessYouLikeType)
            writer.name("autoTurnPageNum")
            intAdapter.toJson(writer, value.autoTurnPageNum)
            writer.name("adsMove")
            intAdapter.toJson(writer, value.adsMove)
            writer.name("forcedAds")
            listOfForceAdModelAdapter.toJson(writer, value.forceAd)
            writer.name("kpAdsYc")
            longAdapter.toJson(writer, value.hotOpenAppAdDelay)
            writer.name("pr3Open")
            intAdapter.toJson(writer, value.homeForYouSwitch)
            writer.name("reader")
            readerModelAdapter.toJson(writer, value.readerConfig)
            writer.name("wz4")
            wz4ModelAdapter.toJson(writer, value.wz4)
            writer.endObject()
        }
    }
}
