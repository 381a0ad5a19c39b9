/*
 * Reads and writes AuthMobileModel for Moshi using the keys "mobile" and "password", both parsed
 * as non-null strings through one shared adapter. fromJson clears mask bit 0 for mobile and bit 1
 * for password. If both were read, it calls the plain constructor. Otherwise it calls the cached
 * mask-taking constructor so the missing field gets its default. toJson always writes both names.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthMobileModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthMobileModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mobile", "password")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "mobile")
    
    @Volatile
    private var constructorRef: Constructor<AuthMobileModel>? = null
    
    override fun fromJson(reader: JsonReader): AuthMobileModel? {
        // Every bit starts set; each key read clears its own bit.
        var mask0 = -1
        var mobile: String? = null
        var password: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for mobile throws, naming both the property and the key; a
                    // missing key is not an error here.
                    mobile = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("mobile",
                            "mobile", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // The same rule applies to password: null throws, and absence is left to the
                    // default.
                    password = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("password",
                            "password", reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, so both keys were present.
        return if (mask0 == -4) {
            AuthMobileModel(
                mobile = mobile as String,
                password = password as String
            )
        } else {
            // Absent fields: the synthetic constructor applies their defaults
            val localConstructor = constructorRef ?:
            AuthMobileModel::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(
                mobile,
                password,
                mask0,
                null

            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AuthMobileModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobile")
        stringAdapter.toJson(writer, value.mobile)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AuthMobileModel)"
}
