/*
 * Converts BookSetRecommendModel to and from JSON with Moshi, using sub-adapters that are fetched
 * from the Moshi instance once, at construction. fromJson walks the object's keys against a fixed
 * option table, keeps each decoded value in a local, and records in a bit mask which keys
 * appeared. The mask picks between the plain constructor and a defaults constructor that is found
 * by reflection on first need and then cached. toJson writes all four keys in a fixed order.
 */
package com.elritix.data.bookset.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookSetRecommendModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookSetRecommendModel>() {

    /**
     * Cached reflective handle to the defaults constructor. Concurrent first calls may each look
     * it up, but every call stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BookSetRecommendModel>? = null

    /**
     * selectName returns the position of a key in this table, so the when branches 0 to 3 depend
     * on this exact key order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "title", "list", "pos_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "name"
    )

    private val listOfBookSetOtherBookModelAdapter: JsonAdapter<List<BookSetOtherBookModel>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            BookSetOtherBookModel::class.java
        ), emptySet(), "list"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "postId"
    )

    override fun fromJson(reader: JsonReader): BookSetRecommendModel {
        reader.beginObject()
        var name: String? = null
        var title: String? = null
        var list: List<BookSetOtherBookModel>? = null
        // postId starts at 0 rather than null, so the !! below cannot fail; only the mask decides
        // whether it was actually read.
        var postId: Int? = 0
        // Each set bit marks a property that was not read and keeps its default value.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws a JsonDataException that names both the property and
                    // its JSON key, instead of falling back to the default.
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader
                        )
                    // Clearing bit 0 marks name as read. A repeated key overwrites the earlier
                    // value, and the bit stays clear.
                    mask = mask and 1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "title",
                            "title",
                            reader
                        )
                    mask = mask and 2.inv()
                }
                2 -> {
                    list = listOfBookSetOtherBookModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("list", "list", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    postId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "postId",
                            "pos_id",
                            reader
                        )
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Unknown keys are consumed, name first and then value, so the reader lands on
                    // the next key without raising an error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four properties were read, so no default values are needed.
        if (mask == -16) {
            // The casts and !! hold because each cleared bit means its local was given a non-null
            // value.
            return BookSetRecommendModel(
                name = name as String,
                title = title as String,
                list = list as List<BookSetOtherBookModel>,
                postId = postId!!,
            )
        }
        // Some properties are missing; the synthetic constructor fills in their defaults.
        val localConstructor: Constructor<BookSetRecommendModel> = this.constructorRef
            ?: BookSetRecommendModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Clearing bits 0 to 3 of -1 gives -16. For example, a body with only "name" and "list"
        // ends with mask -6, leaving bits 1 and 3 set, so title and postId take their defaults.
        // The null locals passed for them are ignored, and the trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(name, title, list, postId, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: BookSetRecommendModel?) {
        if (value == null) {
            // Null values are rejected; a caller that needs to write null must wrap this adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every key each time, with postId under "pos_id", so the output reads back through
        // fromJson.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("list")
        listOfBookSetOtherBookModelAdapter.toJson(writer, value.list)
        writer.name("pos_id")
        intAdapter.toJson(writer, value.postId)
        writer.endObject()
    }
    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(BookSetRecommendModel)") }

}
