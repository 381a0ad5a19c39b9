/*
 * Converts between SameAuthorBooksModel and its four-key JSON object using Moshi. fromJson reads
 * keys in any order, skips unknown ones, and clears one mask bit for each property that has a
 * default and was read. When all three defaulted properties are present, it calls the primary
 * constructor; otherwise it uses a cached reflective constructor that fills the defaults. In both
 * paths author must be present. toJson writes all four keys every time.
 */
package com.elritix.data.search.network.model

import com.elritix.data.network.model.AuthorModel

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SameAuthorBooksModelJsonAdapter(moshi: Moshi) : JsonAdapter<SameAuthorBooksModel>() {

    /**
     * The position in this list is the index that selectName returns for each when branch below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "author", "books", "books_total", "app_link"
    )
    private val authorModelAdapter: JsonAdapter<AuthorModel> = moshi.adapter(
        AuthorModel::class.java, emptySet(), "author"
    )
    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, BookModel::class.java), emptySet(), "books"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "total"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "link"
    )

    @Volatile
    private var constructorRef: Constructor<SameAuthorBooksModel>? = null

    override fun fromJson(reader: JsonReader): SameAuthorBooksModel {
        // Bits 1, 2 and 3 track books, books_total and app_link. Bit 0 belongs to author, which
        // has no default, so it stays set. Example: reading all three gives -1 with bits 1 to 3
        // cleared, which is 0xfffffff1. Reading only books gives 0xfffffffd and takes the
        // reflective path.
        var mask0 = -1
        var author: AuthorModel? = null
        var books: List<BookModel>? = null
        // Starts at 0 rather than null because the reflective constructor takes a primitive int,
        // and reflection cannot unbox null into it. The set mask bit makes the constructor ignore
        // this 0.
        var total: Int? = 0
        var link: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Reading author changes no mask bit, since its presence is checked separately.
                0 -> author = authorModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "author", "author", reader
                )
                1 -> {
                    books = listOfBookModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "books", "books", reader
                    )
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "total", "books_total", reader
                    )
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "link", "app_link", reader
                    )
                    mask0 = mask0 and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // All defaulted properties read: call the constructor directly; otherwise let the synthetic one fill defaults.
        return if (mask0 == 0xfffffff1.toInt()) {
            // Even when every optional key is present, a missing author fails here with
            // missingProperty.
            SameAuthorBooksModel(
                author = author ?: throw Util.missingProperty("author", "author", reader),
                books = books!!,
                total = total!!,
                link = link!!
            )
        } else {
            // The parameters are the four properties, one int mask and the marker.
            val localConstructor: Constructor<SameAuthorBooksModel> = this.constructorRef ?: SameAuthorBooksModel::class.java.getDeclaredConstructor(
                AuthorModel::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also{ this.constructorRef = it }
            // Author is checked before the reflective call, so a missing author is reported as
            // missingProperty. Null books or link pass through, and their set bits select the
            // defaults.
            localConstructor.newInstance(
                author ?: throw Util.missingProperty("author", "author", reader),
                books,
                total,
                link,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SameAuthorBooksModel?) {
        // Defaults are written out too, so the output always contains all four keys.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("author")
        authorModelAdapter.toJson(writer, value.author)
        writer.name("books")
        listOfBookModelAdapter.toJson(writer, value.books)
        writer.name("books_total")
        intAdapter.toJson(writer, value.total)
        writer.name("app_link")
        stringAdapter.toJson(writer, value.link)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(SameAuthorBooksModel)"
}
