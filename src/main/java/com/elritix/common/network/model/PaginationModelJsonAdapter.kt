/*
 * Converts PaginationModel<T> to and from JSON with Moshi. It maps the keys data, total,
 * next_offset, next_id, all_total and kol_info onto the model's six properties. The constructor
 * resolves one delegate adapter per value type, and T comes from the single type argument.
 * fromJson records the keys it reads in a bit mask and builds the model directly when all six are
 * present. Otherwise it uses the Kotlin default-argument constructor, which it caches in
 * constructorRef.
 */
package com.elritix.common.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type
import com.elritix.data.network.model.KolInfoModel

@Suppress("DEPRECATION")
class PaginationModelJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<PaginationModel<T>>() {
    /**
     * The position of each name in this list is the branch number in fromJson's when, so
     * reordering the list would route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "total", "next_offset",
        "next_id", "all_total", "kol_info")

    private val listOfTNullableAnyAdapter: JsonAdapter<List<T>>

    private val intAdapter: JsonAdapter<Int>

    /**
     * Shared by next_offset and all_total.
     */
    private val nullableIntAdapter: JsonAdapter<Int?>

    private val nullableStringAdapter: JsonAdapter<String?>

    private val nullableKolInfoModelAdapter: JsonAdapter<KolInfoModel?>

    /**
     * Looked up on first use; volatile so other threads see the stored reference, and two racing
     * threads at worst both look it up.
     */
    @Volatile
    private var constructorRef: Constructor<PaginationModel<T>>? = null
    init {
        // Exactly one type argument is required: PaginationModel<Foo> supplies [Foo], while two
        // arguments throw with "received 2".
        if (types.size != 1) {
            val types_ = StringBuilder().append("TypeVariable mismatch: Expecting ").append(1).
                    append(" type for generic type variables [").append("T").append("], but received ").
                    append(types.size).toString()
            throw IllegalArgumentException(types_)
        }
        // Wraps the single type argument as List<T>, so data is parsed element by element with T's
        // adapter.
        val type = com.squareup.moshi.Types.newParameterizedType(List::class.java, types[0])
        val emptySet = kotlin.collections.emptySet<Annotation>()
        listOfTNullableAnyAdapter = moshi.adapter(type,
            emptySet, "data")
        intAdapter = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet, "total")
        nullableIntAdapter = moshi.adapter(Int::class.javaObjectType,
            emptySet, "next")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet,
            "nextToken")
        nullableKolInfoModelAdapter = moshi.adapter(KolInfoModel::class.java,
            emptySet, "kolInfo")
    }
    override fun fromJson(reader: JsonReader): PaginationModel<T> {
        var data: List<T>? = null
        reader.beginObject()
        // 0 is only a placeholder; if total is absent, its mask bit stays set and the constructor
        // default replaces it.
        var total: Int? = 0
        var next: Int? = null
        var nextToken: String? = null
        var allTotal: Int? = null
        var kolInfo: KolInfoModel? = null
        // Starts with every bit set, and each known key clears its own bit: data 1, total 2,
        // next_offset 4, next_id 8, all_total 16, kol_info 32.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skips unknown keys together with their values, so the reader lands on the
                    // next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data = listOfTNullableAnyAdapter.fromJson(reader)
                    // Only data and total reject JSON null; the other four keys accept it.
                    if (data == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    total = intAdapter.fromJson(reader)
                    if (total == null) {
                        throw Util.unexpectedNull("total", "total", reader)
                    }
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    next = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    nextToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    allTotal = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    kolInfo = nullableKolInfoModelAdapter.fromJson(reader)

                    mask0 = mask0 and (32.inv())
                }
            }
        }
        reader.endObject()
        // -64 equals the inverse of 63, meaning all six bits were cleared. A duplicate key clears
        // the same bit again, and its last value wins.
        return if (mask0 == -64) {
            var tmptotal: Int = total as Int;
            PaginationModel<T>(data as List<T>, tmptotal, next, nextToken, allTotal, kolInfo)
        } else {
            // Some fields were absent: go through the synthetic constructor that fills in defaults
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The primary constructor's six parameters, plus the int mask and the marker
                // parameter Kotlin adds for default arguments.
                localConstructor = PaginationModel::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType!!, Int::class.javaObjectType, String::class.java,
                    Int::class.javaObjectType, KolInfoModel::class.java, Int::class.javaPrimitiveType!!,
                        Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<PaginationModel<T>>
                this.constructorRef = localConstructor
            }
            // If next_id was missing, bit 8 stays set and mask0 is -56, so nextToken gets its
            // default. The trailing null fills the marker slot.
            localConstructor.newInstance(data, total, next, nextToken, allTotal, kolInfo, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PaginationModel<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in options order, each through the same adapter that fromJson uses.
        writer.name("data")

        listOfTNullableAnyAdapter.toJson(writer, value.data)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.name("next_offset")
        nullableIntAdapter.toJson(writer, value.next)
        writer.name("next_id")
        nullableStringAdapter.toJson(writer, value.nextToken)
        writer.name("all_total")
        nullableIntAdapter.toJson(writer, value.allTotal)
        writer.name("kol_info")
        nullableKolInfoModelAdapter.toJson(writer, value.kolInfo)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PaginationModel)"
    }
}
