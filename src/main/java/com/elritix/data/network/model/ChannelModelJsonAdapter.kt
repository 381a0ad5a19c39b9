/*
 * Converts ChannelModel to and from a JSON object with four keys, sharing one String adapter for
 * appLink, channelName and img and one Int adapter for channelId. fromJson reads the keys in any
 * order, ignores unknown ones and keeps the defaults for absent ones. toJson always writes all
 * four keys in declaration order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
class ChannelModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChannelModel>() {
    /**
     * The index positions here are the values matched in fromJson's when, so reordering these
     * names without reordering the branches swaps fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("app_link", "channel_id",
            "channel_name", "img")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "appLink")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "channelId")

    override fun toString(): String = "GeneratedJsonAdapter(ChannelModel)"

    override fun fromJson(reader: JsonReader): ChannelModel {
        var appLink: String = ""
        var channelId: Int = 0
        var channelName: String = ""
        var img: String = ""
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options, such as an "extra" key; that key is
            // then skipped along with its whole value, nested objects included. A null value for a
            // known key throws.
            when (reader.selectName(options)) {
                0 -> appLink = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("appLink", "app_link", reader)
                1 -> channelId = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("channelId", "channel_id", reader)
                2 -> channelName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("channelName", "channel_name", reader)
                3 -> img = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("img", "img", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChannelModel(
                appLink = appLink,
                channelId = channelId,
                channelName = channelName,
                img = img
        )
    }

    override fun toJson(writer: JsonWriter, value: ChannelModel?) {
        // Writing a null channel throws; wrapping the adapter with nullSafe() makes it write JSON
        // null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app_link")
        stringAdapter.toJson(writer, value.appLink)
        writer.name("channel_id")
        intAdapter.toJson(writer, value.channelId)
        writer.name("channel_name")
        stringAdapter.toJson(writer, value.channelName)
        writer.name("img")
        stringAdapter.toJson(writer, value.img)
        writer.endObject()
    }
}
