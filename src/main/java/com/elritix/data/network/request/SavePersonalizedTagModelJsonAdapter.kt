/*
 * Converts SavePersonalizedTagModel to and from a JSON object with the keys section, choice_list
 * and remove_list. While reading, each key is matched by index against the options table. Values
 * go to an Int adapter or to a List<String> adapter that both list keys share, and unknown keys
 * are skipped. All three properties are required and non-null, so an explicit null or a missing
 * key throws. Writing emits the three keys in a fixed order through the same adapters.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
class SavePersonalizedTagModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SavePersonalizedTagModel>() {
  /**
   * The when branches in fromJson depend on this index order: 0 is section, 1 is choice_list and 2
   * is remove_list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("section", "choice_list",
      "remove_list")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "section")

  /**
   * Shared by choice_list and remove_list.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "choice")

  override fun fromJson(reader: JsonReader): SavePersonalizedTagModel {
    var section: Int? = null
    var choice: List<String>? = null
    var remove: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit JSON null for a required key throws here, naming both the property and its
        // JSON key.
        0 -> section = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("section",
          "section", reader)
        1 -> choice = this.listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("choice",
          "choice_list", reader)
        2 -> remove = this.listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remove",
          "remove_list", reader)
        -1 -> {
          // selectName returns -1 for unknown keys. Skipping both the name and the value leaves
          // the reader at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Runs only after the whole object has been read, so a missing key is reported here rather
    // than in the middle of parsing.
    return SavePersonalizedTagModel(
        section = section ?: throw Util.missingProperty("section", "section", reader),
        choice = choice ?: throw Util.missingProperty("choice", "choice_list", reader),
        remove = remove ?: throw Util.missingProperty("remove", "remove_list", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: SavePersonalizedTagModel?) {
    if (value == null) {
      // A null model is rejected rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("section")
    this.intAdapter.toJson(writer, value.section)
    writer.name("choice_list")
    this.listOfStringAdapter.toJson(writer, value.choice)
    writer.name("remove_list")
    this.listOfStringAdapter.toJson(writer, value.remove)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SavePersonalizedTagModel").append(')') }
}
