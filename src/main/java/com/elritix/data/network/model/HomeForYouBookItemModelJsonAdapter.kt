/*
 * Reads and writes HomeForYouBookItemModel by streaming JSON over nine named fields. fromJson
 * decodes each known name with a shared Int, String or nullable ImageModel adapter, skips unknown
 * names, and clears one bit of a mask for each field it sees. If every field was present, it calls
 * the constructor directly. Otherwise it passes the mask to the Kotlin defaults constructor, which
 * is resolved by reflection on first use and cached in constructorRef. toJson emits all nine
 * fields under the same JSON names, so its output parses back through the direct path.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

class HomeForYouBookItemModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeForYouBookItemModel>() {

    /**
     * selectName returns each name's position here, 0 for book_id through 8 for rec_type, or -1
     * for any name not listed; the when branches below rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id",
        "book_name",
        "section_id",
        "book_cover",
        "book_intro",
        "total_pv",
        "source_total_pv",
        "subclass_id",
        "rec_type"
    )

    /**
     * Serves all five Int properties, and the String adapter below serves bookName, intro and
     * totalPv.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "bookId"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "bookName"
    )

    /**
     * This adapter permits JSON null, so book_cover is the one field that can be read as null
     * without an error.
     */
    private val nullableImageModelAdapter = moshi.adapter<ImageModel?>(ImageModel::class.java, emptySet(), "cover")

    @Volatile
    private var constructorRef: Constructor<HomeForYouBookItemModel>? = null

    override fun fromJson(reader: JsonReader): HomeForYouBookItemModel {
        // A field missing from the JSON keeps this placeholder, which the defaults constructor
        // ignores because its mask bit stays set.
        var bookIdValue: Int? = 0
        var bookNameValue: String? = null
        var sectionValue: Int? = 0
        var imageModelValue: ImageModel? = null
        var introValue: String? = null
        var totalPvValue: String? = null
        var sourceTotalPvValue: Int? = 0
        var subclassIdValue: Int? = 0
        var recTypeValue: Int? = 0
        // All bits start set; bits 0 to 8 follow the options order, bit 3 being book_cover, and
        // reading a field clears its bit.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for this non-null property is reported through
                    // Util.missingProperty rather than replaced by the default; a repeated name
                    // just overwrites the earlier value.
                    bookIdValue = intAdapter.fromJson(reader)
                        ?: throw Util.missingProperty("bookId", "book_id", reader)
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    bookNameValue = stringAdapter.fromJson(reader)
                        ?: throw Util.missingProperty("bookName", "book_name", reader)
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    sectionValue = intAdapter.fromJson(reader)
                        ?: throw Util.missingProperty("section", "section_id", reader)
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    // There is no null check, so an explicit null is stored and its bit cleared,
                    // giving the same null as the default.
                    imageModelValue = nullableImageModelAdapter.fromJson(reader)
                    mask = mask and 0x08.inv()
                }
                4 -> {
                    introValue = stringAdapter.fromJson(reader)
                        ?: throw Util.missingProperty("intro", "book_intro", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    totalPvValue = stringAdapter.fromJson(reader)
                        ?: throw Util.missingProperty("totalPv", "total_pv", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    sourceTotalPvValue = intAdapter.fromJson(reader)
                        ?: throw Util.missingProperty("sourceTotalPv", "source_total_pv", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    subclassIdValue = intAdapter.fromJson(reader)
                        ?: throw Util.missingProperty("subclassId", "subclass_id", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    recTypeValue = intAdapter.fromJson(reader)
                        ?: throw Util.missingProperty("recType", "rec_type", reader)
                    mask = mask and 0x100.inv()
                }
                -1 -> {
                    // An unknown name is dropped together with its whole value, including any
                    // nested structure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 is -1 with its low nine bits cleared. Example: JSON with only book_id and
        // book_cover gives -1 & ~0x01 & ~0x08 = 0xfffffff6, so the defaults branch runs.
        return if (mask == 0xfffffe00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            HomeForYouBookItemModel(
                bookIdValue!!,
                bookNameValue!!,
                sectionValue!!,
                imageModelValue,
                introValue!!,
                totalPvValue!!,
                sourceTotalPvValue!!,
                subclassIdValue!!,
                recTypeValue!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<HomeForYouBookItemModel> =
                constructorRef ?: HomeForYouBookItemModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    ImageModel::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // In that example bookId and cover take their parsed values, while the seven fields
            // whose bits remain set take declared defaults such as "" for bookName and 0 for
            // recType.
            localConstructor.newInstance(
                bookIdValue,
                bookNameValue,
                sectionValue,
                imageModelValue,
                introValue,
                totalPvValue,
                sourceTotalPvValue,
                subclassIdValue,
                recTypeValue,
                mask,
                null //DefaultConstructorMarker
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: HomeForYouBookItemModel?) {
        // Only non-null values are accepted here; wrapping with nullSafe() is what allows a JSON
        // null to be written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every field is written in options order, so the mask is fully cleared when the output is
        // read back.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)

        writer.name("book_name")
        stringAdapter.toJson(writer, value_.bookName)

        writer.name("section_id")
        intAdapter.toJson(writer, value_.section)

        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value_.cover)

        writer.name("book_intro")
        stringAdapter.toJson(writer, value_.intro)

        writer.name("total_pv")
        stringAdapter.toJson(writer, value_.totalPv)

        writer.name("source_total_pv")
        intAdapter.toJson(writer, value_.sourceTotalPv)

        writer.name("subclass_id")
        intAdapter.toJson(writer, value_.subclassId)

        writer.name("rec_type")
        intAdapter.toJson(writer, value_.recType)
        writer.endObject()
    }

    override fun toString(): String {
        // 45 is the exact result length: a 21-character prefix, a 23-character name and the
        // closing parenthesis.
        return buildString(capacity = 45) {
            append("GeneratedJsonAdapter(").append("HomeForYouBookItemModel").append(')')
        }
    }
}
