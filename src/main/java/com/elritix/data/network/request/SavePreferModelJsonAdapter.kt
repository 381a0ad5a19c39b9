/*
 * Converts SavePreferModel to and from a JSON object with the keys user_pref_type_ids and section,
 * both nullable. fromJson records in mask0 which keys appeared. When both appeared it calls the
 * ordinary constructor. Otherwise it looks up, once, the constructor that takes extra mask and
 * marker arguments, and that constructor applies the declared defaults for absent properties.
 * constructorRef caches it for later calls. toJson always writes both keys.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
class SavePreferModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SavePreferModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user_pref_type_ids", "section")

  private val nullableIntArrayAdapter: JsonAdapter<IntArray?> = moshi.adapter(IntArray::class.java,
      emptySet(), "ids")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "section")

  @Volatile
  private var constructorRef: Constructor<SavePreferModel>? = null

  override fun fromJson(reader: JsonReader): SavePreferModel {
    var ids: IntArray? = null
    var section: Int? = null
    // Each cleared bit marks a property that was present; the synthetic constructor defaults the rest.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          ids = this.nullableIntArrayAdapter.fromJson(reader)
          // Example: a body containing only ids gives -1 and 1.inv() = -2.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          section = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys present gives -1 and 1.inv() and 2.inv() = -4, which equals 3.inv(). A JSON null
    // still counts as present, because the bit is cleared whatever value was read.
    return if (mask0 == 3.inv()) {
      SavePreferModel(
          ids = ids,
          section = section
          )
    } else {
      // The parameter types must match the defaults constructor exactly: both properties, an Int
      // mask and the marker. Any mismatch makes getDeclaredConstructor throw
      // NoSuchMethodException.
      val localConstructor: Constructor<SavePreferModel> = this.constructorRef ?:
      SavePreferModel::class.java.getDeclaredConstructor(IntArray::class.java,
      Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: a body with only section gives mask0 = -3. Bit 0 is still set, so ids takes its
      // default, and the trailing null fills the marker slot.
      localConstructor.newInstance(
          ids,
          section,
          mask0,
          null
          )
    }
  }

  override fun toJson(writer: JsonWriter, value: SavePreferModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_pref_type_ids")
    this.nullableIntArrayAdapter.toJson(writer, value.ids)
    writer.name("section")
    this.nullableIntAdapter.toJson(writer, value.section)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SavePreferModel").append(')') }
}
