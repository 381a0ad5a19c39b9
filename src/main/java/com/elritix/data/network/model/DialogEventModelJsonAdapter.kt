/*
 * Converts DialogEventModel to and from a JSON object with nine snake_case keys, using one shared
 * Int adapter and one shared String adapter. fromJson checks each key against the options table,
 * stores the value and clears that key's bit in mask0. When all nine keys arrive, fromJson calls
 * the constructor directly. Otherwise it passes mask0 to a reflective default-argument
 * constructor, which is looked up once and cached in constructorRef. toJson writes all nine keys
 * in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DialogEventModelJsonAdapter(moshi: Moshi) :
    com.squareup.moshi.JsonAdapter<DialogEventModel>() {
    /**
     * The index of each name here is the value selectName returns, so this order must match the
     * when branches 0 to 8 in fromJson; reordering the names would store values in the wrong
     * fields.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of(
            "prize_id",
            "prize_name",
            "prize_condition",
            "reward_value",
            "valid_day",
            "prize_status",
            "desc",
            "event_id",
            "img"
        )

    /**
     * Shared by all five Int fields of the model.
     */
    private val intAdapter: com.squareup.moshi.JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "prizeId")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "prizeName")

    @Volatile
    private var constructorRef: Constructor<DialogEventModel>? = null

    override fun fromJson(reader: com.squareup.moshi.JsonReader): DialogEventModel? {
        // Int fields start at 0 rather than null because, on the reflective path, they go into
        // primitive int parameters, where the mask bit decides whether the declared default
        // replaces them.
        var prizeId: Int? = 0

        var prizeName: String? = null
        var prizeCondition: String? = null
        var rewardValue: Int? = 0
        var validDay: Int? = 0
        var prizeStatus: Int? = 0
        var desc: String? = null
        var eventId: Int? = 0
        var img: String? = null
        // Bits 0 to 8 stand for the nine keys in options order. All bits start set, meaning "not
        // yet seen", and each successful read clears its own bit. A repeated key overwrites the
        // earlier value and clears the same bit again.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key that is not in options is skipped together with its whole value,
                    // nested objects included, so extra server fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for a key that is present is rejected through
                    // Util.missingProperty rather than falling back to the default.
                    prizeId = intAdapter.fromJson(reader)
                        ?: throw Util.missingProperty(
                            "prizeId",
                            "prize_id",
                            reader
                        )
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    prizeName = stringAdapter.fromJson(reader)
                        ?: throw Util.missingProperty(
                            "prizeName",
                            "prize_name",
                            reader
                        )
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    prizeCondition = stringAdapter.fromJson(reader)
                        ?: throw Util.missingProperty(
                            "prizeCondition",
                            "prize_condition",
                            reader
                        )
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    rewardValue = intAdapter.fromJson(reader)
                        ?: throw Util.missingProperty(
                            "rewardValue",
                            "reward_value",
                            reader
                        )
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    validDay = intAdapter.fromJson(reader)
                        ?: throw Util.missingProperty("validDay", "valid_day", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }

                5 -> {
                    prizeStatus = intAdapter.fromJson(reader)
                        ?: throw Util.missingProperty(
                            "prizeStatus",
                            "prize_status",
                            reader
                        )
                    mask0 = mask0 and 0x00000020.inv()
                }

                6 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "desc",
                        "desc",
                        reader
                    )
                    mask0 = mask0 and 0x00000040.inv()
                }

                7 -> {
                    eventId = intAdapter.fromJson(reader)
                        ?: throw Util.missingProperty("eventId", "event_id", reader)
                    mask0 = mask0 and 0x00000080.inv()
                }

                8 -> {
                    img = stringAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "img",
                        "img",
                        reader
                    )
                    mask0 = mask0 and 0x00000100.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFE00 is -1 with the low nine bits cleared, so it matches only when every key was
        // read. Example: if desc and img are absent, bits 6 and 8 stay set, mask0 is 0xFFFFFF40,
        // and the else branch runs.
        return if (mask0 == 0xFFFFFE00.toInt()) {
            // Each cast holds because every variable received a non-null value when its bit was
            // cleared.
            DialogEventModel(
                prizeId = prizeId as kotlin.Int,
                prizeName = prizeName as kotlin.String,
                prizeCondition = prizeCondition as kotlin.String,
                rewardValue = rewardValue as kotlin.Int,
                validDay = validDay as kotlin.Int,
                prizeStatus = prizeStatus as kotlin.Int,
                desc = desc as kotlin.String,
                eventId = eventId as kotlin.Int,
                img = img as kotlin.String
            )
        } else {
            // The parameter list is the nine property types followed by an int mask and a
            // DefaultConstructorMarker, which is the shape of Kotlin's default-argument
            // constructor; a set mask bit makes it use the declared default for that position.
            val constructorRef =
                this.constructorRef ?: DialogEventModel::class.java.getDeclaredConstructor(
                    java.lang.Integer.TYPE,
                    String::class.java,
                    String::class.java,
                    java.lang.Integer.TYPE,
                    java.lang.Integer.TYPE,
                    java.lang.Integer.TYPE,
                    String::class.java,
                    java.lang.Integer.TYPE,
                    String::class.java,
                    java.lang.Integer.TYPE,
                    DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it }
            // Missing Strings go in as null and missing Ints as 0; the trailing null fills the
            // marker slot.
            constructorRef.newInstance(
                prizeId,
                prizeName,
                prizeCondition,
                rewardValue,
                validDay,
                prizeStatus,
                desc,
                eventId,
                img,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: DialogEventModel?) {
        // A null model is refused rather than written as JSON null; callers that need null support
        // must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written with the same names as options, so output read back by fromJson takes
        // the direct-constructor path.
        writer.name("prize_id")
        intAdapter.toJson(writer, value.prizeId)
        writer.name("prize_name")
        stringAdapter.toJson(writer, value.prizeName)
        writer.name("prize_condition")
        stringAdapter.toJson(writer, value.prizeCondition)
        writer.name("reward_value")
        intAdapter.toJson(writer, value.rewardValue)
        writer.name("valid_day")
        intAdapter.toJson(writer, value.validDay)
        writer.name("prize_status")
        intAdapter.toJson(writer, value.prizeStatus)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("event_id")
        intAdapter.toJson(writer, value.eventId)
        writer.name("img")
        stringAdapter.toJson(writer, value.img)
        writer.endObject()
    }

    /**
     * This label appears when the adapter is printed or logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(${"DialogEventModel"})"
}
