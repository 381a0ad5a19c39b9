/*
 * Converts VipUserDataModel to and from JSON with the keys is_open, expiry_time and channel_code.
 * fromJson reads keys in any order, skips unknown ones, and rejects an explicit null. It clears
 * one mask bit for each key read, then builds the model directly when all three appeared.
 * Otherwise it uses the Kotlin defaults constructor, found by reflection and cached in
 * constructorRef. toJson writes all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VipUserDataModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VipUserDataModel>() {

    /**
     * The index selectName returns for a key picks both the when branch and the mask bit: 0 clears
     * bit 1, 1 clears bit 2, 2 clears bit 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "is_open",
        "expiry_time",
        "channel_code",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isOpen"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "expiryTime"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "openChannelCode"
    )

    /**
     * Looked up on the first input that lacks a key and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<VipUserDataModel>? = null

    override fun fromJson(reader: JsonReader): VipUserDataModel {
        var isOpen: Boolean = false
        var expiryTime: Long = 0L
        var openChannelCode: String? = null
        // All bits set means no field has been seen yet.
        var mask0: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    isOpen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isOpen",
                        "is_open",
                        reader
                    )
                    // 0xFFFFFFFE is the inverse of 1, so this clears bit 0 to mark is_open as
                    // present.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    expiryTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expiryTime",
                        "expiry_time",
                        reader
                    )
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    openChannelCode =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "openChannelCode",
                            "channel_code",
                            reader
                        )
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFF8 is the inverse of 7, matched only when all three keys were read, so the
        // String cast holds.
        if (mask0 == 0xFFFFFFF8.toInt()) {
            return VipUserDataModel(
                isOpen,
                expiryTime,
                openChannelCode as String
            )
        } else {
            // For input {"is_open":true}, mask0 is 0xFFFFFFFE, so bits 1 and 2 stay set and the
            // defaults constructor applies 0L and "" for the missing values.
            var constructor = constructorRef
            if (constructor == null) {
                constructor = VipUserDataModel::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                constructorRef = constructor
            }
            // The trailing null fills the marker parameter, which marks this as the synthetic
            // defaults constructor.
            val instance = constructor.newInstance(
                isOpen,
                expiryTime,
                openChannelCode,
                mask0,
                null,
            )
            return instance
        }
    }

    override fun toJson(writer: JsonWriter, value: VipUserDataModel?) {
        // A null model throws instead of writing JSON null; wrap the adapter with nullSafe() to
        // allow it.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("is_open")
        booleanAdapter.toJson(writer, value.isOpen)
        writer.name("expiry_time")
        longAdapter.toJson(writer, value.expiryTime)
        writer.name("channel_code")
        stringAdapter.toJson(writer, value.openChannelCode)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(VipUserDataModel)"
}
