/*
 * Converts AuthorModel to and from a JSON object with five snake_case keys, using one String
 * adapter for the three text fields and one Int adapter for the two counts. fromJson walks the
 * object once, matches each key by its position in options and throws on JSON null. For each field
 * it reads, it clears one mask bit, bit 0 through bit 4 in key order. A fully populated object
 * goes straight to the primary constructor, while any missing key sends it through a cached
 * reflective constructor that uses defaults for the unread fields. toJson writes all five keys in
 * the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthorModelJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorModel>() {

    /**
     * The position of each name is the index that selectName returns and the case handled in
     * fromJson, so reordering this list means changing those cases and the mask bits together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "author_avatar",
        "author_name",
        "user_id",
        "fans_number",
        "author_home_link"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "authorAvatar"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "userId"
    )

    @Volatile
    private var constructorRef: Constructor<AuthorModel>? = null

    override fun fromJson(reader: JsonReader): AuthorModel {
        var authorAvatar: String? = null
        var authorName: String? = null
        // Starting at 0 rather than null means an unread count still unboxes into the primitive
        // int parameter of the reflective constructor; with its bit still set, that 0 is replaced
        // by the declared default.
        var userId: Int? = 0
        var fansNumber: Int? = 0
        var authorHomeLink: String? = null
        // All 32 bits start set, and a bit still set among the low five means that field was not
        // read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice overwrites the earlier value, and its mask bit stays cleared.
            when (reader.selectName(options)) {
                0 -> {
                    authorAvatar = stringAdapter.fromJson(reader)
                    if (authorAvatar == null) {
                        throw Util.unexpectedNull(
                            "authorAvatar",
                            "author_avatar",
                            reader
                        )
                    }
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    authorName = stringAdapter.fromJson(reader)
                    if (authorName == null) {
                        throw Util.unexpectedNull(
                            "authorName",
                            "author_name",
                            reader
                        )
                    }
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    userId = intAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull(
                            "userId",
                            "user_id",
                            reader
                        )
                    }
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    fansNumber = intAdapter.fromJson(reader)
                    if (fansNumber == null) {
                        throw Util.unexpectedNull(
                            "fansNumber",
                            "fans_number",
                            reader
                        )
                    }
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    authorHomeLink = stringAdapter.fromJson(reader)
                    if (authorHomeLink == null) {
                        throw Util.unexpectedNull(
                            "authorHomeLink",
                            "author_home_link",
                            reader
                        )
                    }
                    mask = mask and 0xffffffef.toInt()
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
        return if (mask == 0xffffffe0.toInt()) {
            AuthorModel(
                authorAvatar = authorAvatar as String,
                authorName = authorName as String,
                userId = userId as Int,
                fansNumber = fansNumber as Int,
                authorHomeLink = authorHomeLink as String
                )
        } else {
            // The parameter list mirrors AuthorModel's five fields plus the Int mask and the
            // default-constructor marker. It has to match the data class, or
            // getDeclaredConstructor throws.
            val localConstructor: Constructor<AuthorModel> =
                this.constructorRef ?: AuthorModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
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

    override fun toJson(writer: JsonWriter, value: AuthorModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("author_avatar")
        stringAdapter.toJson(writer, value.authorAvatar)
        writer.name("author_name")
        stringAdapter.toJson(writer, value.authorName)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("fans_number")
        intAdapter.toJson(writer, value.fansNumber)
        writer.name("author_home_link")
        stringAdapter.toJson(writer, value.authorHomeLink)
        writer.endObject()
    }

    /**
     * The capacity 33 is the exact length of the result: 21 characters of prefix, 11 of the class
     * name and the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AuthorModel")
        append(')')
    }
}
