/*
 * Reads and writes BindDeviceModel as a JSON object whose status key holds isBound and whose token
 * key holds token. fromJson skips unknown keys, throws on an explicit null and clears a mask bit
 * for each key found. With both keys found it calls the primary constructor; otherwise a reflected
 * defaults constructor cached in constructorRef receives the mask and fills in false or an empty
 * token. toJson always writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BindDeviceModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BindDeviceModel>() {
    /**
     * status is index 0 and token is index 1 in the branches of fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("status", "token")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(), "isBound"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(), "token"
        )

    /**
     * Looked up on the first object missing a key and reused afterwards; volatile publishes it
     * across threads.
     */
    @Volatile
    private var constructorRef: Constructor<BindDeviceModel>? = null

    override fun fromJson(reader: JsonReader): BindDeviceModel? {
        // false is only a placeholder; when status is absent, the mask makes the constructor use
        // the declared default instead.
        var isBound: Boolean? = false
        var token: String? = null
        // Bit 0 is status and bit 1 is token; a set bit means that key was not read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    isBound = booleanAdapter.fromJson(reader)
                    if (isBound == null) {
                        throw Util.unexpectedNull(
                            "isBound",
                            "status",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    token = stringAdapter.fromJson(reader)
                    if (token == null) {
                        throw Util.unexpectedNull(
                            "token",
                            "token",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // Every field was read: use the primary constructor; otherwise let the defaults constructor fill the gaps.
        return if (mask0 == -4) {
            BindDeviceModel(
                isBound!!,
                token!!
            )
        } else {
            val localConstructor: Constructor<BindDeviceModel> =
                this.constructorRef ?:
                BindDeviceModel::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Example: {"status":true} leaves the mask at -2, so the null token is replaced by an
            // empty string while isBound stays true.
            localConstructor.newInstance(isBound, token, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BindDeviceModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        // The Kotlin name isBound is written back under the JSON key status.
        writer.name("status")
        booleanAdapter.toJson(writer, value_.isBound)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BindDeviceModel)"
    }
}
