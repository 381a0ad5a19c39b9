/*
 * Groups stateless helpers on one singleton: a typed binary encoding for key/value data, charset
 * encoding of a sub-range, launcher badge updates chosen by device make, and small intent, bundle
 * and parcel helpers. serializeData writes a header and an entry count, then calls writeDataEntry
 * for each entry, which emits a type byte, the value and then the key. readTypedValue reads one
 * value back with the same codes 0 to 14, once its caller has read the type byte. setBadgeCount
 * picks one badge mechanism per device and relies on getLauncherClassName and updateHuaweiBadge.
 * Chapter loading and download state go through the CoreDataSource passed in, so the object keeps
 * no state of its own.
 */
package app.util4

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import app.device.DeviceProperties
import com.briveto.app.ui.login.LoginActivity
import com.briveto.app.ui.search.SearchActivity
import com.elritix.data.ChapterCacheLoader
import com.elritix.data.CoreDataSource
import com.elritix.data.transform.ExceptionTransform
import com.elritix.domain.model.ChapterDetail
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.Serializable
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CharsetEncoder
import java.util.Date
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

public object AppUtils {

    /**
     * Reads one value whose type byte the caller has already consumed, so it is the inverse of
     * writeDataEntry's payload. Each array code starts with an Int length, and a negative length
     * makes the Array constructor throw. Primitive arrays come back boxed as Array<T>, and an
     * unknown code such as 15 throws IllegalStateException.
     */
    @Throws(IOException::class)
    public fun readTypedValue(input: DataInputStream, valueType: Byte): Serializable? {
        return when {
            // Code 0 carries no payload, so nothing is read from the stream.
            valueType.toInt() == 0 -> {
                null
            }
            valueType.toInt() == 1 -> {
                input.readBoolean()
            }
            valueType.toInt() == 2 -> {
                input.readByte()
            }
            valueType.toInt() == 3 -> {
                input.readInt()
            }
            valueType.toInt() == 4 -> {
                input.readLong()
            }
            valueType.toInt() == 5 -> {
                input.readFloat()
            }
            valueType.toInt() == 6 -> {
                input.readDouble()
            }
            valueType.toInt() == 7 -> {
                // readUTF expects a two-byte length followed by modified UTF-8, which is the
                // format writeUTF produces.
                input.readUTF()
            }
            valueType.toInt() == 8 -> {
                Array<Boolean>(input.readInt()) {
                    input.readBoolean()
                }
            }
            valueType.toInt() == 9 -> {
                Array<Byte>(input.readInt()) {
                    input.readByte()
                }
            }
            valueType.toInt() == 10 -> {
                Array<Int>(input.readInt()) {
                    input.readInt()
                }
            }
            valueType.toInt() == 11 -> {
                Array<Long>(input.readInt()) {
                    input.readLong()
                }
            }
            valueType.toInt() == 12 -> {
                Array<Float>(input.readInt()) {
                    input.readFloat()
                }
            }
            valueType.toInt() == 13 -> {
                Array<Double>(input.readInt()) {
                    input.readDouble()
                }
            }
            valueType.toInt() == 14 -> {
                Array(input.readInt()) { i: Int ->
                    val string = input.readUTF()
                    // An element equal to the marker string that writeDataEntry writes in place of
                    // null turns back into null, so String arrays keep their nulls across a round
                    // trip.
                    if (string == "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d") {
                        null
                    } else {
                        string
                    }
                }
            }
            else -> {
                throw IllegalStateException("Unsupported type $valueType")
            }
        }
    }

    public fun getCharsetName(charset: Charset): String {
        return charset.name()
    }

    /** Sets the download of book [bookId] for the signed-in user to state [state] with [completedCount] chapters done. */
    public fun applyRange(source: CoreDataSource, bookId: Int, state: Int, completedCount: Int) {
        // userId() is read from the store at call time, so only the current user's row for this
        // book changes. The last argument is always passed as 0.
        with (source.store) {
            database.downloadDao().updateState(bookId, userId(), state, completedCount, 0)
        }
    }

    /**
     * Encodes the chars from start (inclusive) to end (exclusive). Example: "abcdef" with 1 and 4
     * encodes "bcd". Strings go through toByteArray with the encoder's charset, which replaces
     * unmappable chars. Other CharSequences use this encoder directly, so its own error actions
     * apply and it can throw CharacterCodingException.
     */
    public fun encodeRange(encoder: CharsetEncoder, input: CharSequence, start: Int, end: Int): ByteArray {
        // When the whole string is wanted, the substring copy is skipped.
        return if (input is String && (start == 0 && end == input.length)) {
            input.toByteArray(charset = encoder.charset())
        } else {
            if (input is String) {
                val stringData = input.substring(start, end)
                val bytes = stringData.toByteArray(encoder.charset())
                bytes
            } else {
                // other CharSequences
                val byteBuffer = encoder.encode(CharBuffer.wrap(input, start, end))
                val byteData =
                    if (byteBuffer.hasArray() && byteBuffer.arrayOffset() == 0) {
                        val array = byteBuffer.array()
                        if (array.size == byteBuffer.remaining()) {
                            array
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                if (byteData != null) {
                    byteData
                } else {
                    // Copies only the bytes between position and limit, which are the ones the
                    // encoder produced.
                    val bytes = ByteArray(byteBuffer.remaining())
                    byteBuffer.get(bytes)
                    bytes
                }
            }
        }
    }

    /**
     * Writes one entry as a type byte, then the payload, then the key through writeUTF. A reader
     * must therefore read the type byte, call readTypedValue, and then readUTF for the key.
     * Example: key "n" with Int 5 becomes 03, 00 00 00 05, 00 01, 'n', which is 8 bytes.
     */
    @Throws(IOException::class)
    public fun writeDataEntry(output: DataOutputStream, key: String, value: Any?) {
        when (value) {
            null -> {
                output.writeByte(0)
            }
            is Boolean -> {
                output.writeByte(1)
                output.writeBoolean(value)
            }
            is Byte -> {
                output.writeByte(2)
                output.writeByte(value.toInt())
            }
            is Int -> {
                output.writeByte(3)
                output.writeInt(value)
            }
            is Long -> {
                output.writeByte(4)
                output.writeLong(value)
            }
            is Float -> {
                output.writeByte(5)
                output.writeFloat(value)
            }
            is Double -> {
                output.writeByte(6)
                output.writeDouble(value)
            }
            is String -> {
                output.writeByte(7)
                output.writeUTF(value)
            }
            else -> {
                // Any other non-array type, such as a List, is rejected before a type byte is
                // written.
                if (value !is Array<*>) {
                    throw IllegalArgumentException("Unsupported value type " + value::class.simpleName)
                }
                // The code is chosen by the array's runtime class. An Array<Any> that holds only
                // Strings still throws here, and a primitive IntArray never reaches this point
                // because it is not an Array<*>.
                val arrayType = when (value::class) {
                    Array<Boolean>::class -> 8
                    Array<Byte>::class -> 9
                    Array<Int>::class -> 10
                    Array<Long>::class -> 11
                    Array<Float>::class -> 12
                    Array<Double>::class -> 13
                    Array<String>::class -> 14
                    else -> throw IllegalArgumentException("Unsupported value type " + value::class.qualifiedName)
                }
                output.writeByte(arrayType)
                // The length is written as an Int to match the readInt in readTypedValue.
                output.writeInt(value.size  /* length */)
                for (arrayValue in value) {
                    when(arrayType) {
                        8 -> {
                            // For codes 8 to 13, a null element is written as false, 0 or 0.0 and
                            // is read back as that default, not as null.
                            val castedValue = arrayValue as? Boolean ?: false
                            output.writeBoolean(castedValue)
                        }
                        9 -> {
                            val castedValue = (arrayValue as? Byte) ?: 0
                            output.writeByte(castedValue.toInt())
                        }
                        10 -> {
                            val castedValue = arrayValue as? Int ?: 0
                            output.writeInt(castedValue)
                        }
                        11 -> {
                            val castedValue = arrayValue as? Long ?: 0L
                            output.writeLong(castedValue)
                        }
                        12 -> {
                            val castedValue = arrayValue as? Float ?: 0f
                            output.writeFloat(castedValue)
                        }
                        13 -> {
                            val castedValue = arrayValue as? Double ?: 0.0
                            output.writeDouble(castedValue)
                        }
                        14 -> {
                            // For String arrays, null is written as the fixed marker string, and
                            // readTypedValue turns it back into null.
                            val castedValue = (arrayValue as? String) ?: "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d"
                            output.writeUTF(castedValue)
                        }
                    }
                }
            }
        }
        // The key is written last, after the value.
        output.writeUTF(key)
    }

    /**
     * Nothing runs until subscription. Single.defer asks the loader for its Single on each
     * subscription, subscribeOn moves that work to an io thread, and any error is replaced by the
     * result of ExceptionTransform.resolveError. The loader itself is created once per loadData
     * call, so repeated subscriptions reuse the same instance.
     */
    public fun loadData(
        repo: CoreDataSource,
        bookId: Int,
        chapterId: Int,
        cacheEnabled: Boolean = false
    ): Single<ChapterDetail> {
        // The loader gives the Single to run: the cached chapter or the server's.
        val loader = ChapterCacheLoader(bookId, chapterId, repo, cacheEnabled)
        @Suppress("UNCHECKED_CAST")
        val single = Single.defer { loader.call() as Single<ChapterDetail> }
            .subscribeOn(Schedulers.io())
        return single.onErrorResumeNext { e: Throwable -> Single.error(ExceptionTransform.resolveError(e)) }
    }

    // Float bits go into the high 32 bits, the flag into the low 32 bits.
    public fun packFloatBoolean(floatValue: Float, boolValue: Boolean): Long {
        // Example: 1.0f has the bits 0x3F800000, so packFloatBoolean(1.0f, true) returns
        // 0x3F80000000000001.
        val highBits = floatValue.toBits().toLong() shl 32
        val lowBits = (if (boolValue) 1L else 0L) and 0xFFFFFFFF
        return lowBits or highBits
    }

    /**
     * Returns the class name of this package's launch activity. It returns an empty string when
     * there is no launch intent or no component, and the badge helpers then stop without updating.
     */
    public fun getLauncherClassName(context: Context): String {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())?.getComponent()?.className
            ?: ""
    }

    /**
     * Writes a fixed header short, version 1 and the entry count, then every entry through
     * writeDataEntry. An IOException yields an empty array. An IllegalArgumentException from
     * writeDataEntry, or the IllegalStateException thrown by check, is not caught and reaches the
     * caller.
     */
    public fun serializeData(data: androidx.work.Data): ByteArray {
        return try {
            val result = ByteArrayOutputStream()
            DataOutputStream(result).use { output ->
                output.writeShort(-21521)
                output.writeShort(1)
                output.writeInt(data.keyValueMap.size)
                for ((key, value) in data.keyValueMap.entries) {
                    // The keys of Data's map are Strings, so the cast holds for each entry.
                    writeDataEntry(output, key as String, value)
                }
                output.flush()
                // The size is measured after flush, so it counts every byte written, including the
                // header.
                check(output.size() <= 10240) {
                    "Data cannot occupy more than 10240 bytes when serialized"
                }
            }
            result.toByteArray()
        } catch (e: IOException) {
            ByteArray(0)
        }
    }

    /**
     * Does nothing for a negative count or a null context, while 0 is passed through. The checks
     * run in order and the first match wins: a name match or a non-empty system property leads to
     * updateHuaweiBadge, then come two broadcast branches, then a content-provider call. Any other
     * device gets no update. Failures are printed, never thrown.
     */
    public fun setBadgeCount(count: Int, context: Context?) {
        if (count < 0 || context == null) {
            return
        }
        val manufacturer = Build.MANUFACTURER
        val brand = Build.BRAND
        if (manufacturer.equals("HUAWEI", ignoreCase = true) || brand.equals("HUAWEI", ignoreCase = true)
            || brand.equals("HONOR", ignoreCase = true)
        ) {
            updateHuaweiBadge(count, context)
            return
        }
        // The property check routes devices whose Build fields do not match the names above.
        if (!TextUtils.isEmpty(DeviceProperties.getSystemProperty("ro.build.version.emui"))) {
            updateHuaweiBadge(count, context)
            return
        }
        if (manufacturer.equals("SAMSUNG", ignoreCase = true)
            || brand.equals("SAMSUNG", ignoreCase = true)
        ) {
            try {
                val launcherClassName = getLauncherClassName(context)
                // A broadcast that cannot name its target class is skipped.
                if (TextUtils.isEmpty(launcherClassName)) {
                    return
                }
                val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
                intent.putExtra("badge_count", count)
                intent.putExtra("badge_count_package_name", context.packageName)
                intent.putExtra("badge_count_class_name", launcherClassName)
                context.sendBroadcast(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            if (manufacturer.equals("VIVO", ignoreCase = true)
                || brand.equals("VIVO", ignoreCase = true)
                || !TextUtils.isEmpty(DeviceProperties.getSystemProperty("ro.vivo.os.version"))
            ) {
                try {
                    val launcherClassName = getLauncherClassName(context)
                    if (TextUtils.isEmpty(launcherClassName)) {
                        return
                    }
                    val intent = Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM")
                    intent.putExtra("packageName", context.packageName)
                    intent.putExtra("className", launcherClassName)
                    intent.putExtra("notificationNum", count)
                    context.sendBroadcast(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                if (manufacturer.equals("LENOVO", ignoreCase = true) || brand.equals("LENOVO", ignoreCase = true)
                    || brand.equals("ZUK", ignoreCase = true)
                ) {
                    try {
                        val extras = Bundle()
                        // The custom-id list is stored as null, so only the count carries data.
                        extras.putStringArrayList("app_shortcut_custom_id", null)
                        extras.putInt("app_badge_count", count)
                        val contentUri = Uri.parse("content://com.android.badge/badge")
                        context.getContentResolver()
                            .call(contentUri, "setAppBadgeCount", null, extras)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Throws if there is no Bundle under the key. getBundle returns null both when the key is
     * absent and when it holds another type, and both cases throw here.
     */
    public fun requireBundle(stateBundle: Bundle, key: String): Bundle {
        val savedStates = stateBundle.getBundle(key)
        return savedStates
            ?: throw IllegalArgumentException(
                "No valid saved state was found for the key '$key'. " +
                        "It may be missing, null, or not of the expected type. " +
                        "This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
            )
    }

    public fun readDate(parcel: Parcel): Date? {
        // The writer must store -1 for a null date. A real Date at -1 ms would also read back as
        // null.
        val dateValue = parcel.readLong()
        return if (dateValue == -1L) null else Date(dateValue)
    }

    /**
     * 未读消息数
     *
     * @param count   number
     * @param context Context
     * @return true:支持角标，false：不支持角标
     */
    public fun updateHuaweiBadge(count: Int, context: Context): Boolean {
        // Returns false when there is no launcher class or the provider call throws. True only
        // means the call returned without an exception.
        try {
            val launcherClassName = getLauncherClassName(context)
            if (TextUtils.isEmpty(launcherClassName)) {
                return false
            }
            val extra = Bundle()
            extra.putString("package", context.packageName)
            extra.putString("class", launcherClassName)
            extra.putInt("badgenumber", count)
            context.getContentResolver()
                .call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, extra)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    public fun tintDrawable(drawable: Drawable, color: Int) {
        drawable.setTint(color)
    }

    public fun openSearch(context: Context) {
        context.startActivity(
            Intent(
                context,
                SearchActivity::class.java
            )
        )
    }

    public fun openLogin(context: Context) {
        context.startActivity(
            Intent(
                context,
                LoginActivity::class.java
            )
        )
    }

    /**
     * Builds an implicit intent with the app's navigation action and a navigator URI whose path is
     * exchange. setPackage limits resolution to this app, and CATEGORY_DEFAULT matches filters
     * that declare the default category. The caller must start the intent.
     */
    public fun rewardsIntent(context: Context): Intent {
        val uri = Uri.Builder().scheme("lmxsapp").authority("navigator").path("exchange").build()
        return Intent("elritix.intent.action.NAVIGATION", uri).apply {
            setPackage(context.packageName)
            addCategory(Intent.CATEGORY_DEFAULT)
        }
    }

    /**
     * Same as rewardsIntent except the path is lottery, so the path alone tells the two intents
     * apart.
     */
    public fun lotteryIntent(context: Context): Intent {
        val uri = Uri.Builder().scheme("lmxsapp").authority("navigator").path("lottery").build()
        return Intent("elritix.intent.action.NAVIGATION", uri).apply {
            setPackage(context.packageName)
            addCategory(Intent.CATEGORY_DEFAULT)
        }
    }

}
