package util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Build
import android.view.Window
import androidx.compose.foundation.layout.p_2
import androidx.compose.foundation.layout.t0_2
import androidx.compose.foundation.layout.y0_2
import androidx.compose.material.g4_2
import androidx.compose.material.x1_2
import androidx.compose.ui.platform.a1_2
import androidx.compose.ui.platform.r0_2
import androidx.compose.ui.platform.y1_2
import androidx.compose.ui.unit.LayoutDirection
import com.obvevel.app.R
import com.briveto.app.ui.feedback.preview.PreviewActivity
import com.elritix.data.BookRepositoryHolder
import com.elritix.data.DelegatingOperator
import com.elritix.data.SwitchMapper
import io.reactivex.BackpressureStrategy
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Calendar
import java.util.Formatter
import java.util.Random
import java.util.TimeZone
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlin.math.floor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import io.reactivex.schedulers.Schedulers

abstract class CommonUtils {

    companion object {

        @JvmStatic
        fun runTracedFuture(
            tracer: androidx.work.t_2,
            label: String,
            executor: androidx.appcompat.app.r_2,
            block: () -> Any?
        ): androidx.work.t_2 {
            val state = androidx.lifecycle.MutableLiveData(androidx.work.t_2.e)
            val future = androidx.concurrent.futures.m.e(
                androidx.work.x_2(
                    executor,
                    tracer,
                    label,
                    block,
                    state
                )
            )
            return androidx.work.t_2()
        }

        /** Calculate the MD5 value and return a string */
        @JvmStatic
        fun md5Hex(s: String): String {
            try {
                // Create MD5 Algorithm Object
                val md5 = MessageDigest.getInstance("MD5")
                //Convert string to byte array
                val inputData = s.toByteArray()
                // Update byte array
                md5.update(inputData)
                // Calculate
                val bytes = md5.digest()
                // Process the calculation results
                val sb = StringBuffer()
                for (i in bytes.indices) {
                    sb.append(Integer.toHexString(0xFF and bytes[i].toInt()))
                }
                return sb.toString()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            return ""
        }

        @JvmStatic
        fun isToday(timeMillis: Long): Boolean {
            // Uses the device default time zone, unlike the GMT+8 helpers in this class, so the
            // same instant can count as today here and not there.
            val itemCalendar = Calendar.getInstance()
            itemCalendar.timeInMillis = timeMillis

            val itemYear = itemCalendar.get(Calendar.YEAR)
            val itemMonth = itemCalendar.get(Calendar.MONTH)
            val itemDay = itemCalendar.get(Calendar.DAY_OF_MONTH)

            val todayCalendar = Calendar.getInstance()
            todayCalendar.timeInMillis = System.currentTimeMillis()

            val todayYear = todayCalendar.get(Calendar.YEAR)
            val todayMonth = todayCalendar.get(Calendar.MONTH)
            val todayDay = todayCalendar.get(Calendar.DAY_OF_MONTH)

            return itemYear == todayYear && itemMonth == todayMonth && itemDay == todayDay
        }

        // A null context, or an Activity that is finishing or destroyed, counts as destroyed;
        // wrappers are unwrapped to their base context.
        @JvmStatic
        fun isActivityDestroyed(context: Context?): Boolean {
            if (context == null) {
                return true
            }
            if (context !is Activity) {
                // A non-Activity context with no Activity anywhere in its wrapper chain, such as
                // the application context, counts as not destroyed.
                val wrapper = context as? ContextWrapper
                if (wrapper != null) {
                    val baseContext = wrapper.baseContext
                    if (baseContext != null) {
                        return isActivityDestroyed(baseContext)
                    }
                }
                return false
            }
            if (context.isFinishing) {
                return true
            }
            return context.isDestroyed
        }

        @JvmStatic
        fun isSameDayGmt8(timeMillis1: Long, timeMillis: Long): Boolean {
            // 如果两个时间差超过24小时，不可能是同一天
            if (Math.abs(timeMillis1 - timeMillis) >= 86400000L) {
                return false
            }

            // 创建GMT+8时区的Calendar实例
            val tz = TimeZone.getTimeZone("GMT+8")

            // 创建第一个时间点的Calendar
            val cal1 = Calendar.getInstance(tz)
            cal1.timeInMillis = timeMillis1

            // 创建第二个时间点的Calendar
            val cal2 = Calendar.getInstance(tz)
            cal2.timeInMillis = timeMillis

            // 比较月中的日是否相同
            return cal1[Calendar.DAY_OF_MONTH] == cal2[Calendar.DAY_OF_MONTH]

        }

        @JvmStatic
        fun primitiveSerialDescriptor(serialName: String): yq.e1_2 {
            val kind = wq.e_2.j
            // The blank check runs before the scan, so a blank name fails with this message even
            // if it would also clash.
            if (serialName.isBlank()) throw IllegalArgumentException("Blank serial names are prohibited")
            // Serial names must not clash with an already registered built-in serializer
            @Suppress("UNCHECKED_CAST")
            for (serializer in (yq.f1_2.a.values as Collection<KSerializer<*>>)) {
                if (serialName == serializer.descriptor.h()) {
                    throw IllegalArgumentException(
                        a.b_2.y(
                            "\n                The name of serial descriptor should uniquely identify associated serializer.\n                For serial name ",
                            serialName,
                            " there already exists "
                        ).append(serializer.javaClass.kotlin.simpleName)
                            .append(".\n                Please refer to SerialDescriptor documentation for additional information.\n            ")
                            .toString().trimIndent()
                    )
                }
            }
            return yq.e1_2(serialName, kind)
        }

        @JvmStatic
        fun buildClassSerialDescriptor(
            serialName: String,
            vararg typeParameters: SerialDescriptor,
            builderAction: wq.a_2.() -> Unit
        ): wq.g_2 {
            if (serialName.isBlank()) throw IllegalArgumentException("Blank serial names are prohibited")
            // The builder action runs before the element count is read from sdBuilder.c, so
            // elements added inside it are counted.
            val sdBuilder = wq.a_2(serialName)
            sdBuilder.builderAction()
            return wq.g_2(
                serialName,
                wq.j_2.b,
                sdBuilder.c.size,
                typeParameters.toList(),
                sdBuilder
            )
        }

        @JvmStatic
        fun buildSerialDescriptor(
            serialName: String,
            kind: mr.d_2,
            vararg typeParameters: SerialDescriptor,
            builder: wq.a_2.() -> Unit
        ): wq.g_2 {
            if (serialName.isBlank()) throw IllegalArgumentException("Blank serial names are prohibited")
            // CLASS descriptors must come from buildClassSerialDescriptor, which fixes the kind to
            // wq.j_2.b.
            if (kind.equals(wq.j_2.b))
                throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
            val sdBuilder = wq.a_2(serialName)
            sdBuilder.builder()
            return wq.g_2(
                serialName,
                kind,
                sdBuilder.c.size,
                typeParameters.toList(),
                sdBuilder
            )
        }

        @JvmStatic
        fun closeResource(resource: AutoCloseable?, exception: Throwable?) {
            if (resource == null) return
            // With a pending exception, a throwable from closing is attached to it as suppressed
            // instead of replacing it, so the first failure is the one that propagates.
            if (exception != null) {
                try {
                    j1.d_2.w(resource)
                } catch (closeException: Throwable) {
                    exception.addSuppressed(closeException)
                }
            } else {
                when (resource) {
                    is AutoCloseable -> resource.close()
                    is ExecutorService -> {
                        if (resource !== ForkJoinPool.commonPool()) {
                            var shutdownCompleted = resource.isTerminated
                            if (!shutdownCompleted) {
                                resource.shutdown()
                                var interrupted = false
                                while (true) {
                                    try {
                                        if (resource.awaitTermination(1, TimeUnit.DAYS)) {
                                            shutdownCompleted = true
                                            break
                                        }
                                        continue
                                    } catch (interruptedException: InterruptedException) {
                                        if (!interrupted) {
                                            resource.shutdownNow()
                                            interrupted = true
                                        }
                                    }
                                }
                                if (interrupted) Thread.currentThread().interrupt()
                            }
                        }
                    }

                    is TypedArray -> resource.recycle()
                    is MediaMetadataRetriever -> resource.release()
                    is MediaDrm -> resource.release()
                    else -> throw IllegalArgumentException()
                }
            }
        }

        @JvmStatic
        fun buildSerialDescriptor(
            serialName: String,
            kind: mr.d_2,
            vararg typeParameters: SerialDescriptor
        ): wq.g_2 {
            // With no builder action the descriptor has zero elements.
            return buildSerialDescriptor(serialName, kind, *typeParameters) {}
        }

        // Looks the curve name up in each registry of named curves in turn
        @JvmStatic
        fun getNamedCurve(name: String): ns.i_2? {
            var oid: yr.k_2?
            var ecP: ns.i_2? = null
            // Registries are tried in a fixed order and the first one that resolves the name wins,
            // so reordering them can change which parameters a name maps to. Returns null when
            // none knows the name.
            oid = ns.f_2.a[org.spongycastle.util.g_2.c(name)] as yr.k_2?
            if (oid != null) {
                val ecDomainParameters = ns.f_2.b[oid] as ns.j_2?
                if (ecDomainParameters != null) {
                    ecP = ecDomainParameters.b()
                }
            }
            if (ecP == null) {
                oid = hs.d_2.a[org.spongycastle.util.g_2.c(name)] as yr.k_2?
                if (oid != null) {
                    ecP = hs.d_2.d(oid)
                }
            }
            if (ecP == null) {
                // This registry is looked up with g_2.e instead of g_2.c on the name.
                oid = ds.a_2.a[org.spongycastle.util.g_2.e(name)] as yr.k_2?
                if (oid != null) {
                    ecP = hs.d_2.d(oid)
                }
            }
            if (ecP == null) {
                oid = `is`.a_2.a[org.spongycastle.util.g_2.c(name)] as yr.k_2?
                if (oid != null) {
                    val ecDomainParameters = `is`.a_2.b[oid] as ns.j_2?
                    if (ecDomainParameters != null) {
                        ecP = ecDomainParameters.b()
                    }
                }
            }
            if (ecP == null) {
                oid = zr.a_2.a[org.spongycastle.util.g_2.c(name)] as yr.k_2?
                if (oid != null) {
                    val ecDomainParameters = zr.a_2.b[oid] as ns.j_2?
                    if (ecDomainParameters != null) {
                        ecP = ecDomainParameters.b()
                    }
                }
            }
            if (ecP == null) {
                oid = cs.b_2.a[org.spongycastle.util.g_2.c(name)] as yr.k_2?
                if (oid != null) {
                    val ecDomainParameters = cs.b_2.b[oid] as ns.j_2?
                    if (ecDomainParameters != null) {
                        ecP = ecDomainParameters.b()
                    }
                }
            }
            return ecP
        }

        @JvmStatic
        fun createFileIfMissing(file: File): Boolean {
            // Returns true only when a regular file is at this path afterwards; an existing
            // directory, a path with no parent, a parent that is not or cannot be made a
            // directory, or an IOException all give false.
            if (file.exists()) {
                if (file.isFile) {
                    return true
                } else {
                    return false
                }
            } else {
                val parentFile = file.parentFile
                if (parentFile != null) {
                    if (if (parentFile.exists()) parentFile.isDirectory else parentFile.mkdirs()) {
                        try {
                            // createNewFile returns false if the file appeared after the exists
                            // check above.
                            return file.createNewFile()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun createFontFamilyResolver(context: Context): androidx.compose.ui.text.font.l_2 {
            val loader = androidx.compose.ui.text.font.a_2(context, 0)
            // fontWeightAdjustment exists only from API 31; 0 means no adjustment on older
            // releases.
            val fontWeightAdjustment = if (Build.VERSION.SDK_INT >= 31) {
                context.resources.configuration.fontWeightAdjustment
            } else {
                0
            }
            val platformFontLoader = androidx.compose.ui.text.font.b_2(fontWeightAdjustment)
            return androidx.compose.ui.text.font.l_2(loader, platformFontLoader)
        }

        @JvmStatic
        fun formatRelativeTime(unixTime: Long, context: Context): String {
            val currentTime = System.currentTimeMillis()
            // unixTime is in seconds while the clock is in millis. A time in the future gives a
            // negative diff and falls into the first branch.
            val diff = (currentTime - unixTime * 1000) / 1000 // 总秒差

            return when {
                diff < 60L -> context.getString(R.string.relative_time_latest)
                diff < 60L * 60 -> {
                    val minutes = diff / 60
                    "$minutes ${context.getString(R.string.relative_time_minutes)}"
                }

                diff < 60L * 60 * 24 -> {
                    val hours = diff / 3600
                    "$hours ${context.getString(R.string.relative_time_hours)}"
                }

                diff < 60L * 60 * 24 * 7 -> {
                    val days = diff / 86400
                    "$days ${context.getString(R.string.relative_time_days)}"
                }

                diff < 60L * 60 * 24 * 30 -> {
                    // This branch covers 7 to 29 days, so it reports 1 to 4 weeks; 7200 seconds
                    // earlier, for comparison, gives "2" with the hours string.
                    val weeks = diff / (86400 * 7)
                    "$weeks ${context.getString(R.string.relative_time_weeks)}"
                }

                // a month counts as 30 days and a year as 12 such months
                diff < 60L * 60 * 24 * 30 * 12 -> {
                    val months = diff / (86400 * 30)
                    "$months ${context.getString(R.string.relative_time_months)}"
                }

                else -> {
                    val years = diff / (86400 * 30 * 12)
                    "$years ${context.getString(R.string.relative_time_years)}"
                }
            }
        }

        @JvmStatic
        fun formatDuration(duration: Long, format: String): String {
            // duration is in seconds. 90061 splits into 1 day, 1 hour, 1 minute and 1 second; a
            // negative duration leaves days, hours and minutes at 0 and passes the negative
            // seconds through.
            var seconds = duration
            var days = 0
            if (seconds >= 86400L) {
                days = (seconds / 86400L).toInt()
                seconds -= (86400 * days).toLong()
            }

            var hours = 0L
            if (seconds >= 3600L) {
                hours = seconds / 3600L
                seconds -= 3600L * hours
            }

            var minutes = 0L
            if (seconds >= 60L) {
                minutes = seconds / 60L
                seconds -= 60L * minutes
            }

            val b = StringBuilder(11)
            // Arguments are passed in the order days (Int), hours, minutes, seconds (Long); format
            // must consume them in that order or by explicit index. The builder's capacity of 11
            // only sizes it initially, and it grows as needed.
            val f = Formatter(b).format(format, days, hours, minutes, seconds)
            val result = f.toString()
            f.close()
            return result
        }

        @JvmStatic
        fun startPreviewActivity(context: Context, thumb: Array<String>, position: Int?) {
            val intent = Intent(context, PreviewActivity::class.java)
            // Receivers read these exact keys; a null position is stored as a null extra.
            intent.putExtra("thumb", thumb)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }

        @JvmStatic
        fun observePages(
            bookRepository: BookRepositoryHolder,
            appPage: String,
            mask: Int
        ): io.reactivex.internal.operators.flowable.f0_2 {
            // bit 4 of the mask leaves the page size unset
            val pageSize: Int? = if ((mask and 4) != 0) null else 6
            val source = np.e_2.b(
                androidx.credentials.playservices.c_2(null, bookRepository, appPage, pageSize),
                BackpressureStrategy.BUFFER
            ).subscribeOn(Schedulers.io())
            val mapper = DelegatingOperator(SwitchMapper(26), 11)
            return source.map(mapper)
        }

        @JvmStatic
        fun skipWhitespace(text: io.ktor.http.cio.internals.c_2, range: io.ktor.http.cio.internals.g_2) {
            var i = range.a_5
            val l = range.b
            // Advances range.a_5 past a run of whitespace, never beyond range.b; an empty range or
            // a non-whitespace first char leaves range unchanged.
            if (i < l) {
                if (!text[i].isWhitespace()) {
                    return
                }
                i++

                while (i < l && text[i].isWhitespace()) {
                    i++
                }

                range.a_5 = i
            }
        }

        @JvmStatic
        fun findNextWhitespace(text: io.ktor.http.cio.internals.c_2, range: io.ktor.http.cio.internals.g_2): Int {
            // Returns the index of the first whitespace at or after range.a_5, or range.b when
            // there is none; range itself is never modified.
            var i = range.a_5
            val l = range.b
            if (i < l) {
                if (!text[i].isWhitespace()) {
                    i++

                    while (i < l && !text[i].isWhitespace()) {
                        i++
                    }

                    return i
                }
            }
            return i
        }

        @JvmStatic
        fun startOfDayGmt8(timeMillis: Long): Long {
            // 创建一个 GMT+8 的 Calendar 实例
            val tz = TimeZone.getTimeZone("GMT+8")
            val cal = Calendar.getInstance(tz)

            // 设置时间为输入的时间
            cal.timeInMillis = timeMillis

            // 将小时、分钟、秒和毫秒设置为 0
            cal[Calendar.HOUR_OF_DAY] = 0
            cal[Calendar.MINUTE] = 0
            cal[Calendar.SECOND] = 0
            cal[Calendar.MILLISECOND] = 0

            // 返回当前日期开始的时间（GMT+8 时区）
            return cal.timeInMillis
        }

        @JvmStatic
        fun loadClassOrNull(className: String): Class<*>? {
            // When CrashShieldHandler.isObjectCrashing reports true for this class, null is returned without any lookup. A
            // missing class gives null quietly; any other throwable is passed to CrashShieldHandler.handleThrowable and also
            // gives null.
            if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(CommonUtils::class.java)) return null
            try {
                return Class.forName(className)
            } catch (e: ClassNotFoundException) {
                return null
            } catch (t: Throwable) {
                com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(t, CommonUtils::class.java)
                return null
            }
        }

        @JvmStatic
        fun findDeclaredMethod(
            clazz: Class<*>,
            methodName: String,
            vararg args: Class<*>
        ): Method? {
            if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(CommonUtils::class.java)) return null
            try {
                return clazz.getDeclaredMethod(methodName, *args)
            } catch (e: NoSuchMethodException) {
                return null
            } catch (t: Throwable) {
                com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(t, CommonUtils::class.java)
                return null
            }
        }

        @JvmStatic
        fun findPublicMethod(
            clazz: Class<*>,
            methodName: String,
            vararg args: Class<*>
        ): Method? {
            if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(CommonUtils::class.java)) return null
            try {
                return clazz.getMethod(methodName, *args)
            } catch (e: NoSuchMethodException) {
                return null
            } catch (t: Throwable) {
                com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(t, CommonUtils::class.java)
                return null
            }
        }

        @JvmStatic
        fun invokeMethod(clazz: Class<*>, obj: Any?, method: Method, vararg args: Any?): Any? {
            if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(CommonUtils::class.java)) return null
            try {
                // obj is cast to clazz before invoking, so a mismatched instance fails in the
                // outer handler and is reported through CrashShieldHandler.handleThrowable; a null obj invokes the method
                // with no receiver.
                val resultObj = obj?.let { clazz.cast(it) }
                try {
                    return method.invoke(resultObj, *args)
                } catch (e: IllegalAccessException) {
                    return null
                } catch (e: InvocationTargetException) {
                    return null
                }
            } catch (t: Throwable) {
                com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(t, CommonUtils::class.java)
                return null
            }
        }

        @JvmStatic
        fun readIntBe(start: Int, bb: ByteArray): Int {
            // The first byte is not masked: its sign extension is shifted out, and its top bit
            // becomes the sign of the result, so bytes 80 00 00 01 read as -2147483647. Needs four
            // bytes from start or it throws ArrayIndexOutOfBoundsException.
            var ret: Int = bb[start].toInt() shl 24

            ret = ret or ((bb[start + 1].toInt() and 0xff) shl 16)

            ret = ret or ((bb[start + 2].toInt() and 0xff) shl 8)

            ret = ret or (bb[start + 3].toInt() and 0xff)

            return ret
        }

        @JvmStatic
        fun writeIntBe(v: Int, start: Int, bb: ByteArray) {
            // toByte keeps only the low 8 bits of each shifted value, so no masking is needed when
            // writing.
            bb[start] = (v ushr 24).toByte()

            bb[start + 1] = (v ushr 16).toByte()

            bb[start + 2] = (v ushr 8).toByte()

            bb[start + 3] = v.toByte()

        }

        @JvmStatic
        fun readIntLe(start: Int, bb: ByteArray): Int {
            // Little-endian: byte at start is least significant. Only the last byte is left
            // unmasked, since it carries the sign.
            var ret = bb[start].toInt() and 0xff

            ret = ret or ((bb[start + 1].toInt() and 0xff) shl 8)

            ret = ret or ((bb[start + 2].toInt() and 0xff) shl 16)

            ret = ret or (bb[start + 3].toInt() shl 24)

            return ret
        }

        @JvmStatic
        fun readLongLe(start: Int, bb: ByteArray): Long {
            // Both halves are masked to 32 bits so a negative low int cannot sign-extend into the
            // high half; a low int of -1 contributes 0x00000000FFFFFFFF. Reads eight bytes from
            // start.
            return readIntLe(start, bb).toLong() and 0xFFFFFFFFL or
                    ((readIntLe(start + 4, bb).toLong() and 0xFFFFFFFFL) shl 32)
        }

        @JvmStatic
        fun writeLongBe(start: Int, v: Long, bb: ByteArray) {
            // Big-endian: the high 32 bits go to start..start+3 and the low 32 bits to
            // start+4..start+7.
            val ms = (v ushr 32).toInt()
            writeIntBe(ms, start, bb)
            val ls = (v and 0xffffffffL).toInt()
            writeIntBe(ls, start + 4, bb)
        }

        @JvmStatic
        fun writeIntLe(v: Int, start: Int, bb: ByteArray) {
            bb[start] = v.toByte()

            bb[start + 1] = (v ushr 8).toByte()

            bb[start + 2] = (v ushr 16).toByte()

            bb[start + 3] = (v ushr 24).toByte()
        }

        @JvmStatic
        fun toJsonList(moshi: com.squareup.moshi.Moshi, clazz: Class<*>, json: List<*>): String {
            return moshi.b<List<*>>(
                com.squareup.moshi.Types.newParameterizedType(
                    List::class.java,
                    clazz
                ),
                com.squareup.moshi.internal.Util.NO_ANNOTATIONS,
                null
            )
                .d(json)
        }

        @JvmStatic
        fun fromJsonList(moshi: com.squareup.moshi.Moshi, clazz: Class<*>, json: String): List<*>? {
            return moshi.b<List<*>>(
                com.squareup.moshi.Types.newParameterizedType(
                    List::class.java,
                    clazz
                ),
                com.squareup.moshi.internal.Util.NO_ANNOTATIONS,
                null
            )
                .b(json) as List<*>?
        }

        // Five stars (full, partly filled or empty) followed by the rating as text
        @JvmStatic
        fun DrawDigits(
            value: Float,
            size: Float,
            colorStar: Long,
            colorStarHalf: Long,
            textSize: Int,
            modifier: androidx.compose.ui.m?,
            composer: androidx.compose.runtime.l_2?,
            changed: Int
        ) {
            var currentModifier = modifier
            val composerImpl = composer as androidx.compose.runtime.r_2
            composerImpl.W(-293854230)
            val dirty = changed or (if (composerImpl.c(value)) 4 else 2) or
                    (if (composerImpl.c(size)) 256 else 128) or
                    (if (composerImpl.e(colorStar)) 2048 else 1024) or
                    (if (composerImpl.e(colorStarHalf)) 16384 else 8192) or
                    (if (composerImpl.d(textSize)) 131072 else 65536) or 0x180000
            if ((0x92493 and dirty) != 599186 || !composerImpl.z()) {
                // Stars 1..digit are full in colorStar; star digit + 1 gets the partial drawing
                // only when fraction is 1 to 9; the rest are drawn in colorStarHalf. A value of 5
                // or more fills all five.
                val digit = floor(value).toInt()
                // fraction is c_2.b(10 * value) minus ten times the whole part, leaving the tenths
                // that select a partial star.
                val fraction = iq.c_2.b(10.0f * value) - digit * 10
                val contentAlignment = androidx.compose.ui.a_2.k
                composerImpl.V(693286680)
                val measurePolicy = t0_2.a(androidx.compose.foundation.layout.i_2.a, contentAlignment, composerImpl)
                composerImpl.V(-1323940314)
                val density = composerImpl.j(r0_2.e) as y0.b_2
                val layoutDirection = composerImpl.j(r0_2.k) as LayoutDirection
                val viewConfiguration = composerImpl.j(r0_2.o) as y1_2
                val factory = androidx.compose.ui.node.a_2.b
                val modifierCompanion = androidx.compose.ui.k_2.a
                val modifierMaterializerOf = androidx.compose.ui.layout.q_2.k(modifierCompanion)
                composerImpl.X()
                if (composerImpl.R) {
                    composerImpl.k(factory)
                } else {
                    composerImpl.h0()
                }
                composerImpl.y = false
                androidx.compose.runtime.c_2.x(composerImpl, measurePolicy, androidx.compose.ui.node.a_2.e)
                androidx.compose.runtime.c_2.x(composerImpl, density, androidx.compose.ui.node.a_2.d)
                androidx.compose.runtime.c_2.x(composerImpl, layoutDirection, androidx.compose.ui.node.a_2.f)
                a.b_2.B(
                    0,
                    modifierMaterializerOf,
                    a.b_2.j(composerImpl, viewConfiguration, androidx.compose.ui.node.a_2.g, composerImpl),
                    composerImpl,
                    2058660585
                )
                composerImpl.V(-678309503)
                composerImpl.V(1766999607)
                // The loop always draws exactly five stars and exits after i reaches 5.
                var i = 1
                while (true) {
                    if (i <= digit) {
                        // Each branch opens a group with its own key and closes it before the next
                        // star, so the group structure stays balanced whichever kind of star is
                        // drawn.
                        composerImpl.V(-1057509157)
                        x1_2.b(
                            androidx.credentials.u_2.t(), null,
                            y0_2.k(modifierCompanion, size), colorStar,
                            composerImpl, dirty and 0x1c00 or 0x30,
                            0
                        )
                        composerImpl.q(false)
                    } else if (i == digit + 1 && 1 <= fraction && fraction < 10) {
                        composerImpl.V(-1057117069)
                        DrawFractionDigit(
                            size,
                            colorStar,
                            colorStarHalf,
                            composerImpl,
                            dirty shr 6 and 0x3fe
                        )
                        composerImpl.q(false)
                    } else {
                        composerImpl.V(-1056869906)
                        x1_2.b(
                            androidx.credentials.u_2.t(), null,
                            y0_2.k(modifierCompanion, size), colorStarHalf,
                            composerImpl, dirty shr 3 and 0x1c00 or 0x30,
                            0
                        )
                        composerImpl.q(false)
                    }
                    if (i == 5) {
                        break
                    }
                    i++
                }
                composerImpl.q(false)
                p_2.c(composerImpl, y0_2.o(modifierCompanion, 4))
                // The rating is shown with Float.toString, so 4.5f appears as 4.5 and 4f as 4.0.
                val text = value.toString()
                val textColor = androidx.compose.ui.graphics.r_2.e
                val fontSize = com.facebook.appevents.i_2.s(textSize)
                currentModifier = modifierCompanion
                g4_2.b(
                    text, null,
                    textColor, fontSize, null, null, null, 0L, null,
                    null, 0L, 0, false, 1, null, null, composerImpl, 384, 3072, 57330
                )
                a.b_2.D(composerImpl, false, false, true, false)
                composerImpl.q(false)
            } else {
                composerImpl.P()
            }
            val finalModifier = currentModifier
            // The scope receives an object built from the same arguments, so this call can be run
            // again with them when it recomposes.
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.e0_2(
                    value,
                    size,
                    colorStar,
                    colorStarHalf,
                    textSize,
                    finalModifier,
                    changed
                )
            }
        }

        // A star in the empty color with a second star in the full color drawn over it
        @JvmStatic
        fun DrawFractionDigit(
            size: Float,
            colorStar: Long,
            colorStarHalf: Long,
            composer: androidx.compose.runtime.l_2?,
            changed: Int
        ) {
            val center = androidx.compose.ui.a_2.e
            val composerImpl = composer as androidx.compose.runtime.r_2
            composerImpl.W(-2016551008)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.c(size)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.e(colorStar)) 32 else 16)
            }
            val dirty2 = if ((changed and 0x180) == 0) {
                dirty or (if (composerImpl.e(colorStarHalf)) 256 else 128)
            } else {
                dirty
            }
            // The body is skipped only when the masked dirty bits equal 146 and z() allows
            // skipping; any changed parameter forces it to be emitted.
            if ((dirty2 and 0x93) == 146 && composerImpl.z()) {
                composerImpl.P()
            } else {
                val modifierCompanion = androidx.compose.ui.k_2.a
                val boxModifier = y0_2.k(modifierCompanion, size)
                composerImpl.V(733328855)
                val measurePolicy = androidx.compose.foundation.layout.m.c(androidx.compose.ui.a_2.a, false, composerImpl)
                composerImpl.V(-1323940314)
                val density = composerImpl.j(r0_2.e) as y0.b_2
                val layoutDirection = composerImpl.j(r0_2.k) as LayoutDirection
                val viewConfiguration = composerImpl.j(r0_2.o) as y1_2
                val factory = androidx.compose.ui.node.a_2.b
                val modifierMaterializerOf = androidx.compose.ui.layout.q_2.k(boxModifier)
                composerImpl.X()
                if (composerImpl.R) {
                    composerImpl.k(factory)
                } else {
                    composerImpl.h0()
                }
                composerImpl.y = false
                androidx.compose.runtime.c_2.x(composerImpl, measurePolicy, androidx.compose.ui.node.a_2.e)
                androidx.compose.runtime.c_2.x(composerImpl, density, androidx.compose.ui.node.a_2.d)
                androidx.compose.runtime.c_2.x(composerImpl, layoutDirection, androidx.compose.ui.node.a_2.f)
                a.b_2.B(
                    0,
                    modifierMaterializerOf,
                    a.b_2.j(composerImpl, viewConfiguration, androidx.compose.ui.node.a_2.g, composerImpl),
                    composerImpl,
                    2058660585
                )
                composerImpl.V(-2137368960)
                val backgroundIcon = androidx.credentials.u_2.t()
                val inspectorInfo = a1_2.a
                val backgroundModifier = androidx.compose.foundation.layout.j_2(center, true, inspectorInfo)
                // The background star is drawn in colorStarHalf; the foreground star in colorStar
                // is laid over it at the same centre, and its draw block decides how much of it
                // shows.
                x1_2.b(backgroundIcon, null, backgroundModifier, colorStarHalf, composerImpl, dirty2 shl 3 and 0x1c00 or 0x30, 0)
                val foregroundIcon = androidx.credentials.u_2.t()
                val foregroundModifier = androidx.compose.foundation.layout.j_2(center, true, inspectorInfo)
                composerImpl.V(-1749583561)
                // remembered draw block applied to the foreground star
                var drawBlock = composerImpl.J()
                // The draw block is created only on first composition and stored, so later
                // recompositions reuse the same instance instead of allocating a new one.
                if (drawBlock === androidx.compose.runtime.k_2.a) {
                    drawBlock = c6.g_2(29)
                    composerImpl.e0(drawBlock)
                }
                @Suppress("UNCHECKED_CAST")
                val onDraw = drawBlock as (Any?) -> Unit
                composerImpl.q(false)
                x1_2.b(
                    foregroundIcon,
                    null,
                    androidx.compose.ui.draw.f_2.f(foregroundModifier, onDraw),
                    colorStar,
                    composerImpl,
                    dirty2 shl 6 and 0x1c00 or 0x30,
                    0
                )
                a.b_2.D(composerImpl, false, false, true, false)
                composerImpl.q(false)
            }
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.f0_2(size, changed, colorStar, colorStarHalf)
            }
        }

        /**
         * Recursively deletes a directory and all its contents.
         *
         * @param dir The directory to delete.
         * @return true if [dir] is successfully deleted, false otherwise.
         */

        @JvmStatic
        fun deleteRecursively(dir: File): Boolean {
            // 如果该目录或文件不存在，直接返回 true，表示删除成功
            if (!dir.exists()) return true
            // 如果是目录，则递归遍历它的所有子项
            if (dir.isDirectory) {

                // listFiles returns null on an I/O error; the directory delete is then attempted
                // anyway and fails if anything is left in it.
                val children = dir.listFiles()
                if (children != null) {
                    for (child in children) {
                        if (child.isFile) {
                            // Deletion stops at the first child that cannot be removed, leaving
                            // the rest of the tree in place.
                            if (!child.delete()) return false
                        } else if (child.isDirectory) {
                            if (!deleteRecursively(child)) return false
                        }

                    }
                }
                // 删除完所有子文件和子目录后，删除当前目录自身
                return dir.delete()
            }
            // 如果传入的是文件，不删除并返回 false
            return false

        }

        @JvmStatic
        fun selectDouble(data1: Double, data2: Double): Double {
            // If n reports true for data1, data2 is returned unchanged; otherwise data1 is
            // returned when n holds for data2 or both are equal, and differing values give NaN.
            if (com.google.common.primitives.a_2.n(data1)) {
                return data2
            }
            return if (com.google.common.primitives.a_2.n(data2) || data1 == data2) {
                data1
            } else {
                Double.NaN
            }
        }

        // Squares the running result and adds q, q.g() - 1 times
        @JvmStatic
        fun multiplyRepeatedly(q: zs.q_2): zs.q_2 {
            var result = q
            var i = 1
            // For q.g() equal to m the loop runs m - 1 times, and for m of 1 or less q is returned
            // unchanged.
            while (i < q.g()) {
                result = result.t().a(q)
                i++
            }
            return result
        }

        @JvmStatic
        fun decodeEcPoint(
            curve: zs.f_2,
            data: ByteArray
        ): zs.i_2 {
            // the lowest bit of the last byte selects which of the two solutions is used
            val yTilde = curve.i(BigInteger.valueOf((data[data.size - 1].toInt() and 1).toLong()))
            // The whole array, last byte included, is read as an unsigned big-endian number, so a
            // leading byte of 0x80 or above still gives a non-negative x.
            var x = curve.i(BigInteger(1, data))
            // When this check does not come out equal to curve.b, x is replaced by x.b() before
            // any root is sought, so the y search below always works on the adjusted x.
            if (multiplyRepeatedly(x) != curve.b) {
                x = x.b()
            }

            val y: zs.q_2?
            if (x.l()) {
                y = curve.c.s()
            } else {
                val beta = x.t().i().m(curve.c).a(curve.b).a(x)
                // Randomised search for a root z of z^2 + z = beta; null when there is none
                val root: zs.q_2? = if (beta.l()) {
                    beta
                } else run search@{
                    val zero = curve.i(zs.a_2.a)
                    val random = Random()
                    val bitLength = beta.g()
                    var z: zs.q_2
                    do {
                        val t = curve.i(BigInteger(bitLength, random))
                        var w = beta
                        z = zero
                        for (i in 1 until bitLength) {
                            val w2 = w.t()
                            z = z.t().a(w2.m(t))
                            w = w2.a(beta)
                        }
                        if (!w.l()) {
                            return@search null
                        }
                    } while (z.t().a(z).l())
                    z
                }
                y = if (root != null) {
                    // Of the two roots, root and root.b(), the one whose multiplyRepeatedly value
                    // matches yTilde is kept, so the low bit of the last input byte decides which
                    // y is returned.
                    x.m(if (multiplyRepeatedly(root) != yTilde) root.b() else root)
                } else {
                    null
                }
            }
            // A null y means no root was found, and the data cannot be turned into a point;
            // callers get IllegalArgumentException rather than null.
            if (y == null) {
                throw IllegalArgumentException("Invalid point compression")
            }
            return curve.q(x.y(), y.y())
        }
    }

    abstract fun setLightStatusBars(window: Window, light: Boolean)
}
