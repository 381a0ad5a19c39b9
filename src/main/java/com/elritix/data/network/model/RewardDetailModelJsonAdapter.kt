/*
 * Reads and writes a RewardDetailModel as a JSON object with the keys id, cost_time, cost_coin,
 * cost_premium, book_id, book_name and prize_desc. fromJson walks the object once and matches each
 * key against a fixed option table. It decodes each value with a shared adapter for its type and
 * clears that key's bit in a mask. If all seven keys arrived, the mask leads to the plain
 * constructor; otherwise it leads to a reflective defaults constructor cached in a volatile field.
 * toJson writes every property back in the same key order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RewardDetailModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RewardDetailModel>() {

    /**
     * selectName returns a key's position in this list, so the when branches in fromJson and each
     * field's mask bit follow this order: index 0 is bit 0x1 and index 6 is bit 0x40. Reordering
     * the list means reordering the branches and bits with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "cost_time", "cost_coin", "cost_premium", "book_id", "book_name",
        "prize_desc",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(),
        "id",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!, emptySet(),
        "costTime",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "bookName",
    )

    @Volatile
    private var constructorRef: Constructor<RewardDetailModel>? = null

    /**
     * The capacity of 39 is the exact length: 21 characters for the prefix, 17 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("RewardDetailModel").append(')')
    }

    override fun fromJson(reader: JsonReader): RewardDetailModel {
        // The numeric locals start at 0 rather than null, so the !! casts below cannot fail; for a
        // missing key the 0 is only a placeholder that the defaults constructor disregards.
        var id: Int? = 0
        var costTime: Long? = 0L
        var costCoin: Int? = 0
        var costPremium: Int? = 0
        var bookId: Int? = 0
        var bookName: String? = null
        var prizeDesc: String? = null
        // All 32 bits start set and each key read clears its bit. A repeated key clears the same
        // bit again, and its later value replaces the earlier one.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, nested ones included,
                    // instead of failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = intAdapter.fromJson(reader)
                    // A JSON null is not treated as absent; it throws, and the message names both
                    // the Kotlin property and the JSON key.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask = mask and 0x00000001.inv()
                }

                1 -> {
                    costTime = longAdapter.fromJson(reader)
                    if (costTime == null) {
                        throw Util.unexpectedNull("costTime", "cost_time", reader)
                    }
                    mask = mask and 0x00000002.inv()
                }

                2 -> {
                    costCoin = intAdapter.fromJson(reader)
                    if (costCoin == null) {
                        throw Util.unexpectedNull("costCoin", "cost_coin", reader)
                    }
                    mask = mask and 0x00000004.inv()
                }

                3 -> {
                    costPremium = intAdapter.fromJson(reader)
                    if (costPremium == null) {
                        throw Util.unexpectedNull(
                            "costPremium", "cost_premium",
                            reader
                        )
                    }
                    mask = mask and 0x00000008.inv()
                }

                4 -> {
                    bookId = intAdapter.fromJson(reader)
                    if (bookId == null) {
                        throw Util.unexpectedNull("bookId", "book_id", reader)
                    }
                    mask = mask and 0x00000010.inv()
                }

                5 -> {
                    bookName = stringAdapter.fromJson(reader)
                    if (bookName == null) {
                        throw Util.unexpectedNull("bookName", "book_name", reader)
                    }
                    mask = mask and 0x00000020.inv()
                }

                6 -> {
                    prizeDesc = stringAdapter.fromJson(reader)
                    if (prizeDesc == null) {
                        throw Util.unexpectedNull("prizeDesc", "prize_desc", reader)
                    }
                    mask = mask and 0x00000040.inv()
                }
            }
        }
        reader.endObject()
        // Every property was present, so the primary constructor can be used directly.
        if (mask == 0xffffff80.toInt()) {
            // This branch is reached only when the low seven bits are all clear, since 0xffffff80
            // is ~0x7F, so every local then holds a decoded non-null value.
            @Suppress("UNCHECKED_CAST")
            return RewardDetailModel(
                id!!,
                costTime!!,
                costCoin!!,
                costPremium!!,
                bookId!!,
                bookName as String,
                prizeDesc as String,
            )
        } else {
            // Missing properties fall back to their defaults through the synthetic constructor.
            val localConstructor = this.constructorRef ?: RewardDetailModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Each bit still set tells the constructor to use that parameter's default. For
            // example, without book_name only bit 0x20 stays set among the low seven, so mask is
            // 0xffffffa0 and bookName goes in as null to be replaced; the trailing null fills the
            // marker slot.
            return localConstructor.newInstance(
                id, costTime, costCoin, costPremium, bookId, bookName, prizeDesc,
                mask, null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RewardDetailModel?) {
        if (value == null) {
            // Callers that need to write null must wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("cost_time")
        longAdapter.toJson(writer, value.costTime)
        writer.name("cost_coin")
        intAdapter.toJson(writer, value.costCoin)
        writer.name("cost_premium")
        intAdapter.toJson(writer, value.costPremium)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("prize_desc")
        stringAdapter.toJson(writer, value.prizeDesc)
        writer.endObject()
    }
}
