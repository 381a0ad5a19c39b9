/*
 * Reads and writes ThemeConfigModel as a JSON object of five keys, with one shared adapter per
 * value type: strings for title and image, an int for background type, and longs for both times.
 * fromJson records each key it reads in a bit mask. If all five appeared, it calls the constructor
 * directly. Otherwise it calls Kotlin's default-argument constructor, looked up once by
 * reflection, so missing keys take the data class defaults. toJson always writes all five keys,
 * defaults included.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ThemeConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<ThemeConfigModel>() {

    /**
     * Positions 0 to 4 here match the when branches and the bits 1, 2, 4, 8 and 0x10 of mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "background_type", "start_time", "end_time", "image_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "type")
    /**
     * Serves both start_time and end_time.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "startTime")

    @Volatile
    private var constructorRef: Constructor<ThemeConfigModel>? = null

    override fun fromJson(reader: JsonReader): ThemeConfigModel {
        var title: String? = null
        // Primitive locals start at 0 rather than null because the reflective call below cannot
        // unbox null into an int or long parameter; the 0 is ignored when its mask bit marks the
        // parameter as defaulted.
        var type: Int? = 0
        var startTime: Long? = 0
        var endTime: Long? = 0
        var image: String? = null
        // Each key read clears its bit: reading all five gives -1 and ~0x1F, which is -32, while
        // missing only end_time leaves bit 8 set, giving -24.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails even though the property has a default; only an
                    // absent key falls back to it.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "background_type", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    startTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "start_time", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "end_time", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image_url", reader)
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        if (mask0 == -32) {
            // All parameters with defaults are set, invoke the constructor directly
            return ThemeConfigModel(
                    title = title as String,
                    type = type as Int,
                    startTime = startTime as Long,
                    endTime = endTime as Long,
                    image = image as String
            )
        } else {
            // The parameters are the five fields, then the int mask, then the marker.
            // constructorRef caches the lookup, and concurrent first calls at most repeat it.
            val localConstructor: Constructor<ThemeConfigModel> = this.constructorRef ?: ThemeConfigModel::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(title, type, startTime, endTime, image, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ThemeConfigModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("background_type")
        intAdapter.toJson(writer, value.type)
        writer.name("start_time")
        longAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value.endTime)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ThemeConfigModel)"
}
