/*
 * Converts AuthUuidModel to and from a JSON object with the keys device_id, timestamp and
 * auth_token, using Moshi's String and Long adapters for the values. fromJson matches each key by
 * its position in options and rejects JSON null for any of the three keys. It records in a bit
 * mask which of deviceId and authToken were read, while timestamp is not tracked and must be
 * present. When both tracked fields were read it calls the constructor directly; otherwise a
 * reflectively found constructor fills the unread ones from their defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthUuidModelJsonAdapter(moshi: Moshi) : JsonAdapter<AuthUuidModel>() {

    /**
     * The order of these names fixes the indices that selectName returns: 0 for device_id, 1 for
     * timestamp, 2 for auth_token, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "device_id",
        "timestamp",
        "auth_token"
    )

    /**
     * One String adapter serves both device_id and auth_token, since neither carries a qualifier
     * annotation.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "deviceId"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "timestamp"
    )

    @Volatile
    private var constructorRef: Constructor<AuthUuidModel>? = null

    override fun fromJson(reader: JsonReader): AuthUuidModel {
        var deviceId: String? = null
        var timestamp: Long? = null
        var authToken: String? = null
        // All bits start set. Bit 0 is cleared when device_id is read and bit 2 when auth_token is
        // read, and any bit still set tells the defaults constructor to use that parameter's
        // default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deviceId = stringAdapter.fromJson(reader)
                    if (deviceId == null) {
                        throw Util.unexpectedNull(
                            "deviceId",
                            "device_id",
                            reader
                        )
                    }
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    timestamp = longAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull(
                            "timestamp",
                            "timestamp",
                            reader
                        )
                    }
                }
                2 -> {
                    authToken = stringAdapter.fromJson(reader)
                    if (authToken == null) {
                        throw Util.unexpectedNull(
                            "authToken",
                            "auth_token",
                            reader
                        )
                    }
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every defaulted parameter was read, so the primary constructor can be used directly
        return if (mask == 0xfffffffa.toInt()) {
            AuthUuidModel(
                deviceId = deviceId as String,
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                authToken = authToken as String
            )
        } else {
            val localConstructor: Constructor<AuthUuidModel> =
                this.constructorRef ?: AuthUuidModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                deviceId,
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                authToken,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AuthUuidModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("device_id")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.name("auth_token")
        stringAdapter.toJson(writer, value.authToken)
        writer.endObject()
    }

    /**
     * The capacity 35 is the exact length of the result: 21 characters of prefix, 13 of the class
     * name and the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AuthUuidModel")
        append(')')
    }
}
