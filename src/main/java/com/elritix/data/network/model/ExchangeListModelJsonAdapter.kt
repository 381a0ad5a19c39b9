/*
 * Reads and writes ExchangeListModel as a JSON object with the keys user_coin, user_premium,
 * nad_header and nad_list. The header and the list go through whatever adapters the same Moshi
 * instance returns for ExchangeHeaderModel and for a List of ExchangeDataModel. fromJson tracks
 * which keys it read in a four-bit mask. When any key is missing, it builds the model through the
 * cached defaults constructor, so absent fields keep their defaults. toJson writes all four keys
 * on every call.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExchangeListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExchangeListModel>() {

    /**
     * This order gives the indices 0 to 3 used by the when branches and the mask bits 0x1 to 0x8.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("user_coin", "user_premium", "nad_header", "nad_list")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "balance")

    private val exchangeHeaderModelAdapter: JsonAdapter<ExchangeHeaderModel> =
        moshi.adapter(ExchangeHeaderModel::class.java, emptySet(), "headerData")

    /**
     * Types.newParameterizedType keeps the element type ExchangeDataModel, so Moshi resolves an
     * adapter for the list elements instead of a raw List.
     */
    private val listOfExchangeDataModelAdapter: JsonAdapter<List<ExchangeDataModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ExchangeDataModel::class.java),
            emptySet(),
            "exchangeList"
        )

    @Volatile
    private var constructorRef: Constructor<ExchangeListModel>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(ExchangeListModel)"
    }

    override fun fromJson(reader: JsonReader): ExchangeListModel {


        // Bits 0x1, 0x2, 0x4 and 0x8 stand for user_coin, user_premium, nad_header and nad_list,
        // and each is cleared once its key is read.
        var mask0 = -1
        var balance: Int? = 0
        var vouchers: Int? = 0
        var headerData: ExchangeHeaderModel? = null
        var exchangeList: List<ExchangeDataModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognized keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    balance = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "balance",
                        "user_coin",
                        reader
                    )
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    vouchers = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "vouchers",
                        "user_premium",
                        reader
                    )
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // A JSON null for the header or the list throws instead of falling back to the
                    // default.
                    headerData = exchangeHeaderModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "headerData", "nad_header", reader
                    )
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    exchangeList = listOfExchangeDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "exchangeList", "nad_list", reader
                    )
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()

        // 0xfffffff0 means all four bits were cleared. A payload holding only user_coin and
        // nad_list leaves mask0 at 0xfffffff6, so the defaults constructor fills in vouchers and
        // headerData.
        return if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly

            ExchangeListModel(
                balance = balance!!,
                vouchers = vouchers!!,
                headerData = headerData!!,
                exchangeList = exchangeList!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ExchangeListModel> = this.constructorRef ?:
            ExchangeListModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                ExchangeHeaderModel::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The signature above names the raw List because generic types are erased at runtime.
            // The arguments are the four values (null placeholders for the header and list when
            // they were not read), the mask, and null for the marker. Set bits tell the
            // constructor which placeholders to replace with defaults.
            localConstructor.newInstance(
                balance,
                vouchers,
                headerData,
                exchangeList,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ExchangeListModel?) {
        // Null input is rejected with NullPointerException.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("user_coin")
        intAdapter.toJson(writer, value.balance)

        writer.name("user_premium")
        intAdapter.toJson(writer, value.vouchers)

        // The header and list are written through their own adapters, so they appear as a nested
        // object and a nested array.
        writer.name("nad_header")
        exchangeHeaderModelAdapter.toJson(writer, value.headerData)

        writer.name("nad_list")
        listOfExchangeDataModelAdapter.toJson(writer, value.exchangeList)

        writer.endObject()
    }
}
