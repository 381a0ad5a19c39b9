/*
 * Converts between JSON objects and UserVIPInfoDetailModel with Moshi. fromJson matches keys
 * through options, reads each value with a per-type delegate adapter and records the keys it has
 * seen in a bit mask. toJson writes all four keys back in a fixed order. The only mutable state is
 * constructorRef, a lazily cached reflective constructor used when keys are missing so the model's
 * defaults fill them.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
class UserVIPInfoDetailModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserVIPInfoDetailModel>() {

    /**
     * selectName returns indices into this list, so the order must match the when branches in
     * fromJson: 0 data, 1 privilege_info, 2 is_open, 3 expiry_time.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "privilege_info", "is_open", "expiry_time")

    private val listOfUserVIPRechargeModelAdapter: JsonAdapter<List<UserVIPRechargeModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, UserVIPRechargeModel::class.java), emptySet(), "rechargeList")

    private val privilegeInfoModelAdapter: JsonAdapter<PrivilegeInfoModel> =
        moshi.adapter(PrivilegeInfoModel::class.java, emptySet(), "privilegeInfo")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isOpen")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "expiryTime")

    @Volatile
    private var constructorRef: Constructor<UserVIPInfoDetailModel>? = null

    override fun fromJson(reader: JsonReader): UserVIPInfoDetailModel? {
        var rechargeList: List<UserVIPRechargeModel>? = null
        var privilegeInfo: PrivilegeInfoModel? = null
        // These start non-null so that, when the key is absent, newInstance can still unbox them
        // into primitive parameters; their set mask bits make the defaults win anyway.
        var isOpen: Boolean? = false
        var expiryTime: Long? = 0L
        // Each cleared bit marks a property that was present in the JSON.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For unknown keys, skipName and skipValue discard the whole pair, so extra
                    // response fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    rechargeList = listOfUserVIPRechargeModelAdapter.fromJson(reader)
                    // An explicit JSON null is rejected even though the property has a default;
                    // only a missing key falls back to it.
                    if (rechargeList == null) {
                        throw Util.unexpectedNull("rechargeList", "data", reader)
                    }
                    // A repeated key overwrites the earlier value, and clearing an already cleared
                    // bit changes nothing.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    privilegeInfo = privilegeInfoModelAdapter.fromJson(reader)
                    if (privilegeInfo == null) {
                        throw Util.unexpectedNull("privilegeInfo", "privilege_info", reader)
                    }
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    isOpen = booleanAdapter.fromJson(reader)
                    if (isOpen == null) {
                        throw Util.unexpectedNull("isOpen", "is_open", reader)
                    }
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    expiryTime = longAdapter.fromJson(reader)
                    if (expiryTime == null) {
                        throw Util.unexpectedNull("expiryTime", "expiry_time", reader)
                    }
                    mask = mask and 0x8.inv()
                }
            }
        }
        reader.endObject()

        // All four properties present: use the primary constructor, otherwise the defaults constructor.
        return if (mask == 0xFFFFFFF0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            UserVIPInfoDetailModel(
                rechargeList as List<UserVIPRechargeModel>,
                privilegeInfo!!,
                isOpen!!,
                expiryTime!!
            )
        } else {
            // Example: JSON with only data and is_open leaves mask 0xFFFFFFFA. The still-set bits
            // 0x2 and 0x8 make the constructor use the defaults for privilegeInfo and expiryTime.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Kotlin's default-argument constructor takes the four properties plus an Int mask
                // and a marker. This lookup throws NoSuchMethodException if the model's parameters
                // change.
                localConstructor = UserVIPInfoDetailModel::class.java.getDeclaredConstructor(
                    List::class.java, PrivilegeInfoModel::class.java,
                    Boolean::class.javaPrimitiveType!!, Long::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            // A null rechargeList or privilegeInfo reaches here only with its mask bit set, so the
            // default replaces it.
            localConstructor.newInstance(rechargeList, privilegeInfo, isOpen, expiryTime, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UserVIPInfoDetailModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfUserVIPRechargeModelAdapter.toJson(writer, value.rechargeList)
        writer.name("privilege_info")
        privilegeInfoModelAdapter.toJson(writer, value.privilegeInfo)
        writer.name("is_open")
        booleanAdapter.toJson(writer, value.isOpen)
        writer.name("expiry_time")
        longAdapter.toJson(writer, value.expiryTime)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("UserVIPInfoDetailModel")
        append(')')
    }
}
