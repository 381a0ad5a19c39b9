/*
 * Converts between JSON objects and VipPageDataModel for Moshi, delegating each of six values to a
 * child adapter obtained from the Moshi instance at construction. fromJson walks the object once
 * and records which keys it saw in a bitmask. It then calls the primary constructor when all six
 * were present, or otherwise a reflected defaults constructor that receives the mask. toJson
 * writes the same keys back in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VipPageDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<VipPageDataModel>() {

  /**
   * selectName returns an index into this list, so the when branches 0 to 5 in fromJson must stay
   * aligned with this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "vip_list", "channel_list", "user_vip_info", "channel_code_select", "opcId", "payermax"
  )

  private val listOfUserVIPRechargeModelAdapter: JsonAdapter<List<UserVIPRechargeModel>> =
    moshi.adapter<List<UserVIPRechargeModel>>(
      com.squareup.moshi.Types.newParameterizedType(
        List::class.java,
        UserVIPRechargeModel::class.java
      ), emptySet(), "rechargeList"
    )

  private val listOfPaymentChannelModelAdapter: JsonAdapter<List<PaymentChannelModel>> =
    moshi.adapter<List<PaymentChannelModel>>(
      com.squareup.moshi.Types.newParameterizedType(
        List::class.java,
        PaymentChannelModel::class.java
      ), emptySet(), "channelsModel"
    )

  private val vipUserDataModelAdapter: JsonAdapter<VipUserDataModel> =
    moshi.adapter<VipUserDataModel>(VipUserDataModel::class.java, emptySet(), "userVipData")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter<String>(String::class.java, emptySet(), "defaultSelectChannel")

  private val intAdapter: JsonAdapter<Int> =
    moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "defaultSelectOpcId")

  private val payermaxDataModelAdapter: JsonAdapter<PayermaxDataModel> =
    moshi.adapter<PayermaxDataModel>(PayermaxDataModel::class.java, emptySet(), "payermaxData")

  @Volatile
  private var constructorRef: Constructor<VipPageDataModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(VipPageDataModel)"

  override fun fromJson(reader: JsonReader): VipPageDataModel {
    var rechargeList: List<UserVIPRechargeModel>? = null
    var channelsModel: List<PaymentChannelModel>? = null
    var userVipData: VipUserDataModel? = null
    var defaultSelectChannel: String? = null
    reader.beginObject()
    // Starts at 0 rather than null, so the primitive int slot of the defaults constructor never
    // receives null when opcId is absent.
    var defaultSelectOpcId: Int? = 0
    var payermaxData: PayermaxDataModel? = null
    // Every bit starts set, and each key read clears its own bit (1, 2, 4, 8, 16 or 32), so a bit
    // still set marks a property that was absent.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {

          // Keys not in options are skipped along with their values, so extra fields in the
          // payload are ignored.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          // An explicit JSON null throws an error naming both the property and its JSON key. A
          // repeated key simply overwrites the earlier value.
          rechargeList = listOfUserVIPRechargeModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "rechargeList", "vip_list", reader
          )
          mask = mask and 1.inv()

        }

        1 -> {
          channelsModel = listOfPaymentChannelModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "channelsModel", "channel_list", reader
          )
          mask = mask and 2.inv()

        }

        2 -> {
          userVipData = vipUserDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "userVipData", "user_vip_info", reader
          )
          mask = mask and 4.inv()

        }

        3 -> {
          defaultSelectChannel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "defaultSelectChannel", "channel_code_select", reader
          )
          mask = mask and 8.inv()

        }

        4 -> {
          defaultSelectOpcId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "defaultSelectOpcId", "opcId", reader
          )
          mask = mask and 16.inv()

        }

        5 -> {
          payermaxData = payermaxDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "payermaxData", "payermax", reader
          )
          mask = mask and 32.inv()

        }
      }
    }
    reader.endObject()
    // Clearing all six low bits turns -1 into -64. For example, -1 and not 1 gives -2, and
    // clearing 2, 4, 8, 16 and 32 in turn lands on -64.
    return if (mask == -64) {
      // Every property was read, so the primary constructor can be used
      VipPageDataModel(
        rechargeList as List<UserVIPRechargeModel>, channelsModel as List<PaymentChannelModel>,
        userVipData as VipUserDataModel, defaultSelectChannel as String, defaultSelectOpcId!!,
        payermaxData as PayermaxDataModel
      )
    } else {
      // Missing properties are filled in by the synthetic defaults constructor using the mask
      val localConstructor: Constructor<VipPageDataModel> = this.constructorRef ?: VipPageDataModel::class.java.getDeclaredConstructor(
        List::class.java, List::class.java, VipUserDataModel::class.java, String::class.java,
        Int::class.javaPrimitiveType, PayermaxDataModel::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // Arguments follow the declared parameter order, then the mask, whose set bits tell the
      // constructor which parameters take their defaults, then null for the marker slot.
      localConstructor.newInstance(
        rechargeList,
        channelsModel,
        userVipData,
        defaultSelectChannel,
        defaultSelectOpcId,
        payermaxData,
        mask,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: VipPageDataModel?): Unit {
    // A null value is rejected here rather than written as JSON null.
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    // All six keys are always written, in the same order as options, whatever their values.
    writer.name("vip_list")
    this.listOfUserVIPRechargeModelAdapter.toJson(writer, value_.rechargeList)
    writer.name("channel_list")
    this.listOfPaymentChannelModelAdapter.toJson(writer, value_.channelsModel)
    writer.name("user_vip_info")
    this.vipUserDataModelAdapter.toJson(writer, value_.userVipData)
    writer.name("channel_code_select")
    this.stringAdapter.toJson(writer, value_.defaultSelectChannel)
    writer.name("opcId")
    this.intAdapter.toJson(writer, value_.defaultSelectOpcId)
    writer.name("payermax")
    this.payermaxDataModelAdapter.toJson(writer, value_.payermaxData)
    writer.endObject()
  }
}
