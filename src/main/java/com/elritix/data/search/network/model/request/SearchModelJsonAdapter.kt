/*
 * Reads and writes SearchModel as JSON with fifteen keys. fromJson collects each key into a local
 * named after its JSON key and records which keys appeared as cleared bits in mask0. It then
 * builds the model directly if all fifteen appeared. If any is absent, it uses Kotlin's
 * default-argument constructor, found by reflection and cached in constructorRef. toJson writes
 * all fifteen keys in options order and maps tag, categoryId and subcategoryId back to book_tag,
 * class_id and subclass_id.
 */
package com.elritix.data.search.network.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchModel>() {
    /**
     * The order of names here fixes the indexes selectName returns, and those must match the when
     * branches and the bit each branch clears; inserting a key means renumbering the branches and
     * the mask test.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("offset", "limit",
            "keyword", "section", "is_vip_book", "status", "order", "book_tag", "group_id",
            "class_id", "subclass_id", "free", "words", "update", "section_filter")

    /**
     * Four adapters cover every property: the primitive one for offset, which rejects null; the
     * nullable Int and String ones, shared by thirteen properties; and one for the int array.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, setOf(),
            "offset")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(),
            "limit")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            setOf(), "keyword")

    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java, setOf(),
            "sectionFilter")

    override fun toString(): String = "GeneratedJsonAdapter(SearchModel)"

    override fun fromJson(reader: JsonReader): SearchModel {
        var offset: Int
        var limit: Int? = null
        var keyword: String? = null
        var section: String? = null
        var isVipBook: Int? = null
        var status: Int? = null
        var order: Int? = null
        var bookTag: String? = null
        var groupId: String? = null
        var classId: String? = null
        var subclassId: String? = null
        var free: Int? = null
        var words: Int? = null
        var update: Int? = null
        // Nullable only until read; the model's sectionFilter property is non-null.
        var sectionFilter: IntArray? = null

        reader.beginObject()
        // Every bit starts set, meaning use the default, and key index n clears bit n, so offset
        // clears bit 0 and section_filter clears bit 14. The hex constants below are these
        // single-bit complements; for example, 0xfffffffe is the inverse of 1.
        var mask0 = -1
        offset = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    offset = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("offset", "offset",
                                    reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    limit = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    keyword = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    section = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    isVipBook = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    order = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    bookTag = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    groupId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    classId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    subclassId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    free = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    words = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    update = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    // Like offset, section_filter rejects an explicit null even though leaving it
                    // out is allowed and yields an empty array.
                    sectionFilter = intArrayAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sectionFilter", "section_filter",
                                    reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
            }
        }
        reader.endObject()
        // Fifteen cleared low bits give 0xffff8000. Example: a body with only keyword and limit
        // clears bits 1 and 2, leaving 0xfffffff9, so the reflective path applies offset 0, an
        // empty sectionFilter and null elsewhere. A keyword sent explicitly as null stays null,
        // not "".
        return if (mask0 == 0xffff8000.toInt()) {
            // Reaching this branch means section_filter was read, and that read throws on null, so
            // the cast below cannot fail. Arguments are passed by name because the local names
            // follow the JSON keys, not the property names.
            SearchModel(
                
                offset = offset,
                limit = limit,
                keyword = keyword,
                section = section,
                isVipBook = isVipBook,
                status = status,
                order = order,
                tag = bookTag,
                groupId = groupId,
                categoryId = classId,
                subcategoryId = subclassId,
                free = free,
                words = words,
                update = update,
                sectionFilter = sectionFilter as IntArray
            )
        } else {
            // The parameter types must mirror SearchModel's constructor exactly, followed by the
            // Int mask and the marker type. Adding, removing or reordering a property without
            // updating this list makes getDeclaredConstructor throw NoSuchMethodException.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<SearchModel> =
                    this.constructorRef ?:
                    SearchModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            Int::class.javaObjectType, String::class.java, String::class.java,
                            Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                            String::class.java, String::class.java, String::class.java, String::class.java,
                            Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                            IntArray::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Arguments go in constructor order. Where a mask bit is set, the placeholder passed
            // in, such as offset 0 or a null sectionFilter, is replaced by the declared default.
            // The final null fills the marker slot.
            localConstructor.newInstance(
                
                offset,
                limit,
                keyword,
                section,
                isVipBook,
                status,
                order,
                bookTag,
                groupId,
                classId,
                subclassId,
                free,
                words,
                update,
                sectionFilter,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SearchModel?) {
        // Null is rejected; wrap the adapter with nullSafe() to allow it.
        if (value_ == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are written in options order under their JSON names, not the Kotlin property names.
        writer.beginObject()
        writer.name("offset")
        intAdapter.toJson(writer, value_.offset)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value_.limit)
        writer.name("keyword")
        nullableStringAdapter.toJson(writer, value_.keyword)
        writer.name("section")
        nullableStringAdapter.toJson(writer, value_.section)
        writer.name("is_vip_book")
        nullableIntAdapter.toJson(writer, value_.isVipBook)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.name("order")
        nullableIntAdapter.toJson(writer, value_.order)
        writer.name("book_tag")
        nullableStringAdapter.toJson(writer, value_.tag)
        writer.name("group_id")
        nullableStringAdapter.toJson(writer, value_.groupId)
        writer.name("class_id")
        nullableStringAdapter.toJson(writer, value_.categoryId)
        writer.name("subclass_id")
        nullableStringAdapter.toJson(writer, value_.subcategoryId)
        writer.name("free")
        nullableIntAdapter.toJson(writer, value_.free)
        writer.name("words")
        nullableIntAdapter.toJson(writer, value_.words)
        writer.name("update")
        nullableIntAdapter.toJson(writer, value_.update)
        writer.name("section_filter")
        intArrayAdapter.toJson(writer, value_.sectionFilter)
        writer.endObject()
    }

    /**
     * Stored on the first reflective construction and volatile so other threads see it; a race
     * only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SearchModel>? = null
}
