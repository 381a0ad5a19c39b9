/*
 * Converts SplashModel to and from JSON with Moshi. fromJson reads the object in one pass. It
 * matches each key by its index in options, stores the value in a local and clears that key's bit
 * in mask. At the end it calls the plain constructor if all eight keys appeared. Otherwise it uses
 * a reflected defaults constructor, which is looked up once and kept in constructorRef. toJson
 * writes the same eight keys through the same three shared adapters.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class SplashModelJsonAdapter(moshi: Moshi) : JsonAdapter<SplashModel>() {

    /**
     * Volatile, so a constructor cached by one thread is seen by the others; two racing threads
     * may each look it up, and both get an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SplashModel>? = null

    /**
     * The order here is the index selectName returns, and it must match the when branches in
     * fromJson: title is 0 and image is 7. Any other key yields -1 and goes to the else branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "type", "book_id", "url", "desc", "start_time", "end_time", "image")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "bookId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "startTime")

    override fun fromJson(reader: JsonReader): SplashModel {
        var title: String? = null
        var type: String? = null
        // 0 is only a placeholder: if book_id is absent, its mask bit stays set and the defaults
        // constructor puts in the real value.
        var bookId = 0
        var url: String? = null
        var desc: String? = null
        var startTime: Long = 0
        var endTime: Long = 0
        var image: String? = null
        // Each bit still set marks a parameter that was absent and takes its default value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here rather than counting as absent, because
                    // the field takes a non-null String.
                    title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw unexpectedNull("bookId", "book_id", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    url = stringAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw unexpectedNull("desc", "desc", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    startTime = longAdapter.fromJson(reader)
                        ?: throw unexpectedNull("startTime", "start_time", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    endTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("endTime", "end_time", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    image = stringAdapter.fromJson(reader) ?: throw unexpectedNull("image", "image", reader)
                    mask = mask and 0x80.inv()
                }
                else -> {
                    // Both the name and the value of an unknown key are skipped, so extra fields
                    // don't break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -256 is -1 with its low eight bits cleared, so every key was read and every String local
        // is non-null. Example: a payload missing only image leaves bit 0x80 set, mask becomes
        // -128, and the reflective path runs.
        if (mask == -256) {
            return SplashModel(
                title as String,
                type as String,
                bookId,
                url as String,
                desc as String,
                startTime,
                endTime,
                image as String
            )
        }
        // The signature is the eight parameters, then the Int mask, then the marker type; any
        // mismatch in order makes getDeclaredConstructor throw.
        val constructor = constructorRef ?: SplashModel::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Each parameter whose mask bit is set gets its default in place of the null or 0 passed
        // in its slot; the final null fills the marker slot.
        return constructor.newInstance(title, type, bookId, url, desc, startTime, endTime, image, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: SplashModel?) {
        // Null can't be written as an object here; a caller that needs null output must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Key names and order mirror options, so output read back by fromJson contains all eight
        // keys and takes the plain constructor path.
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("start_time")
        longAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value.endTime)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SplashModel)"
    }
}
