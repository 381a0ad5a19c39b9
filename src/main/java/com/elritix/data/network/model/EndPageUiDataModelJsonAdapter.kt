/*
 * Converts EndPageUiDataModel to and from JSON with Moshi, using one key per property. fromJson
 * accepts keys in any order. It routes each key through the options table to a delegate adapter
 * for its type and records in a bitmask which keys appeared. When every key appeared, it calls the
 * primary constructor directly. Otherwise it calls the Kotlin synthetic default constructor by
 * reflection and passes the mask, so absent properties take their declared defaults. That
 * constructor is looked up once and cached in a volatile field shared by all calls, and toJson
 * writes every property back under the same keys.
 */
package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
/**
 * The Moshi instance is used only at construction to obtain the delegate adapters, which every
 * later fromJson and toJson call reuses.
 */
class EndPageUiDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EndPageUiDataModel>() {
    /**
     * Each key's position here is the index that selectName returns, so the when branches in
     * fromJson depend on this order; inserting or moving a key means renumbering those branches
     * and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id", "book_name", "author_name", "book_status", "section_id", "num",
        "book_label", "book_words", "book_intro", "book_short_intro", "class_name",
        "subclass_name", "total_rows", "book_cover", "read_num", "badge_text",
        "recommend_text", "continue_chapter_id", "chapters"
    )

    /**
     * A single primitive int adapter serves all eight int properties, and the string adapter below
     * serves all nine string properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "book_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "book_name")

    /**
     * book_cover is the only nullable property, so it is the only one whose adapter result is kept
     * when null.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(ImageModel::class.java, emptySet(), "book_cover")

    /**
     * A parameterized List type keeps the element type, which the erased List class would lose, so
     * the elements decode as EndPageChapterModel.
     */
    private val listOfEndPageChapterModelAdapter: JsonAdapter<List<EndPageChapterModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, EndPageChapterModel::class.java), emptySet(), "chapters")

    /**
     * Holds the synthetic default constructor after its first reflective lookup. Volatile makes
     * the stored reference visible across threads, and if two threads race, both look up the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<EndPageUiDataModel>? = null

    override fun fromJson(reader: JsonReader): EndPageUiDataModel? {
        // starts reading the object; the returned value seeds all int fields
        reader.beginObject()
        // The int locals start at 0 because the reflective call at the end unboxes them into
        // primitive parameters, where null would fail. The string and list locals may stay null
        // because their set mask bit tells the constructor to use the default instead.
        var bookId: Int? = 0
        var bookName: String? = null
        var authorName: String? = null
        var bookStatus: Int? = bookId
        var sectionId: Int? = bookId
        var num: Int? = bookId
        var bookLabel: String? = null
        var bookWords: Int? = bookId
        var bookIntro: String? = null
        var bookShortIntro: String? = null
        var className: String? = null
        var subclassName: String? = null
        var totalRows: Int? = bookId
        var bookCover: ImageModel? = null
        var readNum: Int? = bookId
        var badgeText: String? = null
        var recommendText: String? = null
        var continueChapterId: Int? = bookId
        var chapters: List<EndPageChapterModel>? = null
        // All 32 bits start set, and the branch for key index i clears bit i, so any set bit among
        // the low 19 marks a property that was absent from the JSON.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped along with its whole value, nested content
                    // included, so extra fields from the server do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    bookId = intAdapter.fromJson(reader)
                    // An explicit JSON null for a non-null property fails the parse instead of
                    // falling back to the default; every branch except book_cover does the same.
                    if (bookId == null) throw Util.unexpectedNull("book_id", "book_id", reader)
                    // 0xfffffffe clears bit 0, and each later branch clears the next bit, up to
                    // bit 18 for chapters. A repeated key overwrites the earlier value and clears
                    // a bit that is already clear.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    bookName = stringAdapter.fromJson(reader)
                    if (bookName == null) throw Util.unexpectedNull("book_name", "book_name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    authorName = stringAdapter.fromJson(reader)
                    if (authorName == null) throw Util.unexpectedNull("author_name", "author_name", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    bookStatus = intAdapter.fromJson(reader)
                    if (bookStatus == null) throw Util.unexpectedNull("book_status", "book_status", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    sectionId = intAdapter.fromJson(reader)
                    if (sectionId == null) throw Util.unexpectedNull("section_id", "section_id", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    num = intAdapter.fromJson(reader)
                    if (num == null) throw Util.unexpectedNull("num", "num", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    bookLabel = stringAdapter.fromJson(reader)
                    if (bookLabel == null) throw Util.unexpectedNull("book_label", "book_label", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    bookWords = intAdapter.fromJson(reader)
                    if (bookWords == null) throw Util.unexpectedNull("book_words", "book_words", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    bookIntro = stringAdapter.fromJson(reader)
                    if (bookIntro == null) throw Util.unexpectedNull("book_intro", "book_intro", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    bookShortIntro = stringAdapter.fromJson(reader)
                    if (bookShortIntro == null) throw Util.unexpectedNull("book_short_intro", "book_short_intro", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    className = stringAdapter.fromJson(reader)
                    if (className == null) throw Util.unexpectedNull("class_name", "class_name", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    subclassName = stringAdapter.fromJson(reader)
                    if (subclassName == null) throw Util.unexpectedNull("subclass_name", "subclass_name", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    totalRows = intAdapter.fromJson(reader)
                    if (totalRows == null) throw Util.unexpectedNull("total_rows", "total_rows", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    // With no null check, a JSON null cover is accepted and its bit is still
                    // cleared, so the null is passed on as a present value.
                    bookCover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    readNum = intAdapter.fromJson(reader)
                    if (readNum == null) throw Util.unexpectedNull("read_num", "read_num", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    badgeText = stringAdapter.fromJson(reader)
                    if (badgeText == null) throw Util.unexpectedNull("badge_text", "badge_text", reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    recommendText = stringAdapter.fromJson(reader)
                    if (recommendText == null) throw Util.unexpectedNull("recommend_text", "recommend_text", reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    continueChapterId = intAdapter.fromJson(reader)
                    if (continueChapterId == null) throw Util.unexpectedNull("continue_chapter_id", "continue_chapter_id", reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    chapters = listOfEndPageChapterModelAdapter.fromJson(reader)
                    if (chapters == null) throw Util.unexpectedNull("chapters", "chapters", reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                else -> { }
            }
        }
        reader.endObject()

        // 0xfff80000 is the mask with bits 0 through 18 cleared, which means all 19 keys appeared.
        // For example, if only badge_text is missing, bit 15 stays set, the mask is 0xfff88000,
        // and control falls through to the reflective path.
        if (mask0 == 0xfff80000.toInt()) {
            // Each cast holds because every non-null branch above rejected null before clearing
            // its bit, and here every bit was cleared.
            @Suppress("UNCHECKED_CAST")
            return EndPageUiDataModel(
                book_id = bookId as Int,
                book_name = bookName as String,
                author_name = authorName as String,
                book_status = bookStatus as Int,
                section_id = sectionId as Int,
                num = num as Int,
                book_label = bookLabel as String,
                book_words = bookWords as Int,
                book_intro = bookIntro as String,
                book_short_intro = bookShortIntro as String,
                class_name = className as String,
                subclass_name = subclassName as String,
                total_rows = totalRows as Int,
                book_cover = bookCover,
                read_num = readNum as Int,
                badge_text = badgeText as String,
                recommend_text = recommendText as String,
                continue_chapter_id = continueChapterId as Int,
                chapters = chapters as List<EndPageChapterModel>,
            )
        }

        // The parameter types must match the synthetic constructor exactly: the 19 property types
        // in declaration order, then one int mask (one covers up to 32 properties), then the
        // marker type. Any mismatch makes getDeclaredConstructor throw NoSuchMethodException.
        val ctor = constructorRef ?: EndPageUiDataModel::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,       // book_id
            String::class.java,                 // book_name
            String::class.java,                 // author_name
            Int::class.javaPrimitiveType,       // book_status
            Int::class.javaPrimitiveType,       // section_id
            Int::class.javaPrimitiveType,       // num
            String::class.java,                 // book_label
            Int::class.javaPrimitiveType,       // book_words
            String::class.java,                 // book_intro
            String::class.java,                 // book_short_intro
            String::class.java,                 // class_name
            String::class.java,                 // subclass_name
            Int::class.javaPrimitiveType,       // total_rows
            ImageModel::class.java,             // book_cover
            Int::class.javaPrimitiveType,       // read_num
            String::class.java,                 // badge_text
            String::class.java,                 // recommend_text
            Int::class.javaPrimitiveType,       // continue_chapter_id
            List::class.java,                   // chapters
            Int::class.javaPrimitiveType,       // mask
            Util.DEFAULT_CONSTRUCTOR_MARKER // DefaultConstructorMarker
        ).also { constructorRef = it }

        // A property whose mask bit is set receives its declared default instead of the passed
        // value. For example, if book_id is absent, the 0 passed for it is ignored. The trailing
        // null fills the marker slot.
        return ctor.newInstance(
            bookId, bookName, authorName, bookStatus,
            sectionId, num, bookLabel, bookWords, bookIntro, bookShortIntro,
            className, subclassName, totalRows, bookCover, readNum, badgeText,
            recommendText, continueChapterId, chapters,
            mask0,
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: EndPageUiDataModel?
    ) {
        // Null input is rejected, so callers who want null output must wrap this adapter with
        // nullSafe.
        val v = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Every key is written, even when its value equals the default, and the keys follow the
        // same order as options.
        writer.beginObject()
        writer.name("book_id"); intAdapter.toJson(writer, v.book_id); writer.name("book_name")
        stringAdapter.toJson(writer, v.book_name)

        writer.name("author_name"); stringAdapter.toJson(writer, v.author_name)

        writer.name("book_status"); intAdapter.toJson(writer, v.book_status); writer.name("section_id")
        intAdapter.toJson(writer, v.section_id); writer.name("num")
        intAdapter.toJson(writer, v.num); writer.name("book_label")
        stringAdapter.toJson(writer, v.book_label)

        writer.name("book_words"); intAdapter.toJson(writer, v.book_words); writer.name("book_intro")
        stringAdapter.toJson(writer, v.book_intro)

        writer.name("book_short_intro"); stringAdapter.toJson(writer, v.book_short_intro)

        writer.name("class_name"); stringAdapter.toJson(writer, v.class_name)

        writer.name("subclass_name"); stringAdapter.toJson(writer, v.subclass_name)

        writer.name("total_rows"); intAdapter.toJson(writer, v.total_rows); writer.name("book_cover")
        // A null cover is passed through unchanged, which leaves its output to the nullable
        // adapter and the writer's null handling.
        nullableImageModelAdapter.toJson(writer, v.book_cover)

        writer.name("read_num"); intAdapter.toJson(writer, v.read_num); writer.name("badge_text")
        stringAdapter.toJson(writer, v.badge_text)

        writer.name("recommend_text"); stringAdapter.toJson(writer, v.recommend_text)

        writer.name("continue_chapter_id"); intAdapter.toJson(writer, v.continue_chapter_id); writer.name("chapters")
        listOfEndPageChapterModelAdapter.toJson(writer, v.chapters)

        writer.endObject()
    }

    /**
     * Names both the adapter and the model type, and this text appears when Moshi or a debugger
     * prints the adapter.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("EndPageUiDataModel").append(')')
    }
}
