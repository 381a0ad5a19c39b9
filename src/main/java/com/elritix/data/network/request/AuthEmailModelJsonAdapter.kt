/*
 * Reads and writes AuthEmailModel for Moshi using the keys "email", "email_code" and "password".
 * fromJson matches each key by its index in options and stores the parsed value. It clears one
 * mask bit per key seen: bit 0 for email, bit 1 for emailCode and bit 2 for password. When all
 * three keys appear, the plain constructor is used. Otherwise the cached mask-taking constructor
 * fills in defaults for the missing ones. toJson writes all three names in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthEmailModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthEmailModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email", "email_code",
            "password")
    /**
     * Email and password share this non-null String adapter; the separate nullable one serves
     * email_code.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "email")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "emailCode")
    
    @Volatile
    private var constructorRef: Constructor<AuthEmailModel>? = null
    
    override fun fromJson(reader: JsonReader): AuthEmailModel? {
        var mask0 = -1
        var email: String? = null
        var emailCode: String? = null
        var password: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for email throws, whereas a missing email key falls back to
                    // the default.
                    email = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("email",
                            "email", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // An explicit null is kept as null and clears bit 1, so it does not become the
                    // default empty string.
                    emailCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    password = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("password",
                            "password", reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0 to 2 cleared, so all three keys were read.
        return if (mask0 == -8) {
            AuthEmailModel(
                email = email as String,
                emailCode = emailCode,
                password = password as String
            )
        } else {
            // Absent fields: the synthetic constructor applies their defaults
            val localConstructor = constructorRef ?:
            AuthEmailModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(
                email,
                emailCode,
                password,
                mask0,
                null

            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AuthEmailModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("email_code")
        nullableStringAdapter.toJson(writer, value.emailCode)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AuthEmailModel)"
}
