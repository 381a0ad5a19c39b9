/*
 * Maps BindAccountModel to and from a JSON object with a single accounts array. Reading skips
 * unknown keys, throws if accounts is null and notes its presence in a one-bit mask. If it was
 * present the primary constructor runs; otherwise a cached reflected defaults constructor supplies
 * the empty list. Writing emits the accounts key every time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.Types

class BindAccountModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BindAccountModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("accounts")

    /**
     * Built from a parameterized List type so each element is read and written as
     * AccountListModel.
     */
    private val listOfAccountListModelAdapter:
            JsonAdapter<List<AccountListModel>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            AccountListModel::class.java
        ),
        emptySet(), "accounts"
    )

    @Volatile
    private var constructorRef:
            Constructor<BindAccountModel>? = null

    override fun fromJson(reader: JsonReader): BindAccountModel? {
        var accounts: List<AccountListModel>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    accounts = listOfAccountListModelAdapter
                        .fromJson(reader)
                    if (accounts == null) {
                        throw Util.unexpectedNull(
                            "accounts",
                            "accounts",
                            reader
                        )
                    }
                    // Bit 0 is cleared outright, since accounts is the only bit; a repeated key
                    // leaves the same value, -2.
                    mask0 = 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Every field was read: use the primary constructor; otherwise let the defaults constructor fill the gaps.
        return if (mask0 == 0xfffffffe.toInt()) {
            BindAccountModel(accounts!!)
        } else {
            // Reached only for an object without accounts, e.g. {}: the mask stays -1 and the null
            // accounts argument is replaced by the emptyList default.
            val localConstructor: Constructor<BindAccountModel> =
                this.constructorRef ?:
                BindAccountModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(accounts, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BindAccountModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("accounts")
        // An empty list is written as an empty array, not omitted.
        listOfAccountListModelAdapter.toJson(writer, value_.accounts)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BindAccountModel)"
    }
}
