/*
 * Converts ReportDramaRecordListModel to and from JSON. The list field uses a parameterized List
 * adapter, so Moshi serializes each element with the adapter for ReportDramaRecordModel. fromJson
 * clears a mask bit for each key it reads. If both keys are present, it calls the constructor
 * directly. If either is missing, it calls the cached synthetic defaults constructor, so sectionId
 * defaults to 0 and list defaults to empty.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ReportDramaRecordListModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReportDramaRecordListModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("section_id", "report_list")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "sectionId")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi can find an element adapter rather
   * than treating the list as raw.
   */
  private val listOfReportDramaRecordModelAdapter: JsonAdapter<List<ReportDramaRecordModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReportDramaRecordModel::class.java),
      emptySet(), "list")

  @Volatile
  private var constructorRef: Constructor<ReportDramaRecordListModel>? = null

  override fun fromJson(reader: JsonReader): ReportDramaRecordListModel {
    // This starts at 0 rather than null so that !! cannot fail on the direct path.
    var sectionId: Int? = 0
    var list: List<ReportDramaRecordModel>? = null
    // Bit 0 tracks section_id and bit 1 tracks report_list. Both start set.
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
          sectionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionId",
              "section_id", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          // A JSON null list throws. An empty array is accepted as an empty list.
          list = listOfReportDramaRecordModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
              "report_list", reader)
          mask = mask and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both keys were read. Example: a body with only report_list gives -1 & ~0x2
    // = 0xfffffffe. Bit 0 is still set, so sectionId takes its default of 0.
    if (mask == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return ReportDramaRecordListModel(
          sectionId = sectionId!!,
          list = list as List<ReportDramaRecordModel>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ReportDramaRecordListModel> =
          this.constructorRef ?: ReportDramaRecordListModel::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments are sectionId, list, mask and a null marker. A null list is replaced by the
      // default whenever bit 1 is set.
      return localConstructor.newInstance(
          sectionId,
          list,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ReportDramaRecordListModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("section_id")
    intAdapter.toJson(writer, value_.sectionId)
    writer.name("report_list")
    // Each list element is written by the element adapter resolved above.
    listOfReportDramaRecordModelAdapter.toJson(writer, value_.list)
    writer.endObject()
  }

  /**
   * The capacity of 48 matches GeneratedJsonAdapter(ReportDramaRecordListModel): 21 + 26 + 1.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ReportDramaRecordListModel").append(')') }
}
