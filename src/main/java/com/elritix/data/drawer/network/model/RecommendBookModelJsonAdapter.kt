/*
 * Converts RecommendBookModel to and from JSON while letting trace_id be absent, so that the
 * constructor default applies. fromJson gathers the four values along with a bit mask recording
 * whether the defaulted parameter was supplied. If trace_id arrived, the ordinary constructor is
 * called. Otherwise a reflective constructor that accepts the mask is looked up once, cached, and
 * told to use the default. toJson always writes all four keys.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

class RecommendBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendBookModel>() {

    private val options: JsonReader.Options
    private val intAdapter: JsonAdapter<Int>
    private val stringAdapter: JsonAdapter<String>
    private val imageModelAdapter: JsonAdapter<ImageModel>
    /**
     * Written after the first reflective lookup and read on later calls; two threads may both do
     * the lookup, and either stored result works the same.
     */
    @Volatile
    private var constructorRef: Constructor<RecommendBookModel>? = null


    init {
        options = JsonReader.Options.of("book_id", "book_name", "book_cover", "trace_id")
        val emptySet = emptySet<Annotation>()
        intAdapter = moshi.adapter(Int::class.java, emptySet, "bookId")
        stringAdapter = moshi.adapter(String::class.java, emptySet, "bookName")
        imageModelAdapter = moshi.adapter(ImageModel::class.java, emptySet, "bookCover")
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("RecommendBookModel").append(')')
    }

    override fun fromJson(reader: JsonReader): RecommendBookModel {
        var bookId: Int? = null
        var bookName: String? = null
        var bookCover: ImageModel? = null
        var traceId: String? = null
        // All bits start set, which the mask constructor reads as "use the default" for each
        // defaulted parameter; bit 3 stands for traceId, the fourth parameter.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bookId = intAdapter.fromJson(reader) ?: throw unexpectedNull("bookId", "book_id",
                    reader
                )
                1 -> bookName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("bookName",
                    "book_name", reader
                )
                2 -> bookCover = imageModelAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "bookCover", "book_cover", reader
                )
                3 -> {
                    traceId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("traceId",
                        "trace_id", reader
                    )
                    // Clearing bit 3 marks traceId as supplied: -1 and 0xfffffff7 gives
                    // 0xfffffff7.
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals this value only when trace_id was read, so every value is in hand and no
        // reflection is needed.
        if (mask == 0xfffffff7.toInt()) {
            return RecommendBookModel(
                bookId = bookId ?: throw missingProperty("bookId", "book_id",
                    reader
                ),
                bookName = bookName ?: throw missingProperty("bookName", "book_name",
                    reader
                ),
                bookCover = bookCover ?: throw missingProperty("bookCover",
                    "book_cover", reader
                ),
                traceId = traceId as String
            )
        } else {
            val localConstructor: Constructor<RecommendBookModel>? = this.constructorRef
            // The lookup matches the four fields plus the Int mask and the marker type from
            // Moshi's Util, which is the signature Kotlin gives a constructor with default
            // arguments.
            val constructor = localConstructor ?: RecommendBookModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                ImageModel::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )!!.also { this.constructorRef = it }
            // With trace_id absent, traceId is passed as null and mask is still -1, so bit 3 makes
            // the constructor substitute the declared default; the trailing null fills the marker
            // parameter.
            return constructor.newInstance(
                bookId ?: throw missingProperty("bookId", "book_id",
                    reader
                ),
                bookName ?: throw missingProperty("bookName", "book_name",
                    reader
                ),
                bookCover ?: throw missingProperty("bookCover", "book_cover",
                    reader
                ),
                traceId,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RecommendBookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("book_cover")
        imageModelAdapter.toJson(writer, value.bookCover)
        // trace_id is written even when it holds the default, so the output always carries all
        // four keys.
        writer.name("trace_id")
        stringAdapter.toJson(writer, value.traceId)
        writer.endObject()
    }
}
