/*
 * Reads and writes MonthCardProductModel as a JSON object holding two arrays, monthlyCardList
 * (stored in the list property) and cardList. Each array is decoded by a Moshi list adapter for
 * its element type. fromJson walks the keys and records in a bit mask which of the two arrived. It
 * then uses the plain constructor when both did, or a cached defaults constructor otherwise.
 * Unknown keys are skipped, and toJson always writes both keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MonthCardProductModelJsonAdapter(moshi: Moshi) : JsonAdapter<MonthCardProductModel>() {

    @Volatile
    private var constructorRef: Constructor<MonthCardProductModel>? = null

    /**
     * Positions 0 and 1 here are the values selectName returns, and they must stay in step with
     * the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("monthlyCardList", "cardList")

    private val listOfMonthlyCardListModelAdapter: JsonAdapter<List<MonthlyCardListModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MonthlyCardListModel::class.java
            ), emptySet(), "list"
        )

    private val listOfCardListModelAdapter: JsonAdapter<List<CardListModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CardListModel::class.java
            ), emptySet(), "cardList"
        )

    override fun toString(): String = "GeneratedJsonAdapter(MonthCardProductModel)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): MonthCardProductModel {
        reader.beginObject()
        var list: List<MonthlyCardListModel>? = null
        var cardList: List<CardListModel>? = null
        // Bit mask of fields that were present in the JSON; cleared bits mean "use the given value"
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected with an error rather than treated as an
                    // absent key, so it never falls back to the default.
                    list = listOfMonthlyCardListModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("list", "monthlyCardList", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    cardList = listOfCardListModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cardList", "cardList", reader)
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both keys were read. If only monthlyCardList
        // arrived, mask0 ends as -2, bit 1 stays set, and cardList gets its declared default.
        if (mask0 == -4) {
            // These casts cannot fail, because reaching this point means both branches assigned
            // non-null lists.
            return MonthCardProductModel(
                list as List<MonthlyCardListModel>,
                cardList as List<CardListModel>
            )
        }
        // Fall back to the synthetic defaults constructor so missing fields get their default values
        val localConstructor: Constructor<MonthCardProductModel> = this.constructorRef
            ?: MonthCardProductModel::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // A null passed for a missing list is ignored, because that list's mask bit is still set.
        return localConstructor.newInstance(list, cardList, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: MonthCardProductModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("monthlyCardList")
            listOfMonthlyCardListModelAdapter.toJson(writer, value.list)
            writer.name("cardList")
            listOfCardListModelAdapter.toJson(writer, value.cardList)
            writer.endObject()
            return
        }
    }
}
