/*
 * Reads and writes YlTopicBookInfoModel as a JSON object of twelve keys through Moshi. fromJson
 * walks the object once, storing each recognized value in a local and clearing that key's bit in
 * mask. If all twelve keys were seen it calls the primary constructor; otherwise it reflects on
 * the Kotlin default-argument constructor and passes mask, so each missing property takes the
 * default declared in the model. toJson emits all twelve keys in options order. Three adapters
 * obtained from Moshi are reused across calls, and the only mutable state is the cached
 * constructor.
 */
package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class YlTopicBookInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<YlTopicBookInfoModel>() {

    /**
     * Looked up only on the first read that lacks a key, then reused. The volatile write makes it
     * visible to other threads, and racing first reads just store equivalent constructors.
     */
    @Volatile
    private var constructorRef: Constructor<YlTopicBookInfoModel>? = null

    /**
     * Index order defines both the selectName result and the bit in mask (index n clears 1 shl n).
     * Adding or moving a key therefore needs the branches, bits, expected mask and constructor
     * signature changed together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "book_id", "book_name", "topic_book_name", "class_id", "topic_book_intro",
            "topic_book_short_intro", "topic_label", "class_name", "subclass_name",
            "book_cover", "book_status", "book_words"
        )

    /**
     * Shared by the four Int keys: book_id, class_id, book_status and book_words.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "book_id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "book_name")
    /**
     * Typed as nullable because book_cover is the only property allowed to be null.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "book_cover")

    override fun toString(): String = "GeneratedJsonAdapter(YlTopicBookInfoModel)"

    override fun fromJson(reader: JsonReader): YlTopicBookInfoModel {
        // Locals start at 0 or null. Those placeholders reach the constructor only for absent
        // keys, where the mask makes it use defaults instead.
        var bookId: Int? = 0
        var bookName: String? = null
        var topicBookName: String? = null
        var classId: Int? = 0
        var topicBookIntro: String? = null
        var topicBookShortIntro: String? = null
        var topicLabel: String? = null
        var className: String? = null
        var subclassName: String? = null
        var bookCover: ImageModel? = null
        var bookStatus: Int? = 0
        var bookWords: Int? = 0
        // Each bit cleared here marks a property that was present in the JSON.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Any JSON null for a non-null property throws through unexpectedNull, naming
                    // the property and the JSON key, so an explicit null does not fall back to the
                    // default.
                    bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "book_id", "book_id", reader
                    )
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    bookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "book_name", "book_name", reader
                    )
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    topicBookName =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "topic_book_name", "topic_book_name", reader
                        )
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    classId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "class_id", "class_id", reader
                    )
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    topicBookIntro =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "topic_book_intro", "topic_book_intro", reader
                        )
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    topicBookShortIntro =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "topic_book_short_intro", "topic_book_short_intro", reader
                        )
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    topicLabel =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "topic_label", "topic_label", reader
                        )
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "class_name", "class_name", reader
                    )
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    subclassName =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "subclass_name", "subclass_name", reader
                        )
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    // There is no null check here: an explicit null cover is stored as null and
                    // still clears its bit, which gives the same result as the default.
                    bookCover =
                        nullableImageModelAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    bookStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookStatus", "book_status", reader
                    )
                    // For this branch and the next one, unexpectedNull receives the camel-case
                    // property name first and the JSON key second.
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    bookWords = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookWords", "book_words", reader
                    )
                    mask = mask and 0x800.inv()
                }
                else -> {
                    // Skips the unknown key and its full value so the loop resumes at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4096 is 0xFFFFF000, meaning the twelve low bits are all cleared and every key appeared
        // at least once, so the casts below cannot meet null. Example: a body without book_cover
        // and book_words leaves bits 0x200 and 0x800 set, giving -1536, and the constructor then
        // supplies a null cover and zero words.
        if (mask == -4096) {
            return YlTopicBookInfoModel(
                bookId = bookId as Int,
                bookName = bookName as String,
                topicBookName = topicBookName as String,
                classId = classId as Int,
                topicBookIntro = topicBookIntro as String,
                topicBookShortIntro = topicBookShortIntro as String,
                topicLabel = topicLabel as String,
                className = className as String,
                subclassName = subclassName as String,
                bookCover = bookCover,
                bookStatus = bookStatus as Int,
                bookWords = bookWords as Int
            )
        }
        // Some properties were absent: let the synthetic constructor apply their defaults.
        val localConstructor: Constructor<YlTopicBookInfoModel> = constructorRef
            ?: YlTopicBookInfoModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                ImageModel::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Arguments follow constructor order: twelve values, then mask, then null for the
        // DefaultConstructorMarker parameter. The types given to getDeclaredConstructor must match
        // this list exactly, or the lookup fails with NoSuchMethodException.
        return localConstructor.newInstance(
            bookId, bookName, topicBookName, classId, topicBookIntro, topicBookShortIntro,
            topicLabel, className, subclassName, bookCover, bookStatus, bookWords, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: YlTopicBookInfoModel?) {
        // Refuses null; nullable writes need the adapter wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes all twelve keys on every call, in options order.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("topic_book_name")
        stringAdapter.toJson(writer, value.topicBookName)
        writer.name("class_id")
        intAdapter.toJson(writer, value.classId)
        writer.name("topic_book_intro")
        stringAdapter.toJson(writer, value.topicBookIntro)
        writer.name("topic_book_short_intro")
        stringAdapter.toJson(writer, value.topicBookShortIntro)
        writer.name("topic_label")
        stringAdapter.toJson(writer, value.topicLabel)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.className)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subclassName)
        writer.name("book_cover")
        // The cover goes through the nullable adapter, so a null cover is handed to it instead of
        // failing.
        nullableImageModelAdapter.toJson(writer, value.bookCover)
        writer.name("book_status")
        intAdapter.toJson(writer, value.bookStatus)
        writer.name("book_words")
        intAdapter.toJson(writer, value.bookWords)
        writer.endObject()
    }
}
