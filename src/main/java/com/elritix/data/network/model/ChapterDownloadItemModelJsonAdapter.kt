/*
 * Converts a JSON object to a ChapterDownloadItemModel and back, matching keys by index against a
 * fixed option table and sharing one Int, one String and one Float adapter across all eleven
 * fields. Each key it reads clears one bit in an int mask. If every key was read, the plain
 * constructor builds the model; otherwise the mask goes to Kotlin's synthetic default-argument
 * constructor, so keys that were left out take their declared defaults. That constructor is found
 * by reflection once and then cached, and writing emits all eleven keys in one fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChapterDownloadItemModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChapterDownloadItemModel>() {

    /**
     * The position of each name is both the index that selectName returns and the mask bit its
     * field clears, so reordering this list means renumbering the when branches and the bit
     * constants together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "chapter_num",
        "chapter_title",
        "chapter_code_desc",
        "count",
        "discount",
        "discount_relief",
        "if_discount_price",
        "origin_price",
        "real_price",
        "discount_desc",
        "chapter_id"
    )

    /**
     * One adapter reads and writes all six Int fields; the field name given here is only the first
     * field that uses it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!, emptySet(),
        "chapterNum"
    )

    /**
     * Shared by the four String fields, each of which rejects a JSON null below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "chapterTitle"
    )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(
        Float::class.javaPrimitiveType!!,
        emptySet(), "discount"
    )

    @Volatile
    private var constructorRef: Constructor<ChapterDownloadItemModel>? = null

    /**
     * Unknown keys are skipped, and a known key holding null raises unexpectedNull.
     */
    override fun fromJson(reader: JsonReader): ChapterDownloadItemModel {
        // Int and Float fields start at zero and String fields at null; these are only
        // placeholders, because for an absent key the synthetic constructor ignores the value
        // passed and uses the declared default.
        var chapterNum: Int? = 0
        var discount: Float? = 0.0f
        reader.beginObject()
        // All bits start set; bit i stands for option index i and is cleared when that key is
        // read, so a bit still set later means use the default.
        var mask = -1
        var chapterTitle: String? = null
        var chapterCodeDesc: String? = null
        var count: Int? = 0
        var discountRelief: String? = null
        var ifDiscountPrice: Int? = 0
        var originPrice: Int? = 0
        var realPrice: Int? = 0
        var discountReliefZH: String? = null
        var chapterId: Int? = 0
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys outside the options table are skipped, name and value, so extra fields
                    // do not break decoding.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    chapterNum = this.intAdapter.fromJson(reader)
                    if (chapterNum == null) {
                        throw Util.unexpectedNull("chapterNum", "chapter_num", reader)
                    }
                    // -2 has every bit set except bit 0; each later branch clears the next bit: -3
                    // for bit 1, -5 for bit 2, and so on up to -1025 for bit 10. A repeated key
                    // overwrites the earlier value, and its bit stays cleared.
                    mask = mask and -2
                }
                1 -> {
                    chapterTitle = this.stringAdapter.fromJson(reader)
                    if (chapterTitle == null) {
                        throw Util.unexpectedNull("chapterTitle", "chapter_title", reader)
                    }
                    mask = mask and -3
                }
                2 -> {
                    chapterCodeDesc = this.stringAdapter.fromJson(reader)
                    if (chapterCodeDesc == null) {
                        throw Util.unexpectedNull("chapterCodeDesc", "chapter_code_desc", reader)
                    }
                    mask = mask and -5
                }
                3 -> {
                    count = this.intAdapter.fromJson(reader)
                    if (count == null) {
                        throw Util.unexpectedNull("count", "count", reader)
                    }
                    mask = mask and -9
                }
                4 -> {
                    discount = this.floatAdapter.fromJson(reader)
                    if (discount == null) {
                        throw Util.unexpectedNull("discount", "discount", reader)
                    }
                    mask = mask and -17
                }
                5 -> {
                    discountRelief = this.stringAdapter.fromJson(reader)
                    if (discountRelief == null) {
                        throw Util.unexpectedNull("discountRelief", "discount_relief", reader)
                    }
                    mask = mask and -33
                }
                6 -> {
                    ifDiscountPrice = this.intAdapter.fromJson(reader)
                    if (ifDiscountPrice == null) {
                        throw Util.unexpectedNull("ifDiscountPrice", "if_discount_price", reader)
                    }
                    mask = mask and -65
                }
                7 -> {
                    originPrice = this.intAdapter.fromJson(reader)
                    if (originPrice == null) {
                        throw Util.unexpectedNull("originPrice", "origin_price", reader)
                    }
                    mask = mask and -129
                }
                8 -> {
                    realPrice = this.intAdapter.fromJson(reader)
                    if (realPrice == null) {
                        throw Util.unexpectedNull("realPrice", "real_price", reader)
                    }
                    mask = mask and -257
                }
                9 -> {
                    discountReliefZH = this.stringAdapter.fromJson(reader)
                    if (discountReliefZH == null) {
                        throw Util.unexpectedNull("discountReliefZH", "discount_desc", reader)
                    }
                    mask = mask and -513
                }
                10 -> {
                    chapterId = this.intAdapter.fromJson(reader)
                    if (chapterId == null) {
                        throw Util.unexpectedNull("chapterId", "chapter_id", reader)
                    }
                    mask = mask and -1025
                }
            }
        }

        reader.endObject()
        // Every field was present: use the primary constructor directly
        if (mask == -2048) {
            return ChapterDownloadItemModel(
                chapterNum as Int,
                chapterTitle as String,
                chapterCodeDesc as String,
                count as Int,
                discount as Float,
                discountRelief as String,
                ifDiscountPrice as Int,
                originPrice as Int,
                realPrice as Int,
                discountReliefZH as String,
                chapterId as Int
            )
        }

        val localConstructor = this.constructorRef
        val constructor: Constructor<ChapterDownloadItemModel>
        if (localConstructor == null) {
            // Kotlin's synthetic constructor takes the eleven parameters in declaration order,
            // then an Int bitmask of the parameters to default, then a DefaultConstructorMarker
            // slot; the twelfth Int listed here is that bitmask.
            constructor = ChapterDownloadItemModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType!!,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                Float::class.javaPrimitiveType!!,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructor
        } else {
            constructor = localConstructor
        }

        // The mask decides which arguments are replaced by defaults, so a null String passed for
        // an absent key never reaches the object; the final null fills the marker slot.
        return constructor.newInstance(
            chapterNum,
            chapterTitle,
            chapterCodeDesc,
            count,
            discount,
            discountRelief,
            ifDiscountPrice,
            originPrice,
            realPrice,
            discountReliefZH,
            chapterId,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChapterDownloadItemModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every property whatever its value, so defaults decoded from missing keys come
        // back out as explicit keys, in the same order as the options table.
        writer.beginObject()
        writer.name("chapter_num")
        this.intAdapter.toJson(writer, value_.chapterNum)
        writer.name("chapter_title")
        this.stringAdapter.toJson(writer, value_.chapterTitle)
        writer.name("chapter_code_desc")
        this.stringAdapter.toJson(writer, value_.chapterCodeDesc)
        writer.name("count")
        this.intAdapter.toJson(writer, value_.count)
        writer.name("discount")
        this.floatAdapter.toJson(writer, value_.discount)
        writer.name("discount_relief")
        this.stringAdapter.toJson(writer, value_.discountRelief)
        writer.name("if_discount_price")
        this.intAdapter.toJson(writer, value_.ifDiscountPrice)
        writer.name("origin_price")
        this.intAdapter.toJson(writer, value_.originPrice)
        writer.name("real_price")
        this.intAdapter.toJson(writer, value_.realPrice)
        writer.name("discount_desc")
        this.stringAdapter.toJson(writer, value_.discountReliefZH)
        writer.name("chapter_id")
        this.intAdapter.toJson(writer, value_.chapterId)
        writer.endObject()
    }

    /**
     * The builder capacity of 46 equals the length of the text appended.
     */
    override fun toString(): String {
        return buildString(46) {
            append("GeneratedJsonAdapter(ChapterDownloadItemModel)")
        }
    }
}
