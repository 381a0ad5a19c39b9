/*
 * Converts AuthorFollowStatusModel to and from a JSON object with the keys author and
 * followStatus, passing the nested author object to Moshi's AuthorModel adapter. fromJson rejects
 * JSON null for either key and clears one mask bit for each key it reads: bit 0 for author and bit
 * 1 for followStatus. Only when both keys were read does it call the primary constructor.
 * Otherwise a cached, reflectively found constructor receives the mask and uses the defaults for
 * the unread parameters. toJson writes both keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthorFollowStatusModelJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorFollowStatusModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "author",
        "followStatus"
    )

    private val authorModelAdapter: JsonAdapter<AuthorModel> = moshi.adapter(
        AuthorModel::class.java,
        emptySet(),
        "author"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "followStatus"
    )

    @Volatile
    private var constructorRef: Constructor<AuthorFollowStatusModel>? = null

    override fun fromJson(reader: JsonReader): AuthorFollowStatusModel {
        var author: AuthorModel? = null
        // This starts as false rather than null, but its value only counts once bit 1 is cleared;
        // if followStatus is absent, the constructor ignores it and uses its own default.
        var followStatus: Boolean? = false
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    author = authorModelAdapter.fromJson(reader)
                    if (author == null) {
                        throw Util.unexpectedNull(
                            "author",
                            "author",
                            reader
                        )
                    }
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    followStatus = booleanAdapter.fromJson(reader)
                    if (followStatus == null) {
                        throw Util.unexpectedNull(
                            "followStatus",
                            "followStatus",
                            reader
                        )
                    }
                    mask = mask and 0xfffffffd.toInt()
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
        return if (mask == 0xfffffffc.toInt()) {
            AuthorFollowStatusModel(
                author = author as AuthorModel,
                followStatus = followStatus as Boolean
            )
        } else {
            // The lookup signature is the two parameters followed by the Int mask and the marker
            // type, which is how Kotlin compiles a constructor with default arguments. The marker
            // is passed as null.
            val localConstructor: Constructor<AuthorFollowStatusModel> =
                this.constructorRef ?: AuthorFollowStatusModel::class.java.getDeclaredConstructor(
                    AuthorModel::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                author,
                followStatus,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AuthorFollowStatusModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("author")
        authorModelAdapter.toJson(writer, value.author)
        writer.name("followStatus")
        booleanAdapter.toJson(writer, value.followStatus)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("AuthorFollowStatusModel")
        append(')')
    }
}
