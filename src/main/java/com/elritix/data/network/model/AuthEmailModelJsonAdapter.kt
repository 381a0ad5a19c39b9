/*
 * Reads and writes AuthEmailModel as a JSON object with the keys email, email_code and password.
 * fromJson records which keys were seen in a bit mask; when all three appear it calls the
 * constructor directly, otherwise it builds the object through a reflected constructor that fills
 * in the declared defaults. toJson writes all three keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class AuthEmailModelJsonAdapter(moshi: Moshi) : JsonAdapter<AuthEmailModel>() {
  /**
   * The order fixes the indices selectName returns: 0 for email, 1 for email_code, 2 for password.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "email_code",
      "password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "emailCode")

  /**
   * Looked up once and reused; volatile so other threads see the stored constructor.
   */
  @Volatile
  private var constructorRef: Constructor<AuthEmailModel>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AuthEmailModel").append(')') }

  override fun fromJson(reader: JsonReader): AuthEmailModel {
    reader.beginObject()
    var email: String? = null
    var emailCode: String? = null
    var password: String? = null
    // A bit left set marks a property missing from the JSON, which then takes its default
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
              reader)
          mask = mask and 1.inv()
        }
        1 -> {
          // Only email_code may be null; a JSON null for email or password throws.
          emailCode = nullableStringAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
              "password", reader)
          mask = mask and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bits 1, 2 and 4 cleared is -8, so this path runs only when every key was present;
    // without password, mask ends at -4.
    if (mask == -8) {
      return AuthEmailModel(
          email = email as String,
          emailCode = emailCode,
          password = password as String
      )
    }
    val localConstructor = constructorRef ?: AuthEmailModel::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // Missing properties are passed as null, but their set bits make the constructor use the
    // defaults instead.
    return localConstructor.newInstance(email, emailCode, password, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: AuthEmailModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("email_code")
    nullableStringAdapter.toJson(writer, value.emailCode)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.endObject()
  }
}
