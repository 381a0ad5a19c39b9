/*
 * Reads and writes CostBookModel as a flat JSON object with eleven keys, delegating each value to
 * a Moshi adapter for its type. fromJson accepts the keys in any order, skips unknown ones and
 * tracks in a bit mask which defaulted properties were present. When all ten defaulted properties
 * were found, it calls the primary constructor. Otherwise it calls the Kotlin default-argument
 * constructor, which is found by reflection and cached. toJson writes every key in one fixed
 * order, so its output always carries all eleven.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
class CostBookModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CostBookModel>() {

    /**
     * The index order here must match both the when branches in fromJson and the bit each branch
     * clears: key i maps to bit 1 shl i.
     */
    private val options = JsonReader.Options.of(
        "coin", "premium", "cost_num", "book_id", "book_name", "author_name",
        "is_discount", "book_cover", "whole_subscribe", "cost_time", "section_id"
    )

    /**
     * One Int adapter serves all five Int properties. The trailing name only labels the property
     * in Moshi's lookup error messages.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "coin")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "bookName")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "isDiscount")
    private val nullableImageModelAdapter = moshi.adapter<ImageModel?>(ImageModel::class.java, emptySet(), "bookCover")
    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "costTime")

    @Volatile
    private var constructorRef: Constructor<CostBookModel>? = null

    override fun fromJson(reader: JsonReader): CostBookModel {
        // These starting values are only placeholders. When a key is missing, its bit stays set
        // and the default-argument constructor uses the class default instead of the passed value.
        var coin: Int? = 0
        var premium: Int? = 0
        var costNum: Int? = 0
        var bookId: Int? = 0
        // Strings start as null, which the default-argument constructor replaces with the declared
        // default; bookName, for example, becomes an empty string.
        var bookName: String? = null
        var authorName: String? = null
        var isDiscount: Boolean? = false
        var bookCover: ImageModel? = null
        var entireSubscription: Boolean? = false
        var costTime: Long? = 0L
        var section: Int? = 0
        // All 32 bits start set, and bits 0 to 10 track the eleven keys in options order.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is rejected here with an error that names both the property and
                    // its JSON key, since coin is a non-null Int.
                    coin = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("coin", "coin", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    premium = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("premium", "premium", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    costNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("costNum", "cost_num", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    bookId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bookId", "book_id", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    bookName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bookName", "book_name", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    authorName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("authorName", "author_name", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    isDiscount = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isDiscount", "is_discount", reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    // There is no null check, so a JSON null cover is kept as null, and an absent
                    // key leaves the cover null too.
                    bookCover = nullableImageModelAdapter.fromJson(reader)
                    // bookCover has no default value, so its mask bit stays set
                }
                8 -> {
                    entireSubscription = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("entireSubscription", "whole_subscribe", reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    costTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("costTime", "cost_time", reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    section = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("section", "section_id", reader)
                    mask = mask and 1024.inv()
                }
            }
        }
        reader.endObject()
        // Every defaulted property was read, so the primary constructor can be used
        return if (mask == -1920) {
            // -1920 is -1 with the ten defaulted bits cleared: 1 through 64, plus 256, 512 and
            // 1024, which sum to 1919. Bit 7 for bookCover stays set, so a missing cover does not
            // block this path.
            CostBookModel(
                coin = coin as Int,
                premium = premium as Int,
                costNum = costNum as Int,
                bookId = bookId as Int,
                bookName = bookName as String,
                authorName = authorName as String,
                isDiscount = isDiscount as Boolean,
                bookCover = bookCover,
                entireSubscription = entireSubscription as Boolean,
                costTime = costTime as Long,
                section = section as Int
            )
        } else {
            // Parameter types follow CostBookModel's declaration order, then come the Int mask and
            // the marker type, so any change to the class's properties must change this list. For
            // example, JSON with only coin and book_name gives -1 with bits 0 and 4 cleared, which
            // is -18. premium, costNum and the rest then take their declared defaults.
            val ctor = constructorRef ?: CostBookModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, ImageModel::class.java, Boolean::class.javaPrimitiveType,
                Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // null fills the marker slot, and the mask tells the constructor which arguments to
            // replace with defaults.
            ctor.newInstance(
                coin, premium, costNum, bookId, bookName, authorName, isDiscount, bookCover,
                entireSubscription, costTime, section, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CostBookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written even when it equals its default. Reading this output back with
        // fromJson therefore always takes the primary-constructor path.
        writer.beginObject()
        writer.name("coin")
        intAdapter.toJson(writer, value_.coin)
        writer.name("premium")
        intAdapter.toJson(writer, value_.premium)
        writer.name("cost_num")
        intAdapter.toJson(writer, value_.costNum)
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.bookName)
        writer.name("author_name")
        stringAdapter.toJson(writer, value_.authorName)
        writer.name("is_discount")
        booleanAdapter.toJson(writer, value_.isDiscount)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value_.bookCover)
        writer.name("whole_subscribe")
        booleanAdapter.toJson(writer, value_.entireSubscription)
        writer.name("cost_time")
        longAdapter.toJson(writer, value_.costTime)
        writer.name("section_id")
        intAdapter.toJson(writer, value_.section)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CostBookModel)"
    }
}
