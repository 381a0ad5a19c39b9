package app.util4

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import androidx.compose.runtime.k_2
import androidx.compose.runtime.l2_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.n0_2
import androidx.compose.runtime.r1_2
import androidx.compose.runtime.r_2
import androidx.compose.ui.platform.d2
import androidx.compose.ui.platform.e2_2
import androidx.compose.ui.platform.r0_2
import androidx.work.t_2
import app.adapter.FunctionAdapter
import app.arrays.ArrayUtils
import app.core3.ErrorHandler
import app.device.ViewBindings
import app.ui.sameauthor.ObjectFactory
import app.reflect.TypeKey
import app.repository.DataRepository
import app.tls.CommonUtils as TlsCommonUtils
import app.util6.CommonUtils
import com.moloco.sdk.internal.scheduling.b_2
import com.moloco.sdk.internal.scheduling.d
import com.moloco.sdk.publisher.MolocoInitStatus
import com.moloco.sdk.publisher.MolocoInitializationListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.b0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.u
import com.briveto.app.ui.login.LoginActivity
import com.briveto.app.ui.search.SearchActivity
import com.elritix.data.ChapterCacheLoader
import com.elritix.data.CoreDataSource
import kotlin.jvm.internal.o_2
import kotlin.jvm.internal.p_2
import kotlin.jvm.internal.w_2
import kotlin.jvm.internal.z_2
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.coroutines.e0_2
import kotlinx.coroutines.y0_2
import org.spongycastle.pqc.crypto.xmss.XMSSNode
import org.spongycastle.pqc.crypto.xmss.f_2
import org.spongycastle.pqc.crypto.xmss.h_2
import org.spongycastle.pqc.crypto.xmss.j_2
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.Serializable
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CharsetEncoder
import java.util.Collections
import java.util.Date
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

public object AppUtils {

    /**
     * Reads one value written by writeDataEntry. The tag byte selects the layout and must match
     * the tags written there exactly. Arrays carry an Int length before their elements, and a
     * negative length makes the Array constructor throw. The entry's key follows the value in the
     * stream and is not read here.
     */
    @Throws(IOException::class)
    public fun readTypedValue(input: DataInputStream, valueType: Byte): Serializable? {
        return when {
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
                    // writeDataEntry writes this marker in place of a null String element, so it
                    // comes back as null. A real string equal to the marker is also read as null.
                    if (string == "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d") {
                        null
                    } else {
                        string
                    }
                }
            }
            else -> {
                // Unknown tags cannot be skipped, because their byte length is unknown and the
                // rest of the stream could not be read.
                throw IllegalStateException("Unsupported type $valueType")
            }
        }
    }

    public fun getCharsetName(charset: Charset): String {
        return charset.name()
    }

    public fun applyRange(b: DataRepository, c: Int, n: Int, m: Int) {
        // Any other DataRepository implementation throws ClassCastException here.
        val dataSource = b as CoreDataSource
        with (dataSource.coreStore) {
            dataStore.updateRange(c, getBalance(), n, m, 0)
        }
    }

    /**
     * Whole Strings and substrings are encoded with String.toByteArray using the encoder's
     * charset, so the encoder's own error settings apply only to other CharSequence types. For
     * those, encode throws CharacterCodingException on malformed or unmappable input instead of
     * substituting. CharsetEncoder is not thread-safe, so one encoder must not be shared by
     * concurrent callers.
     */
    public fun encodeRange(encoder: CharsetEncoder, input: CharSequence, start: Int, end: Int): ByteArray {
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
                    val bytes = ByteArray(byteBuffer.remaining())
                    byteBuffer.get(bytes)
                    bytes
                }
            }
        }
    }

    /**
     * Writes a tag byte, then the value, then the key, so readers must read the value before the
     * key. Only boxed object arrays match Array<*>. Primitive arrays such as IntArray fall into
     * the first throw.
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
                if (value !is Array<*>) {
                    throw IllegalArgumentException("Unsupported value type " + value::class.simpleName)
                }
                // The exact runtime class decides the tag, so an Array<Any> that holds only Ints
                // is still rejected.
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
                output.writeInt(value.size  /* length */)
                // Null elements of numeric and Boolean arrays are written as false or zero, and on
                // reading they cannot be told apart from real values. Only String arrays keep
                // their nulls, through the marker.
                for (arrayValue in value) {
                    when(arrayType) {
                        8 -> {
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
                            val castedValue = (arrayValue as? String) ?: "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d"
                            output.writeUTF(castedValue)
                        }
                    }
                }
            }
        }
        output.writeUTF(key)
    }

    public fun launchInitCallback(
        callback: MolocoInitializationListener,
        status: MolocoInitStatus
    ) {
        val launchCallbackTask = r1_2(8, callback, status)
        val mainScope = b_2.a
        e0_2.F(b_2.a, null, null, d.a(launchCallbackTask, null), 3)
    }

    public fun loadData(
        repo: CoreDataSource,
        bookId: Int,
        chapterId: Int,
        cacheEnabled: Boolean = false
    ): io.reactivex.Single {
        val single = Single.fromCallable(ChapterCacheLoader(bookId, chapterId, repo, cacheEnabled))
            .subscribeOn(Schedulers.io())
        val lazyValue = ErrorHandler.moshiLazy
        val transformer = FunctionAdapter(y0_2(20), 16)
        return single.onErrorResumeNext(transformer)
    }

    // Float bits go into the high 32 bits, the flag into the low 32 bits.
    public fun packFloatBoolean(floatValue: Float, boolValue: Boolean): Long {
        // Example: 1.5f has bits 0x3FC00000, so (1.5f, true) packs to 0x3FC0000000000001.
        val highBits = floatValue.toBits().toLong() shl 32
        val lowBits = (if (boolValue) 1L else 0L) and 0xFFFFFFFF
        return lowBits or highBits
    }

    public fun ActivityEffect(activity: Activity, composer: l_2, changed: Int) {
        val composerImpl = composer as r_2
        composerImpl.W(-726701488)
        var dirty = changed
        // When neither bit of 0b0110 is set, the change state of activity is worked out here:
        // 0b0100 if composerImpl.f reports a change, otherwise 0b0010.
        if ((changed and 0b0110 == 0)) {
            dirty = changed or if (composerImpl.f(activity)) 0b0100 else 0b0010
        }
        if (dirty and 0b0011 == 0b0010 && composerImpl.z()) {
            composerImpl.P()
        } else {
            val value = ((composerImpl.j(r0_2.p) as d2 as e2_2).a as l2_2).value as Boolean
            composerImpl.V(-1598618285)
            val invalid = composerImpl.g(value) or composerImpl.f(activity)
            var rememberedValue = composerImpl.J()
            // The effect is rebuilt when value or activity changed, or when nothing was remembered
            // yet.
            if (invalid || rememberedValue === k_2.a) {
                rememberedValue = u.a(value, activity, null)
                composerImpl.e0(rememberedValue)
            }
            val lifecycleEffect = rememberedValue as Function2<Any?, Any?, Any?>
            composerImpl.q(false)
            androidx.compose.runtime.c_2.d(composerImpl, value, lifecycleEffect)
        }
        val endRestartGroup = composerImpl.s()
        if (endRestartGroup != null) {
            // The restart lambda reruns with the original changed flags, not dirty.
            endRestartGroup.d = b0(activity, changed, 0)
        }
    }

    /**
     * Returns an empty string when the package has no launch intent or the intent has no
     * component.
     */
    public fun getLauncherClassName(context: Context): String {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())?.getComponent()?.className
            ?: ""
    }

    /**
     * Layout is the short -21521, the version short 1, an Int entry count, then one writeDataEntry
     * record per entry.
     */
    public fun serializeData(data: androidx.work.Data): ByteArray {
        return try {
            val result = ByteArrayOutputStream()
            DataOutputStream(result).use { output ->
                output.writeShort(-21521)
                output.writeShort(1)
                output.writeInt(data.a.size)
                for ((key, value) in data.a.entries) {
                    writeDataEntry(output, key as String, value)
                }
                output.flush()
                // The limit is checked only after everything has been written to memory. The
                // IllegalStateException from check is not an IOException, so it leaves this method
                // instead of yielding the empty array.
                check(output.size() <= 10240) {
                    "Data cannot occupy more than 10240 bytes when serialized"
                }
            }
            result.toByteArray()
        } catch (e: IOException) {
            t_2.a()
            ByteArray(0)
        }
    }

    /**
     * Negative counts and a null context are ignored. Huawei and Honor devices, or any device with
     * an EMUI version property, are checked first and go to updateHuaweiBadge. After that,
     * Samsung, Vivo and Lenovo/ZUK each get their own broadcast or provider call. Other devices
     * get nothing, and failures are only printed.
     */
    public fun updateBadgeCount(count: Int, context: Context?) {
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
        if (!TextUtils.isEmpty(ViewBindings.getSystemProperty("ro.build.version.emui"))) {
            updateHuaweiBadge(count, context)
            return
        }
        if (manufacturer.equals("SAMSUNG", ignoreCase = true)
            || brand.equals("SAMSUNG", ignoreCase = true)
        ) {
            try {
                val launcherClassName = getLauncherClassName(context)
                // Without a launcher activity the intent has no class name to carry, so nothing is
                // sent.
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
                || !TextUtils.isEmpty(ViewBindings.getSystemProperty("ro.vivo.os.version"))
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
     * Folds keys.size nodes into one by hashing neighbouring pairs, level by level. Example with 5
     * nodes: pairs (0,1) and (2,3) go to slots 0 and 1, and node 4 moves to slot 2. The 3 nodes
     * left give one pair plus a moved node, and those 2 give the single node returned from slot 0.
     */
    public fun buildXmssTree(
        params: h_2,
        rootSeed: kotlinx.serialization.json.internal.o_2,
        address: f_2
    ): XMSSNode {
        var len: Int = params.a.d
        val keys: Array<ByteArray> = ArrayUtils.cloneArrays(rootSeed.a as Array<ByteArray>)
        val treeNodes: Array<XMSSNode> = Array(keys.size) { XMSSNode(0, keys[it]) }
        val initialAddress = org.spongycastle.pqc.crypto.xmss.e_2(0)
        initialAddress.c = address.a
        initialAddress.b = address.b
        initialAddress.e = address.e
        // The field later read into treeHeight starts at 0 and is raised by one after each level.
        initialAddress.f = 0
        initialAddress.g = address.g
        initialAddress.d = address.d
        var proc: f_2 = f_2(initialAddress)
        while (len > 1) {
            var offsetIdx = 0
            var keyAndMask = 0
            var treeAddress = 0L
            var half = 0.0
            var treeHeight = 0
            var lTreeAddress = 0
            var layerAddress = 0
            while (true) {
                keyAndMask = proc.d
                treeAddress = proc.b
                half = (len / 2).toDouble()
                val pairCount: Int = Math.floor(half).toInt()
                treeHeight = proc.f
                lTreeAddress = proc.e
                layerAddress = proc.a
                if (offsetIdx >= pairCount) {
                    break
                }
                val withAddressLevel = org.spongycastle.pqc.crypto.xmss.e_2(0)
                withAddressLevel.c = layerAddress
                withAddressLevel.b = treeAddress
                withAddressLevel.e = lTreeAddress
                withAddressLevel.f = treeHeight
                withAddressLevel.g = offsetIdx
                withAddressLevel.d = keyAndMask
                proc = f_2(withAddressLevel)
                val lefIndex: Int = offsetIdx * 2
                // Writing slot offsetIdx never overwrites a slot still to be read, since the next
                // reads start at 2*(offsetIdx+1).
                treeNodes[offsetIdx] = hashNodes(
                    params,
                    treeNodes[lefIndex],
                    treeNodes[lefIndex + 1],
                    proc
                )
                offsetIdx++
            }
            if (len % 2 == 1) {
                // With an odd count the last node has no partner. It is carried unchanged to the
                // next level, right after the hashed pairs.
                treeNodes[Math.floor(half).toInt()] = treeNodes[len - 1]
            }
            len = Math.ceil(len / 2.0).toInt()
            val withAddressLayer = org.spongycastle.pqc.crypto.xmss.e_2(0)
            withAddressLayer.c = layerAddress
            withAddressLayer.b = treeAddress
            withAddressLayer.e = lTreeAddress
            withAddressLayer.f = treeHeight + 1
            // The index field keeps the value from the last pair of this level. It is overwritten
            // before each hash on the next level.
            withAddressLayer.g = proc.g
            withAddressLayer.d = keyAndMask
            proc = f_2(withAddressLayer)
        }
        return treeNodes[0]
    }

    public fun createWeightAdjustedTypeface(
        configuration: Configuration,
        baseFont: Typeface?
    ): Typeface? {
        // Int.MAX_VALUE is Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED. Null is returned below
        // API 31, when the adjustment is undefined or zero, or when baseFont is null. Example:
        // weight 400 with adjustment 300 gives 700, and results are kept within 1..1000.
        return if (Build.VERSION.SDK_INT >= /* S= */ 31 && (configuration.fontWeightAdjustment != Int.MAX_VALUE
                    && (configuration.fontWeightAdjustment != 0 && baseFont != null))
        ) {
            // Calculate new weight by adding the font weight adjustment
            val newWeight =
                TlsCommonUtils.clamp(
                    baseFont.weight + configuration.fontWeightAdjustment,
                    1,
                    1000
                )
            val italic = baseFont.isItalic
            Typeface.create(baseFont, newWeight, italic)
        } else {
            null
        }
    }

    public fun requireBundle(stateBundle: Bundle, key: String): Bundle {
        // getBundle returns null both when the key is missing and when its value is not a Bundle,
        // and both cases throw here.
        val savedStates = stateBundle.getBundle(key)
        return savedStates
            ?: throw IllegalArgumentException(
                "No valid saved state was found for the key '$key'. " +
                        "It may be missing, null, or not of the expected type. " +
                        "This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
            )
    }

    public fun createClientPlugin(
        name: String,
        createConfiguration: () -> Any,
        body: (Any) -> Unit
    ): io.ktor.client.plugins.api.c_2 {
        val plugin = io.ktor.client.plugins.api.c_2()
        plugin.a = createConfiguration
        plugin.b = body
        val f = o_2.a(io.ktor.client.plugins.api.d_2::class.java)
        var t: z_2? = null
        // If building the reflected type fails, t stays null and the key is built from the class
        // alone.
        try {
            val companion = KTypeProjection.Companion
            val container = o_2.a(io.ktor.client.plugins.api.c_2::class.java)
            val variance = KVariance.INVARIANT
            val typeParameter = w_2(container, variance)
            o_2.c(typeParameter, o_2.d(Any::class.java))
            t = o_2.e(
                io.ktor.client.plugins.api.d_2::class.java,
                companion.invariant(p_2.b(typeParameter, Collections.EMPTY_LIST, false))
            )
        } catch (e: Throwable) {
            // the key is then built without a type
        }
        val key = TypeKey(f, t)
        plugin.c = io.ktor.util.a_2(name, key)
        return plugin
    }

    public fun createSimplePlugin(
        name: String,
        body: (Any) -> Unit
    ): io.ktor.client.plugins.api.c_2 =
        createClientPlugin(name, ObjectFactory(14), body)

    public fun loginIntent(context: Context): Intent {
        return Intent(context, LoginActivity::class.java)
    }

    /**
     * Both nodes must be non-null and of equal height, and the result keeps that same height.
     * Three hashes of the public seed yield the key, the left mask and the right mask, in that
     * order, with the address field d set to 0, 1 and 2 in turn.
     */
    public fun hashNodes(
        params: h_2,
        left: XMSSNode?,
        right: XMSSNode?,
        rel: j_2
    ): XMSSNode {
        var rel = rel
        if (left == null) {
            throw NullPointerException("left == null")
        }
        if (right == null) {
            throw NullPointerException("right == null")
        }
        if (left.height != right.height) {
            throw IllegalStateException("height of both nodes must be equal")
        }
        val publicSeed: ByteArray = params.d
        val hashFunctions: n0_2 = params.b
        val keyAndMask: ByteArray = ArrayUtils.cloneArray(publicSeed)
        if (rel is f_2) {
            val withADRS = rel
            val builder = org.spongycastle.pqc.crypto.xmss.e_2(0)
            builder.c = withADRS.a
            builder.b = withADRS.b
            builder.e = withADRS.e
            builder.f = withADRS.f
            builder.g = withADRS.g
            builder.d = 0
            rel = f_2(builder)
        } else if (rel is org.spongycastle.pqc.crypto.xmss.d_2) {
            val withADRS1 = rel
            val builder = org.spongycastle.pqc.crypto.xmss.c_2()
            builder.c = withADRS1.a
            builder.b = withADRS1.b
            builder.e = withADRS1.e
            builder.f = withADRS1.f
            builder.d = 0
            rel = org.spongycastle.pqc.crypto.xmss.d_2(
                builder
            )
        }
        val key: ByteArray = hashFunctions.c(keyAndMask, rel.a())
        if (rel is f_2) {
            val withADRS2 = rel
            val builder = org.spongycastle.pqc.crypto.xmss.e_2(0)
            builder.c = withADRS2.a
            builder.b = withADRS2.b
            builder.e = withADRS2.e
            builder.f = withADRS2.f
            builder.g = withADRS2.g
            builder.d = 1
            rel = f_2(builder)
        } else if (rel is org.spongycastle.pqc.crypto.xmss.d_2) {
            val withADRS3 = rel
            val builder = org.spongycastle.pqc.crypto.xmss.c_2()
            builder.c = withADRS3.a
            builder.b = withADRS3.b
            builder.e = withADRS3.e
            builder.f = withADRS3.f
            builder.d = 1
            rel = org.spongycastle.pqc.crypto.xmss.d_2(
                builder
            )
        }
        val bitmaskLeft: ByteArray = hashFunctions.c(keyAndMask, rel.a())
        if (rel is f_2) {
            val withADRS4 = rel
            val builder = org.spongycastle.pqc.crypto.xmss.e_2(0)
            builder.c = withADRS4.a
            builder.b = withADRS4.b
            builder.e = withADRS4.e
            builder.f = withADRS4.f
            builder.g = withADRS4.g
            builder.d = 2
            rel = f_2(builder)
        } else if (rel is org.spongycastle.pqc.crypto.xmss.d_2) {
            val withADRS5 = rel
            val builder = org.spongycastle.pqc.crypto.xmss.c_2()
            builder.c = withADRS5.a
            builder.b = withADRS5.b
            builder.e = withADRS5.e
            builder.f = withADRS5.f
            builder.d = 2
            rel = org.spongycastle.pqc.crypto.xmss.d_2(
                builder
            )
        }
        val bitmaskRight: ByteArray = hashFunctions.c(keyAndMask, rel.a())
        val n: Int = params.a.b
        val concat = ByteArray(2 * n)
        var i = 0
        while (i < n) {
            // Both node values must hold at least n bytes, or indexing throws before the length
            // checks below.
            concat[i] = (left.value[i].toInt() xor bitmaskLeft[i].toInt()).toByte()
            i++
        }
        i = 0
        while (i < n) {
            concat[i + n] = (right.value[i].toInt() xor bitmaskRight[i].toInt()).toByte()
            i++
        }
        if (key.size != hashFunctions.b) {
            throw IllegalArgumentException("wrong key length")
        }
        // concat is 2*n bytes long, so this passes only when n from params equals hashFunctions.b.
        if (concat.size != hashFunctions.b * 2) {
            throw IllegalArgumentException("wrong in length")
        }
        return XMSSNode(left.height, hashFunctions.i(key, 1, concat))
    }

    public fun readDate(parcel: Parcel): Date? {
        val dateValue = parcel.readLong()
        // -1 stands for null, so a Date at exactly -1 ms is read back as null.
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
        // Returns false when there is no launcher activity or the provider call throws. True means
        // only that the call returned.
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

    public fun lotteryIntent(context: Context): Intent {
        val uri = Uri.Builder().scheme("lmxsapp").authority("navigator").path("lottery").build()
        return Intent("elritix.intent.action.NAVIGATION", uri).apply {
            // setPackage limits resolution of this implicit intent to this app's own components.
            setPackage(context.packageName)
            addCategory(Intent.CATEGORY_DEFAULT)
        }
    }

    public fun safeAdd(x: Int, y: Int): Int {
        // The sum is exact in Long. For Int.MAX_VALUE + 1 it is 2147483648, toInt gives
        // -2147483648, and noOverflow is false.
        val result = x.toLong() + y
        val resultInt = result.toInt()
        val noOverflow = result == resultInt.toLong()
        CommonUtils.checkIntOverflow(x, y, "checkedAdd", noOverflow)

        return resultInt
    }

}
