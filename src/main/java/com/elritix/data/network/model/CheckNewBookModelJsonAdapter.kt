/*
 * Converts a JSON object with seven snake_case keys to and from CheckNewBookModel. fromJson reads
 * the keys in any order and matches each one through the options table. It stores the value in a
 * local and clears one bit of mask0 for that key. If every key was present it calls the
 * constructor directly; otherwise it passes mask0 to the Kotlin defaults constructor so the
 * missing fields get the class's defaults. toJson writes all seven keys in a fixed order, and the
 * only state kept between calls is the cached reflective constructor.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class CheckNewBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<CheckNewBookModel>() {

    /**
     * selectName returns a key's position in this list, and the when branches and mask bits in
     * fromJson are tied to those positions, so reordering or adding a name means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "is_new_book", "new_book_limit_time", "vote_number", "fuzzy_vote_number",
        "reward_num", "fuzzy_reward_num", "book_month_ticket"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(), "isNewBook"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet(), "time"
    )

    /**
     * Shared by vote_number and reward_num; stringAdapter below likewise serves all three string
     * keys.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "voteNumber"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "fuzzyVoteNumber"
    )

    @Volatile
    private var constructorRef: Constructor<CheckNewBookModel>? = null

    override fun fromJson(reader: JsonReader): CheckNewBookModel {
        // These starting values are placeholders: a local reaches the constructor only after its
        // key was read, or alongside a set mask bit that makes the defaults constructor ignore it.
        var isNewBook: Boolean? = false
        var time: Long? = 0L
        var voteNumber: Int? = 0
        var fuzzyVoteNumber: String? = null
        var rewardNum: Int? = 0
        var fuzzyRewardNum: String? = null
        var bookMonthTicket: String? = null
        // All 32 bits start set; bit i stands for the i-th constructor parameter and is cleared
        // once its key has been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws, naming both the property and the key, instead
                    // of falling back to the default; a repeated key just overwrites the earlier
                    // value.
                    isNewBook = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isNewBook",
                        "is_new_book", reader
                    )
                    // Clears bit 0; each later branch clears the bit at its own index, e.g.
                    // 0xfffffffd clears bit 1 for new_book_limit_time.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "time",
                        "new_book_limit_time", reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    voteNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "voteNumber",
                        "vote_number", reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    fuzzyVoteNumber = stringAdapter
                        .fromJson(reader) ?: throw Util.unexpectedNull(
                        "fuzzyVoteNumber",
                        "fuzzy_vote_number", reader
                    )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    rewardNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "rewardNum",
                        "reward_num", reader
                    )
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    fuzzyRewardNum = stringAdapter
                        .fromJson(reader) ?: throw Util.unexpectedNull(
                        "fuzzyRewardNum",
                        "fuzzy_reward_num", reader
                    )
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    bookMonthTicket = stringAdapter
                        .fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookMonthTicket",
                        "book_month_ticket", reader
                    )
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 has only the low seven bits cleared, meaning all seven keys were seen.
        // Example: a body holding only is_new_book and vote_number clears bits 0 and 2, leaving
        // 0xfffffffa, so the reflective branch runs.
        if (mask0 == 0xffffff80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CheckNewBookModel(
                isNewBook as Boolean,
                time as Long,
                voteNumber as Int,
                fuzzyVoteNumber as String,
                rewardNum as Int,
                fuzzyRewardNum as String,
                bookMonthTicket as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CheckNewBookModel> =
                this.constructorRef ?: CheckNewBookModel::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // In that example bits 1, 3, 4, 5 and 6 are still set, so Kotlin substitutes defaults
            // for those parameters; the trailing null fills the DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                isNewBook,
                time,
                voteNumber,
                fuzzyVoteNumber,
                rewardNum,
                fuzzyRewardNum,
                bookMonthTicket,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property, including defaulted ones, so output always has all seven keys; a null
     * model throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: CheckNewBookModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("is_new_book")
        booleanAdapter.toJson(writer, value_.isNewBook)
        writer.name("new_book_limit_time")
        longAdapter.toJson(writer, value_.time)
        writer.name("vote_number")
        intAdapter.toJson(writer, value_.voteNumber)
        writer.name("fuzzy_vote_number")
        stringAdapter.toJson(writer, value_.fuzzyVoteNumber)
        writer.name("reward_num")
        intAdapter.toJson(writer, value_.rewardNum)
        writer.name("fuzzy_reward_num")
        stringAdapter.toJson(writer, value_.fuzzyRewardNum)
        writer.name("book_month_ticket")
        stringAdapter.toJson(writer, value_.bookMonthTicket)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CheckNewBookModel)"
    }
}
