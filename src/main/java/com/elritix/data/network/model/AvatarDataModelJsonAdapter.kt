/*
 * Converts AvatarDataModel to and from a JSON object with the single key avatar_url. fromJson
 * skips any other key, throws when avatar_url is JSON null, and records in a mask whether the key
 * was read. If it was, the primary constructor is called; if not, a cached reflective constructor
 * builds the object with avatarUrl's default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AvatarDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<AvatarDataModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "avatar_url"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "avatarUrl"
    )

    @Volatile
    private var constructorRef: Constructor<AvatarDataModel>? = null

    override fun fromJson(reader: JsonReader): AvatarDataModel {
        var avatarUrl: String? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    avatarUrl = stringAdapter.fromJson(reader)
                    if (avatarUrl == null) {
                        throw Util.unexpectedNull(
                            "avatarUrl",
                            "avatar_url",
                            reader
                        )
                    }
                    // Plain assignment gives the same result as clearing bit 0 with and, because
                    // only one bit is tracked and the mask starts at -1.
                    mask = 0xfffffffe.toInt()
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
        return if (mask == 0xfffffffe.toInt()) {
            AvatarDataModel(
                avatarUrl = avatarUrl as String
            )
        } else {
            val localConstructor: Constructor<AvatarDataModel> =
                this.constructorRef ?: AvatarDataModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                avatarUrl,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AvatarDataModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatar_url")
        stringAdapter.toJson(writer, value.avatarUrl)
        writer.endObject()
    }

    /**
     * The capacity 37 is the exact length of the result: 21 characters of prefix, 15 of the class
     * name and the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AvatarDataModel")
        append(')')
    }
}
