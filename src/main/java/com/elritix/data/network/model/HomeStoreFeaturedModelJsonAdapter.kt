/*
 * Converts HomeStoreFeaturedModel to and from a six-key JSON object. fromJson reads keys in any
 * order, skips unknown ones and rejects explicit nulls. It clears one mask bit per key seen, from
 * bit 0 for recommend to bit 5 for limit. When all six bits are cleared, it calls the plain
 * constructor. Otherwise it passes the mask to the cached default-argument constructor, so each
 * missing key gets its declared default. toJson writes all six keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomeStoreFeaturedModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<HomeStoreFeaturedModel>() {

    /**
     * The index order here fixes both the when branches below and the mask bit that each key
     * clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "recommend", "books", "type", "section", "offset", "limit"
    )

    private val listOfStoreFeaturedModelAdapter: JsonAdapter<List<StoreFeaturedModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                StoreFeaturedModel::class.java
            ), emptySet(), "recommend"
        )

    private val listOfSelectedModelAdapter: JsonAdapter<List<SelectedModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SelectedModel::class.java
            ), emptySet(), "books"
        )

    /**
     * This adapter is shared by the three Int fields: type, offset and limit.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "section")

    /**
     * The constructor is looked up on the first object with a missing key and then reused. The
     * field is volatile, so other threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<HomeStoreFeaturedModel>? = null

    override fun fromJson(reader: JsonReader): HomeStoreFeaturedModel {
        var recommend: List<StoreFeaturedModel>? = null
        var books: List<SelectedModel>? = null
        var type: Int = 0
        var section: String? = null
        var offset: Int = 0
        var limit: Int = 0
        // Each of the low six bits stays set until its key is read. A repeated key overwrites the
        // value and leaves its bit cleared.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    recommend = listOfStoreFeaturedModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("recommend", "recommend", reader)
                    mask = mask and -2
                }
                1 -> {
                    books = listOfSelectedModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "books",
                        "books",
                        reader
                    )
                    mask = mask and -3
                }
                2 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                    mask = mask and -5
                }
                3 -> {
                    section = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "section",
                        "section",
                        reader
                    )
                    mask = mask and -9
                }
                4 -> {
                    offset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "offset",
                        "offset",
                        reader
                    )
                    mask = mask and -17
                }
                5 -> {
                    limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "limit",
                        "limit",
                        reader
                    )
                    mask = mask and -33
                }
            }
        }
        reader.endObject()

        // -64 is -1 with bits 0 to 5 cleared. Every local was therefore assigned a non-null value,
        // and the casts below cannot fail.
        if (mask == -64) {
            return HomeStoreFeaturedModel(
                recommend as List<StoreFeaturedModel>,
                books as List<SelectedModel>,
                type,
                section as String,
                offset,
                limit
            )
        }

        // The parameter list is the six fields, then the Int mask, then the marker type. It must
        // match the default-argument constructor of HomeStoreFeaturedModel exactly, or the lookup
        // throws NoSuchMethodException.
        val localConstructorRef =
            constructorRef ?: HomeStoreFeaturedModel::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                Int::class.java,
                String::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        // Example: JSON with only type and limit leaves mask at -1 & -5 & -33 = -37. Bits 0, 1, 3
        // and 4 stay set, so recommend, books, section and offset take their defaults, and the
        // null or zero locals passed for them are ignored.
        val instance = localConstructorRef.newInstance(
            recommend,
            books,
            type,
            section,
            offset,
            limit,
            mask,
            null,
        )

        return instance
    }

    /**
     * Writes every property, so a decoded object that used defaults serializes with all six keys
     * present.
     */
    override fun toJson(writer: JsonWriter, value_: HomeStoreFeaturedModel?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }

        writer.beginObject()
        writer.name("recommend")
        listOfStoreFeaturedModelAdapter.toJson(writer, value_.recommend)
        writer.name("books")
        listOfSelectedModelAdapter.toJson(writer, value_.books)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("section")
        stringAdapter.toJson(writer, value_.section)
        writer.name("offset")
        intAdapter.toJson(writer, value_.offset)
        writer.name("limit")
        intAdapter.toJson(writer, value_.limit)
        writer.endObject()
    }

    /**
     * The capacity of 44 is the 21 + 22 + 1 characters appended.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("HomeStoreFeaturedModel").append(')')
    }
}
