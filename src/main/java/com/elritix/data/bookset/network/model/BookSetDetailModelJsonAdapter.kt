/*
 * Converts BookSetDetailModel to and from JSON key by key. fromJson matches each key to an index
 * in options, decodes its value with one of three shared delegate adapters, and clears that
 * index's bit in mask0. The final mask decides how the object is built: the primary constructor is
 * called directly when every key was read, and a cached reflective constructor that applies
 * declared defaults is used otherwise. toJson writes the same keys in the same order. The only
 * mutable state is constructorRef, which is filled the first time an object lacks a key.
 */
package com.elritix.data.bookset.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BookSetDetailModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookSetDetailModel>() {
    /**
     * Each name's position is the index selectName returns, which is both its when branch and the
     * mask0 bit it clears. Reordering or inserting a name would mean renumbering every branch and
     * mask constant.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_addon_icon",
            "book_cover", "book_id", "book_name", "book_score", "book_status", "book_tags",
            "book_words", "class_name", "discount", "discount_relief", "discount_text",
            "section_id", "subclass_name", "total_pv", "user_id", "vip_book_label",
            "volume_number", "whole_original_price", "whole_price")

    /**
     * Shared by all nine String properties; the property name passed is only the first one that
     * uses it. A JSON null is turned into an error by the callers below, not by this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "bookAddonIcon")

    /**
     * bookCover is the only nullable property: a JSON null for book_cover is stored as null, and
     * it clears its mask bit like any other key.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
            moshi.adapter(ImageModel::class.java, emptySet(), "bookCover")

    /**
     * Shared by all ten Int properties. A JSON null still throws in each branch because the target
     * properties are non-nullable Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")

    /**
     * Caches the defaults-aware constructor across calls. Two threads may both look it up at once;
     * each stores an equivalent constructor, so the later write changes nothing.
     */
    @Volatile
    private var constructorRef: Constructor<BookSetDetailModel>? = null

    /**
     * Keys may arrive in any order. A repeated key overwrites the earlier value and clears the
     * same bit again.
     */
    override fun fromJson(reader: JsonReader): BookSetDetailModel {
        // Strings start as null, so the casts below can only succeed after a read. Ints start at 0
        // only as placeholders: a missing Int is replaced by its declared default through the
        // mask.
        var bookAddonIcon: String? = null
        var bookCover: ImageModel? = null
        var bookId: Int = 0
        var bookName: String? = null
        var bookScore: Int = 0
        var bookStatus: Int = 0
        var bookTags: String? = null
        var bookWords: Int = 0
        var className: String? = null
        var discount: String? = null
        var discountRelief: String? = null
        var discountText: String? = null
        var sectionId: Int = 0
        var subclassName: String? = null
        var totalPv: String? = null
        var userId: Int = 0
        var vipBookLabel: Int = 0
        var volumeNumber: Int = 0
        var wholeOriginalPrice: Int = 0
        var wholePrice: Int = 0

        // Each cleared bit marks a property that was read from the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unmatched name and its whole value, including any nested object or
                    // array, are consumed so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Only an explicit JSON null throws here, with an error naming both
                    // bookAddonIcon and book_addon_icon. An absent key is not an error.
                    bookAddonIcon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "bookAddonIcon", "book_addon_icon", reader)

                    // -1 has all 32 bits set, and ANDing with 0xFFFFFFFE clears bit 0 only. Branch
                    // n clears bit n; for example, branch 2 uses 0xFFFFFFFB to clear the bit worth
                    // 4.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    bookCover = nullableImageModelAdapter.fromJson(reader)

                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id",
                            reader)

                    // If only book_id and book_name arrive, mask0 ends as 0xFFFFFFF3 (bits 2 and 3
                    // cleared), which sends the object down the reflective path.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    bookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookName",
                            "book_name", reader)

                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    bookScore = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookScore",
                            "book_score", reader)

                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    bookStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookStatus",
                            "book_status", reader)

                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    bookTags = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookTags",
                            "book_tags", reader)

                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    bookWords = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookWords",
                            "book_words", reader)

                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("className",
                            "class_name", reader)

                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    discount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discount",
                            "discount", reader)

                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    discountRelief = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "discountRelief", "discount_relief", reader)

                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    discountText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "discountText", "discount_text", reader)

                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionId",
                            "section_id", reader)

                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    subclassName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "subclassName", "subclass_name", reader)

                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }
                14 -> {
                    // A missing total_pv falls back to its declared default "0" through the mask
                    // path, while an explicit null throws.
                    totalPv = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPv",
                            "total_pv", reader)

                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }
                15 -> {
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
                            reader)

                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }
                16 -> {
                    vipBookLabel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipBookLabel",
                            "vip_book_label", reader)

                    mask0 = mask0 and 0xFFFEFFFF.toInt()
                }
                17 -> {
                    volumeNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("volumeNumber",
                            "volume_number", reader)

                    mask0 = mask0 and 0xFFFDFFFF.toInt()
                }
                18 -> {
                    wholeOriginalPrice = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "wholeOriginalPrice", "whole_original_price", reader)

                    mask0 = mask0 and 0xFFFBFFFF.toInt()
                }
                19 -> {
                    wholePrice = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wholePrice",
                            "whole_price", reader)

                    // Bit 19 is the highest bit used, so bits 20 to 31 are never cleared and stay
                    // set in every result.
                    mask0 = mask0 and 0xFFF7FFFF.toInt()
                }
            }
        }
        reader.endObject()

        // Every property was present, so the primary constructor is called directly
        if (mask0 == 0xFFF00000.toInt()) {

            // These casts cannot fail: reaching this line means every String branch ran, and each
            // one either stored a non-null value or threw.
            return BookSetDetailModel(
                    bookAddonIcon = bookAddonIcon as String,
                        bookCover = bookCover,
                        bookId = bookId,
                        bookName = bookName as String,
                        bookScore = bookScore,
                        bookStatus = bookStatus,
                        bookTags = bookTags as String,
                        bookWords = bookWords,
                        className = className as String,
                        discount = discount as String,
                        discountRelief = discountRelief as String,
                        discountText = discountText as String,
                        sectionId = sectionId,
                        subclassName = subclassName as String,
                        totalPv = totalPv as String,
                        userId = userId,
                        vipBookLabel = vipBookLabel,
                        volumeNumber = volumeNumber,
                        wholeOriginalPrice = wholeOriginalPrice,
                        wholePrice = wholePrice)
        }

        // Some properties are missing: the synthetic constructor fills in their defaults from the mask

        val localConstructor: Constructor<BookSetDetailModel>? = constructorRef

        // constructorRef is read once into localConstructor, so the volatile field is not read
        // again between the null check and the use.
        val constructor = if (localConstructor == null) {
            // The parameter list is the 20 property types in declaration order, followed by an Int
            // mask and the marker type. Any change to the model's properties must be mirrored here
            // and in newInstance.
            val constructor = BookSetDetailModel::class.java.getDeclaredConstructor(String::class.java,
                    ImageModel::class.java, Int::class.java, String::class.java, Int::class.java,
                    Int::class.java, String::class.java, Int::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.java,
                    String::class.java, String::class.java, Int::class.java, Int::class.java,
                    Int::class.java, Int::class.java, Int::class.java, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)

            this.constructorRef = constructor

            constructor
        } else {
            localConstructor
        }
        // Set bits in mask0 tell the constructor which arguments to replace with defaults, and the
        // trailing null fills the marker slot. With only bits 2 and 3 cleared, bookId and bookName
        // are kept and the other 18 properties take their defaults.
        return constructor.newInstance(
                bookAddonIcon, bookCover, bookId, bookName, bookScore, bookStatus, bookTags,
                bookWords, className, discount, discountRelief, discountText, sectionId,
                subclassName, totalPv, userId, vipBookLabel, volumeNumber, wholeOriginalPrice,
                wholePrice, mask0, null
        )
    }

    /**
     * Writes only a non-null value; a caller that may hold null needs the nullSafe wrapper named
     * in the message.
     */
    override fun toJson(writer: JsonWriter, value: BookSetDetailModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All 20 keys are written in options order, defaults included, so the output cannot show
        // which values were absent on input. A null bookCover may be dropped by the writer unless
        // it serializes nulls.
        writer.beginObject()
        writer.name("book_addon_icon")
        stringAdapter.toJson(writer, value.bookAddonIcon)

        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.bookCover)

        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)

        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)

        writer.name("book_score")
        intAdapter.toJson(writer, value.bookScore)

        writer.name("book_status")
        intAdapter.toJson(writer, value.bookStatus)

        writer.name("book_tags")
        stringAdapter.toJson(writer, value.bookTags)

        writer.name("book_words")
        intAdapter.toJson(writer, value.bookWords)

        writer.name("class_name")
        stringAdapter.toJson(writer, value.className)

        writer.name("discount")
        stringAdapter.toJson(writer, value.discount)

        writer.name("discount_relief")
        stringAdapter.toJson(writer, value.discountRelief)

        writer.name("discount_text")
        stringAdapter.toJson(writer, value.discountText)

        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)

        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subclassName)

        writer.name("total_pv")
        stringAdapter.toJson(writer, value.totalPv)

        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)

        writer.name("vip_book_label")
        intAdapter.toJson(writer, value.vipBookLabel)

        writer.name("volume_number")
        intAdapter.toJson(writer, value.volumeNumber)

        writer.name("whole_original_price")
        intAdapter.toJson(writer, value.wholeOriginalPrice)

        writer.name("whole_price")
        intAdapter.toJson(writer, value.wholePrice)
        writer.endObject()
    }

    /**
     * 40 is only the builder's initial capacity; the resulting text is fixed and contains no
     * property values.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("BookSetDetailModel").append(')')
    }
}
