/*
 * Reads and writes ChapterDetailNewModel with Moshi and hands the nested chapter, balance and hint
 * objects to their own adapters. fromJson matches keys by their index in options, skips unknown
 * ones and clears one mask bit for each optional property it reads. The chapter key is required
 * and clears no bit, so a missing chapter throws on either construction path. When every optional
 * key is present the constructor is called directly. Otherwise a cached reflective defaults
 * constructor fills the absent ones from the class defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] implementation for [ChapterDetailNewModel].
 */
class ChapterDetailNewModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterDetailNewModel>() {

    /**
     * Branch n handles the name at index n here and clears bit 1 shl n, so chapter is 3 and length
     * is 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "success",
        "code",
        "desc",
        "chapter",
        "balance",
        "this_subscribe",
        "subscribe_price",
        "hint",
        "length"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "success"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "desc"
    )

    private val chapterDetailModelAdapter: JsonAdapter<ChapterDetailModel> = moshi.adapter(
        ChapterDetailModel::class.java,
        emptySet(),
        "chapter"
    )

    private val nullableBalanceModelAdapter: JsonAdapter<BalanceModel> = moshi.adapter(
        BalanceModel::class.java,
        emptySet(),
        "balance"
    )

    private val nullableChapterUnlockHintModelAdapter: JsonAdapter<ChapterUnlockHintModel> =
        moshi.adapter(
            ChapterUnlockHintModel::class.java,
            emptySet(),
            "hint"
        )

    @Volatile
    private var constructorRef: Constructor<ChapterDetailNewModel>? = null

    override fun fromJson(reader: JsonReader): ChapterDetailNewModel {
        reader.beginObject()
        var success: Int? = 0
        var code: Int? = 0
        var desc: String? = null
        var chapter: ChapterDetailModel? = null
        var balance: BalanceModel? = null
        var actual: Int? = 0
        var realUnlockPrice: Int? = 0
        var hint: ChapterUnlockHintModel? = null
        var length: Int? = 0
        // Bits 0 to 8 follow options; bit 3 belongs to chapter, which has no default, so no branch
        // ever clears it.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unknown name unconsumed, so the name and its value are
                    // both skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a non-null Int or String throws JsonDataException
                    // with both the property and the key named.
                    success = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "success",
                        "success",
                        reader
                    )
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    // A null chapter throws here and leaves the mask unchanged; a missing key is
                    // caught after the loop instead.
                    chapter = chapterDetailModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "chapter",
                        "chapter",
                        reader
                    )
                }

                4 -> {
                    // A null balance is kept and still clears bit 0x10, giving the same null as
                    // the class default.
                    balance = nullableBalanceModelAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    // The key this_subscribe fills actual, and subscribe_price below fills
                    // realUnlockPrice; the errors name these pairs.
                    actual = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "actual_",
                        "this_subscribe",
                        reader
                    )
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    realUnlockPrice = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "realUnlockPrice",
                        "subscribe_price",
                        reader
                    )
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    hint = nullableChapterUnlockHintModelAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    length = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "length",
                        "length",
                        reader
                    )
                    mask = mask and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // Only bit 3 stays set among the low nine when all eight optional keys were read: ~0x1f7
        // is 0xfffffe08, while leaving out hint gives 0xfffffe88 and hint then takes its default
        // null.
        if (mask == 0xfffffe08.toInt()) {
            // We know that the arguments are of the right type.  Let's construct the data class!
            return ChapterDetailNewModel(
                success = success!!,
                code = code!!,
                desc = desc as String,
                chapter = chapter ?: throw Util.missingProperty(
                    "chapter",
                    "chapter",
                    reader
                ),
                balance = balance,
                actual = actual!!,
                realUnlockPrice = realUnlockPrice!!,
                hint = hint,
                length = length!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<ChapterDetailNewModel> =
                this.constructorRef ?: ChapterDetailNewModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    ChapterDetailModel::class.java,
                    BalanceModel::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    ChapterUnlockHintModel::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The chapter check runs while the arguments are built, so a missing chapter throws
            // JsonDataException before the constructor is invoked; the set bits in mask pick the
            // class defaults.
            return localConstructor.newInstance(
                success,
                code,
                desc,
                chapter ?: throw Util.missingProperty(
                    "chapter",
                    "chapter",
                    reader
                ),
                balance,
                actual,
                realUnlockPrice,
                hint,
                length,
                mask,
                /* DefaultConstructorMarker */null
            )
        }
    }

    /**
     * Writes all nine keys in options order, so output uses the same JSON names fromJson accepts,
     * and balance and hint go through their adapters even when null.
     */
    override fun toJson(writer: JsonWriter, value: ChapterDetailNewModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("success")
        intAdapter.toJson(writer, value.success)
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("chapter")
        chapterDetailModelAdapter.toJson(writer, value.chapter)
        writer.name("balance")
        nullableBalanceModelAdapter.toJson(writer, value.balance)
        writer.name("this_subscribe")
        intAdapter.toJson(writer, value.actual)
        writer.name("subscribe_price")
        intAdapter.toJson(writer, value.realUnlockPrice)
        writer.name("hint")
        nullableChapterUnlockHintModelAdapter.toJson(writer, value.hint)
        writer.name("length")
        intAdapter.toJson(writer, value.length)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ChapterDetailNewModel)"
    }
}
