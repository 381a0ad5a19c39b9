/*
 * Converts PreferenceBookListModel to and from JSON with six keys, each paired with one
 * constructor parameter. fromJson fills nullable locals as keys arrive and clears one mask bit per
 * key, so bit n matches options index n. When all six are seen, the mask is -64 and the public
 * constructor runs. Otherwise, the cached synthetic constructor takes the locals plus the mask and
 * supplies defaults for the missing fields. toJson writes all six keys in the same order as
 * options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.Types

public class PreferenceBookListModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PreferenceBookListModel>() {
    /**
     * Order matters: selectName returns these indices, and each index n in fromJson clears mask
     * bit 1 shl n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_list",
        "free_book",
        "activity",
        "like_book_page",
        "other_book_page",
        "current_class"
    )

    /**
     * Each list adapter is built from a MutableList parameterized type; Moshi maps this to the
     * same Java List that Kotlin's List compiles to.
     */
    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java, BookModel::class.java
        ), emptySet(), "list"
    )

    private val listOfFreeBookModelAdapter: JsonAdapter<List<FreeBookModel>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java, FreeBookModel::class.java
        ), emptySet(), "freeList"
    )

    private val listOfActAllModelAdapter: JsonAdapter<List<ActAllModel>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java, ActAllModel::class.java
        ), emptySet(), "acts"
    )

    /**
     * One Int adapter serves both like_book_page and other_book_page, since both are plain
     * non-null Ints.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "likeBookPage")

    /**
     * The javaObjectType element is used because list elements are boxed Integers, not primitive
     * ints.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java, Int::class.javaObjectType
        ), emptySet(), "currentClass"
    )

    /**
     * Cached after the first response that lacks a key; a racing duplicate lookup yields the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PreferenceBookListModel>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(PreferenceBookListModel)"

    override fun fromJson(reader: JsonReader): PreferenceBookListModel {
        // Begins the object and hands back the boxed default value
        reader.beginObject()
        // The zeros and nulls here are placeholders only; any field whose key is absent keeps its
        // mask bit set, so the synthetic constructor ignores the placeholder and applies the
        // declared default.
        var likeBookPage: Int? = 0
        var otherBookPage: Int? = likeBookPage
        var list: List<BookModel>? = null
        var freeList: List<FreeBookModel>? = null
        var acts: List<ActAllModel>? = null
        var currentClass: List<Int>? = null
        // Starts as all ones; the six bits 1, 2, 4, 8, 16 and 32 are cleared as their keys are
        // read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    list = listOfBookModelAdapter.fromJson(reader)
                    // A JSON null for a non-null field throws a JsonDataException naming both the
                    // property and the JSON key, rather than falling back to the default.
                    if (list == null) throw Util.unexpectedNull(
                        "list", "book_list", reader
                    )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    freeList = listOfFreeBookModelAdapter.fromJson(reader)
                    if (freeList == null) throw Util.unexpectedNull(
                        "freeList", "free_book", reader
                    )
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    acts = listOfActAllModelAdapter.fromJson(reader)
                    if (acts == null) throw Util.unexpectedNull(
                        "acts", "activity", reader
                    )
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    likeBookPage = intAdapter.fromJson(reader)
                    if (likeBookPage == null) throw Util.unexpectedNull(
                        "likeBookPage", "like_book_page", reader
                    )
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    otherBookPage = intAdapter.fromJson(reader)
                    if (otherBookPage == null) throw Util.unexpectedNull(
                        "otherBookPage", "other_book_page", reader
                    )
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    currentClass = listOfIntAdapter.fromJson(reader)
                    if (currentClass == null) throw Util.unexpectedNull(
                        "currentClass", "current_class", reader
                    )
                    mask0 = mask0 and 32.inv()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with the low six bits cleared, meaning every key arrived. For example, if only
        // book_list and like_book_page arrive, the mask is -1 and ~1 and ~8 = -10, so the code
        // below runs.
        if (mask0 == -64) {
            return PreferenceBookListModel(
                list!!,
                freeList!!,
                acts!!,
                likeBookPage!!,
                otherBookPage!!,
                currentClass!!
            )
        }
        // Missing fields: let the synthetic constructor fill in the defaults
        val constructorRef = this.constructorRef
        // The signature is the six property types, one Int mask and the marker; it must track the
        // data class's parameter list exactly, or the lookup throws NoSuchMethodException.
        val constructor = constructorRef ?: PreferenceBookListModel::class.java.getDeclaredConstructor(
            List::class.java, List::class.java, List::class.java, Int::class.java, Int::class.java, List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // With mask -10, bits 2, 4, 16 and 32 remain set, so freeList, acts, otherBookPage and
        // currentClass take their defaults even though their locals are null or 0.
        return constructor.newInstance(
            list, freeList, acts, likeBookPage, otherBookPage, currentClass, mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value: PreferenceBookListModel?) {
        if (value == null) {
            // Null values are rejected here; callers that need to write null must use nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_list")
        listOfBookModelAdapter.toJson(writer, value.list)
        writer.name("free_book")
        listOfFreeBookModelAdapter.toJson(writer, value.freeList)
        writer.name("activity")
        listOfActAllModelAdapter.toJson(writer, value.acts)
        writer.name("like_book_page")
        intAdapter.toJson(writer, value.likeBookPage)
        writer.name("other_book_page")
        intAdapter.toJson(writer, value.otherBookPage)
        writer.name("current_class")
        listOfIntAdapter.toJson(writer, value.currentClass)
        writer.endObject()
    }
}
