/*
 * Converts BookDetailTodayBookModel to and from a JSON object with keys "list" and "pos_id".
 * fromJson reads keys in any order and clears one mask bit per key seen. It then calls the plain
 * constructor if both keys arrived, or the defaults constructor (cached in constructorRef) if not.
 * toJson always writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class BookDetailTodayBookModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookDetailTodayBookModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("list", "pos_id")

    private val listOfBookListModelAdapter: JsonAdapter<List<BookListModel>> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, BookListModel::class.java), emptySet(), "list")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "posId")

    @Volatile
    private var constructorRef: Constructor<BookDetailTodayBookModel>? = null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): BookDetailTodayBookModel {
        reader.beginObject()

        var list: List<BookListModel>? = null
        var posId: Int? = 0
        // Bit 0 stands for list and bit 1 for posId; a repeated key overwrites the value and
        // clears the same bit again.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws; only an absent key falls back to a default.
                    list = listOfBookListModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("list", "list", reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    posId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("posId", "pos_id", reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
            }
        }

        reader.endObject()

        // -1 with bits 0 and 1 cleared equals 0xFFFFFFFC, so both values are non-null here.
        if (mask == 0xFFFFFFFC.toInt()) {
            return BookDetailTodayBookModel(list as List<BookListModel>, posId!!)
        }

        // Some properties were absent: use the synthetic constructor that applies the defaults
        val localConstructor = constructorRef ?: BookDetailTodayBookModel::class.java.getDeclaredConstructor(
            List::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Example: {"pos_id": 3} leaves mask 0xFFFFFFFE, so the constructor uses the default for
        // list and 3 for posId; the placeholder 0 in posId is ignored whenever its bit is set.
        return localConstructor.newInstance(list, posId, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: BookDetailTodayBookModel?) {
        // Null input is refused; callers must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("list")
        listOfBookListModelAdapter.toJson(writer, value_.list)

        writer.name("pos_id")
        intAdapter.toJson(writer, value_.posId)

        writer.endObject()
    }

    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(BookDetailTodayBookModel)") }
}
