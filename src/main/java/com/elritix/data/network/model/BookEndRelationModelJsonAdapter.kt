/*
 * Reads and writes BookEndRelationModel as a JSON object with eight snake_case keys, using one
 * shared String adapter and one Int adapter for all fields. fromJson matches each key to its index
 * in options, stores the value and clears that index's bit in a mask; unknown keys are skipped.
 * Once the object ends, the mask picks the plain constructor if all eight keys were read, or else
 * the cached defaults constructor, which fills in each missing field. toJson writes every field in
 * the same key order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class BookEndRelationModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookEndRelationModel>() {

    /**
     * The position of each key here is the branch number in fromJson and the bit index cleared in
     * the mask, so reordering requires changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "relation_book_id",
        "deep_link",
        "book_name",
        "book_status",
        "total_pv",
        "source_total_pv",
        "title",
        "copywriting"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "relationBookId")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "bookStatus")

    /**
     * Set on the first partial parse and reused; concurrent first calls may each look it up, with
     * equivalent results.
     */
    @Volatile
    private var constructorRef: Constructor<BookEndRelationModel>? = null

    override fun fromJson(reader: JsonReader): BookEndRelationModel {
        reader.beginObject()

        var relationBookId: String? = null
        var deepLink: String? = null
        var bookName: String? = null
        // Numeric placeholders start at 0 and strings at null; either is ignored by the defaults
        // constructor while the field's bit remains set.
        var bookStatus: Int? = 0
        var totalPv: String? = null
        var sourceTotalPv: Int? = 0
        var title: String? = null
        var copyWriting: String? = null
        // -1 has all bits set; bits 0 to 7 follow the options order and are cleared as keys
        // arrive.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unrecognised keys are dropped without error, so extra fields in the object
                    // do not stop parsing.
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for any known key throws instead of taking the default.
                    relationBookId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("relationBookId", "relation_book_id", reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    deepLink = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deepLink", "deep_link", reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    bookName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bookName", "book_name", reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    bookStatus = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bookStatus", "book_status", reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    totalPv = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totalPv", "total_pv", reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    sourceTotalPv = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sourceTotalPv", "source_total_pv", reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }

                6 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }

                7 -> {
                    copyWriting = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("copyWriting", "copywriting", reader)
                    mask = mask and 0xFFFFFF7F.toInt()
                }
            }
        }

        reader.endObject()

        // All eight bits cleared leaves 0xFFFFFF00, meaning every variable holds a decoded
        // non-null value.
        if (mask == 0xFFFFFF00.toInt()) {
            return BookEndRelationModel(
                relationBookId = relationBookId as String,
                deepLink = deepLink as String,
                bookName = bookName as String,
                bookStatus = bookStatus!!,
                totalPv = totalPv as String,
                sourceTotalPv = sourceTotalPv!!,
                title = title as String,
                copyWriting = copyWriting as String
            )
        }

        // Some properties were absent: use the synthetic constructor that applies the defaults
        val localConstructor = constructorRef ?: BookEndRelationModel::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Example: a body with only book_name and title clears bits 2 and 6, giving mask
        // 0xFFFFFFBB. The constructor then applies the declared defaults for the other six fields,
        // including bookStatus 1, and uses the decoded values for those two.
        return localConstructor.newInstance(
            relationBookId,
            deepLink,
            bookName,
            bookStatus,
            totalPv,
            sourceTotalPv,
            title,
            copyWriting,
            mask,
            null
        )
    }

    /**
     * Throws on a null model; wrap with nullSafe() to write JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value: BookEndRelationModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every field is written whether or not it equals its default, so output always contains
        // all eight keys.
        writer.beginObject()

        writer.name("relation_book_id")
        stringAdapter.toJson(writer, value.relationBookId)

        writer.name("deep_link")
        stringAdapter.toJson(writer, value.deepLink)

        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)

        writer.name("book_status")
        intAdapter.toJson(writer, value.bookStatus)

        writer.name("total_pv")
        stringAdapter.toJson(writer, value.totalPv)

        writer.name("source_total_pv")
        intAdapter.toJson(writer, value.sourceTotalPv)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("copywriting")
        stringAdapter.toJson(writer, value.copyWriting)

        writer.endObject()
    }

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(BookEndRelationModel)") }
}
