/*
 * Reads and writes EmailPasswordModel as a JSON object with the keys email, password and nickname,
 * all three as non-null strings through one shared string adapter. There are no defaults: a
 * missing key or a JSON null fails parsing, and unknown keys are skipped.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class EmailPasswordModelJsonAdapter(moshi: Moshi) : JsonAdapter<EmailPasswordModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email", "password", "nickname")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  override fun fromJson(reader: JsonReader): EmailPasswordModel {
    reader.beginObject()
    var email: String? = null
    var password: String? = null
    var nickname: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here; for a repeated key the last value wins.
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)
        2 -> nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
            "nickname", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key absent from the object throws here, after the whole object is read.
    return EmailPasswordModel(
        email ?: throw Util.missingProperty("email", "email", reader),
        password ?: throw Util.missingProperty("password", "password", reader),
        nickname ?: throw Util.missingProperty("nickname", "nickname", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: EmailPasswordModel?) {
    if (value == null) {
      // A null model is rejected rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.name("nickname")
    stringAdapter.toJson(writer, value.nickname)
    writer.endObject()
  }

  /**
   * 40 is the length of the result: 21 characters of prefix, 18 of the class name and one
   * parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("EmailPasswordModel").append(')') }
}
