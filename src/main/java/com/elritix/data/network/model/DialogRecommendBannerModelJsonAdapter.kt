/*
 * Converts DialogRecommendBannerModel to and from a JSON object with the keys url, title and
 * image_url, all read and written through one String adapter. fromJson clears one bit of mask0 for
 * each key it finds. With all three keys present it calls the constructor directly; otherwise it
 * passes the mask to a cached reflective default-argument constructor, so missing fields get their
 * declared defaults. toJson writes all three keys on every call.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DialogRecommendBannerModelJsonAdapter(moshi: Moshi) :
    com.squareup.moshi.JsonAdapter<DialogRecommendBannerModel>() {
    /**
     * Positions 0, 1 and 2 are the values selectName returns, and they must stay in step with the
     * when branches.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("url", "title", "image_url")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    @Volatile
    private var constructorRef: Constructor<DialogRecommendBannerModel>? = null

    override fun fromJson(reader: com.squareup.moshi.JsonReader): DialogRecommendBannerModel? {
        var url: String? = null
        var title: String? = null
        var imageUrl: String? = null
        // Bit 0 is url, bit 1 is title and bit 2 is image_url; a set bit means that key was not
        // seen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are discarded.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null is treated as an error, not as a request for the default.
                    url = stringAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "url",
                        "url",
                        reader
                    )
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.missingProperty("title", "title", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.missingProperty(
                            "imageUrl",
                            "image_url",
                            reader
                        )
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 is -1 with bits 0 to 2 cleared. Example: JSON holding only url leaves mask0
        // at 0xFFFFFFFE, so title and image_url take their defaults through the else branch.
        return if (mask0 == 0xFFFFFFF8.toInt()) {
            DialogRecommendBannerModel(
                url = url as kotlin.String,
                title = title as kotlin.String,
                imageUrl = imageUrl as kotlin.String
            )
        } else {
            // Looked up on first use and kept in constructorRef; the signature is three String
            // slots, the int mask and a marker slot.
            val constructorRef =
                this.constructorRef ?: DialogRecommendBannerModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    java.lang.Integer.TYPE,
                    DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it }
            // Absent Strings are passed as null, and their still-set mask bits make the
            // constructor substitute the defaults.
            constructorRef.newInstance(url, title, imageUrl, mask0, null)
        }
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: DialogRecommendBannerModel?) {
        // Null is refused here; wrap the adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"DialogRecommendBannerModel"})"
}
