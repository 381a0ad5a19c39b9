/*
 * Converts HomeForYouExposeRequestModel to and from a JSON object holding an int section and a
 * show_list array. Each array element is delegated through Moshi to whatever adapter it provides
 * for HomeForYouExposeBookModel. fromJson accepts the keys in any order and skips unknown ones,
 * and it rejects input that lacks either key. toJson writes section first and then show_list.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
class HomeForYouExposeRequestModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<HomeForYouExposeRequestModel>() {

    /**
     * Index 0 is section and index 1 is show_list; the when branches in fromJson depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("section", "show_list")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "section")

    /**
     * The type is built as List<HomeForYouExposeBookModel> so Moshi can supply a list adapter that
     * handles each element with the book adapter.
     */
    private val listOfHomeForYouExposeBookModelAdapter: JsonAdapter<List<HomeForYouExposeBookModel>> =
        moshi.adapter<List<HomeForYouExposeBookModel>>(
            Types.newParameterizedType(
                List::class.java,
                HomeForYouExposeBookModel::class.java
            ), emptySet(), "books"
        )

    override fun fromJson(reader: JsonReader): HomeForYouExposeRequestModel? {
        var section: Int? = null
        var books: List<HomeForYouExposeBookModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> section = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("section", "section", reader)
                // An empty array yields an empty list and is accepted; only JSON null or a missing
                // key is rejected.
                1 -> books = listOfHomeForYouExposeBookModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("books", "show_list", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching here with either local still null means the key never appeared, so
        // missingProperty reports both the Kotlin name and the JSON name.
        return HomeForYouExposeRequestModel(section
            ?: throw Util.missingProperty("section", "section", reader),
            books ?: throw Util.missingProperty("books", "show_list", reader))
    }

    /**
     * The list is written element by element through the list adapter; an empty list becomes [].
     */
    override fun toJson(writer: JsonWriter, value: HomeForYouExposeRequestModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("section")
        intAdapter.toJson(writer, value.section)
        writer.name("show_list")
        listOfHomeForYouExposeBookModelAdapter.toJson(writer, value.books)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HomeForYouExposeRequestModel)"
}
