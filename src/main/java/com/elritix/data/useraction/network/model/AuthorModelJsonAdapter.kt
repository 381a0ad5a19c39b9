/*
 * Converts AuthorModel to and from a JSON object with five snake_case keys, each mapped to a
 * non-null property. fromJson skips unknown keys, rejects an explicit JSON null for any known key,
 * and records which keys appeared in a bit mask. When all five keys appeared, it calls the primary
 * constructor; otherwise it reflectively calls Kotlin's synthetic defaults constructor, so missing
 * keys take AuthorModel's defaults. That constructor is cached after the first lookup. toJson
 * writes all five keys in a fixed order.
 */
package com.elritix.data.useraction.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import kotlin.collections.emptySet

class AuthorModelJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorModel>() {
    /**
     * selectName returns the index in this list, which must line up with the 0 to 4 branches and
     * mask bits in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("author_avatar", "author_name",
            "user_id", "fans_number", "author_home_link")

    /**
     * One non-null String adapter serves all three string fields, and the Int adapter below serves
     * both int fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "authorAvatar")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "userId")

    /**
     * Volatile, so a constructor found on one thread is reused by others; concurrent first calls
     * may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AuthorModel>? = null

    override fun fromJson(reader: JsonReader): AuthorModel {
        // String fields may stay null as placeholders, because the synthetic constructor replaces
        // them with defaults while their bits are still set.
        var authorAvatar: String? = null
        var authorName: String? = null
        // userId and fansNumber start at 0 because they go to primitive int parameters, which
        // cannot receive null, even when the key was absent.
        var userId: Int? = 0
        var fansNumber: Int? = 0
        var authorHomeLink: String? = null
        // Every bit starts set, and clearing bit n marks the nth key as present; a repeated key
        // just overwrites the earlier value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    authorAvatar = stringAdapter.fromJson(reader)
                    if (authorAvatar == null) {
                        // A key that is present with a JSON null value is an error, not a fallback
                        // to the default.
                        throw Util.unexpectedNull("authorAvatar", "author_avatar", reader)
                    }
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    authorName = stringAdapter.fromJson(reader)
                    if (authorName == null) {
                        throw Util.unexpectedNull("authorName", "author_name", reader)
                    }
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    userId = intAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "user_id", reader)
                    }
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    fansNumber = intAdapter.fromJson(reader)
                    if (fansNumber == null) {
                        throw Util.unexpectedNull("fansNumber", "fans_number", reader)
                    }
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    authorHomeLink = stringAdapter.fromJson(reader)
                    if (authorHomeLink == null) {
                        throw Util.unexpectedNull("authorHomeLink", "author_home_link", reader)
                    }
                    mask = mask and 0x00000010.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 means bits 0 to 4 were all cleared. Example: JSON with only author_name and
        // user_id leaves mask = -1 & ~2 & ~4 = 0xfffffff9. Bits 0, 3 and 4 stay set, so
        // authorAvatar and authorHomeLink become "" and fansNumber becomes 0.
        return if (mask == 0xffffffe0.toInt()) {
            AuthorModel(
                authorAvatar = authorAvatar!!,
                authorName = authorName!!,
                userId = userId!!,
                fansNumber = fansNumber!!,
                authorHomeLink = authorHomeLink!!
            )
        } else {
            // Parameter types mirror the synthetic constructor: the five properties in declaration
            // order, then the int mask, then the marker, which is passed as null.
            val localConstructor = constructorRef ?: AuthorModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            localConstructor.newInstance(
                authorAvatar,
                authorName,
                userId,
                fansNumber,
                authorHomeLink,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AuthorModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are always written, with no field skipped.
        writer.beginObject()
        writer.name("author_avatar")
        stringAdapter.toJson(writer, value_.authorAvatar)
        writer.name("author_name")
        stringAdapter.toJson(writer, value_.authorName)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("fans_number")
        intAdapter.toJson(writer, value_.fansNumber)
        writer.name("author_home_link")
        stringAdapter.toJson(writer, value_.authorHomeLink)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AuthorModel)"
}
