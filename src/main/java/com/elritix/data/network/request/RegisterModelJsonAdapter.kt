/*
 * Converts RegisterModel to and from JSON with one String adapter for all four keys. fromJson
 * tracks in mask which parameters were read. If all four were read, it calls the constructor
 * directly. Otherwise it calls the synthetic defaults constructor by reflection, caching it in
 * constructorRef, so absent keys take their Kotlin defaults. toJson always writes all four keys.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RegisterModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegisterModel>() {
  /**
   * Index 0 is mobile through 3 for nickname. Note that the JSON name smscode maps to the property
   * smsCode.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("mobile", "password", "smscode",
      "nickname")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "mobile")

  @Volatile
  private var constructorRef: Constructor<RegisterModel>? = null

  override fun fromJson(reader: JsonReader): RegisterModel {
    var mobile: String? = null
    var password: String? = null
    var smsCode: String? = null
    var nickName: String? = null
    // This starts with all bits set. Reading mobile, password, smscode or nickname clears bit 0,
    // 1, 2 or 3.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A present but null value throws and names both the property and the JSON key. Only a
          // missing key falls back to a default.
          mobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobile", "mobile",
              reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
              "password", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          smsCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("smsCode",
              "smscode", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          nickName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickName",
              "nickname", reader)
          mask = mask and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // This compares against 0xfffffff0, which means all four keys were seen. Example: if only
    // mobile and password arrive, the mask is 0xfffffffc, so smsCode and nickName take their
    // defaults.
    if (mask == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return RegisterModel(
          mobile = mobile as String,
          password = password as String,
          smsCode = smsCode as String,
          nickName = nickName as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RegisterModel> =
          this.constructorRef ?: RegisterModel::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Missing strings are still null here. The set mask bits make the constructor ignore them,
      // and the trailing null fills the marker slot.
      return localConstructor.newInstance(
          mobile,
          password,
          smsCode,
          nickName,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RegisterModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The key order is fixed, and each property value goes through stringAdapter.
    writer.beginObject()
    writer.name("mobile")
    stringAdapter.toJson(writer, value_.mobile)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.name("smscode")
    stringAdapter.toJson(writer, value_.smsCode)
    writer.name("nickname")
    stringAdapter.toJson(writer, value_.nickName)
    writer.endObject()
  }

  /**
   * The capacity of 35 matches GeneratedJsonAdapter(RegisterModel): 21 + 13 + 1 characters.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("RegisterModel").append(')') }
}
