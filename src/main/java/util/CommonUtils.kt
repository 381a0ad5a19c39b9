/*
 * Gathers stateless helpers that Java and Kotlin callers reach as statics through the companion
 * object. They cover MD5 hex digests, calendar checks and formatting in the device zone or a fixed
 * GMT+8 zone, and closing or releasing resources. They also cover file creation and recursive
 * deletion, reflection wrapped in CrashShieldHandler guards, big- and little-endian integer
 * packing, Moshi list conversion and an RxJava page stream. No state is shared between helpers.
 * The one instance member is the abstract status-bar hook, which each subclass supplies.
 */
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
import com.obvevel.app.R
import com.briveto.app.ui.feedback.preview.PreviewActivity
import com.elritix.data.CoreDataSource
import com.elritix.data.DelegatingOperator
import com.elritix.data.SwitchMapper
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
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
import io.reactivex.schedulers.Schedulers

/**
 * Abstract only because of setLightStatusBars; every other helper lives in the companion and needs
 * no instance.
 */
abstract class CommonUtils {

    companion object {

        /** Calculate the MD5 value and return a string */
        @JvmStatic
        fun md5Hex(text: String): String {
            // Produces 32 lowercase hex characters, two per digest byte, or an empty string if the
            // MD5 algorithm is unavailable.
            try {
                // Create MD5 Algorithm Object
                val md5 = MessageDigest.getInstance("MD5")
                //Convert string to byte array
                val inputData = text.toByteArray()
                // Update byte array
                md5.update(inputData)
                // Calculate
                val bytes = md5.digest()
                // Process the calculation results
                val sb = StringBuffer()
                for (i in bytes.indices) {
                    // Masking with 0xFF turns a negative byte such as -1 into 255, printed as
                    // "ff", and %02x keeps the leading zero, so 10 prints as "0a".
                    sb.append(String.format("%02x", 0xFF and bytes[i].toInt()))
                }
                return sb.toString()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            return ""
        }

        @JvmStatic
        fun isToday(timeMillis: Long): Boolean {
            // Both calendars use the device's default time zone, so "today" follows the local
            // date, not UTC.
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
                val wrapper = context as? ContextWrapper
                if (wrapper != null) {
                    val baseContext = wrapper.baseContext
                    if (baseContext != null) {
                        return isActivityDestroyed(baseContext)
                    }
                }
                // Reached for a context that is neither an Activity nor a wrapper, or a wrapper
                // whose base is null; such contexts are never treated as destroyed.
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
        fun closeResource(resource: AutoCloseable?, exception: Throwable?) {
            if (resource == null) return
            // With a pending exception, a failure while closing is attached to it as suppressed,
            // so the caller still sees the original error; without one, a close failure propagates
            // directly.
            if (exception != null) {
                try {
                    resource.close()
                } catch (closeException: Throwable) {
                    exception.addSuppressed(closeException)
                }
            } else {
                when (resource) {
                    is AutoCloseable -> resource.close()
                    is ExecutorService -> {
                        // The shared common pool is left running; any other executor is shut down
                        // and awaited in one-day slices until it terminates.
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
                                            // Only the first interrupt escalates to shutdownNow;
                                            // waiting then continues, and the thread's interrupt
                                            // flag is restored once termination is seen.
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
        fun createFileIfMissing(file: File): Boolean {
            // An existing regular file counts as success; an existing directory at that path
            // returns false.
            if (file.exists()) {
                if (file.isFile) {
                    return true
                } else {
                    return false
                }
            } else {
                val parentFile = file.parentFile
                // A path with no parent component returns false without trying to create anything.
                if (parentFile != null) {
                    // A parent that exists must be a directory; a missing one is created along
                    // with any missing ancestors, and a failed mkdirs ends in false.
                    if (if (parentFile.exists()) parentFile.isDirectory else parentFile.mkdirs()) {
                        try {
                            // createNewFile returns false if the file appeared between the exists
                            // check and this call.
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
        fun formatRelativeTime(unixTime: Long, context: Context): String {
            val currentTime = System.currentTimeMillis()
            // unixTime is in seconds while the clock is in milliseconds, hence the multiply and
            // divide; a time in the future gives a negative difference, which falls into the
            // "latest" case.
            val diff = (currentTime - unixTime * 1000) / 1000 // 总秒差

            return when {
                diff < 60L -> context.getString(R.string.relative_time_latest)
                diff < 60L * 60 -> {
                    // Counts are truncated, not rounded; 7199 seconds gives 1 minute short of the
                    // hour case, and 7200 seconds reaches the hours case as "2 " followed by the
                    // hours string.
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
                    // Days run up to 6, after which weeks cover 7 to 29 days, so the week count
                    // here is 1 to 4.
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
            // duration is a count of seconds, split into days, hours, minutes and seconds; 90061
            // gives 1, 1, 1 and 1.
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
            // The format string receives days as an Int and the other three as Longs, in that
            // order, so its conversions must match that order, for example "%d %02d:%02d:%02d".
            val f = Formatter(b).format(format, days, hours, minutes, seconds)
            val result = f.toString()
            f.close()
            return result
        }

        @JvmStatic
        fun startPreviewActivity(context: Context, thumb: Array<String>, position: Int?) {
            // position is passed through unchanged and may be null.
            PreviewActivity.start(context, thumb, position)
        }

        @JvmStatic
        fun observePages(
            bookRepository: CoreDataSource,
            appPage: String,
            mask: Int
        ): Flowable<Any> {
            // bit 4 of the mask leaves the page size unset
            val pageSize: Int? = if ((mask and 4) != 0) null else 6
            // BUFFER keeps every emitted item until downstream requests it, and subscribeOn moves
            // the subscription work onto the IO scheduler.
            val source = Flowable.create(
                androidx.credentials.playservices.c_2(null, bookRepository, appPage, pageSize),
                BackpressureStrategy.BUFFER
            ).subscribeOn(Schedulers.io())
            val mapper = DelegatingOperator(SwitchMapper(26), 11)
            // Each emitted item passes through the mapper before reaching subscribers.
            return source.map(mapper)
        }

        @JvmStatic
        fun startOfDayGmt8(timeMillis: Long): Long {
            // 创建一个 GMT+8 的 Calendar 实例
            val tz = TimeZone.getTimeZone("GMT+8")
            // Fixed to GMT+8 regardless of the device zone, so the result is the instant of local
            // midnight in that zone.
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
                // getDeclaredMethod sees only methods declared by clazz itself, of any visibility,
                // and not inherited ones; a missing method gives null.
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
                // getMethod, unlike findDeclaredMethod, sees public methods including inherited
                // ones, but no non-public methods.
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
                    // An exception thrown inside the invoked method, or an access failure, yields
                    // null, the same as a method that returns null or nothing, so callers cannot
                    // tell these apart.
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
            // The top byte needs no mask because shifting left by 24 pushes out any sign-extended
            // bits; bytes 0, 0, 1, 2 give 258. Reads four bytes from start, so start + 3 must be
            // inside the array.
            var ret: Int = bb[start].toInt() shl 24

            ret = ret or ((bb[start + 1].toInt() and 0xff) shl 16)

            ret = ret or ((bb[start + 2].toInt() and 0xff) shl 8)

            ret = ret or (bb[start + 3].toInt() and 0xff)

            return ret
        }

        @JvmStatic
        fun writeIntBe(v: Int, start: Int, bb: ByteArray) {
            // Writes the most significant byte first; 258 becomes 0, 0, 1, 2.
            bb[start] = (v ushr 24).toByte()

            bb[start + 1] = (v ushr 16).toByte()

            bb[start + 2] = (v ushr 8).toByte()

            bb[start + 3] = v.toByte()

        }

        @JvmStatic
        fun readIntLe(start: Int, bb: ByteArray): Int {
            // Least significant byte first; bytes 2, 1, 0, 0 give 258, and only the last byte is
            // left unmasked because shifting it by 24 supplies the sign.
            var ret = bb[start].toInt() and 0xff

            ret = ret or ((bb[start + 1].toInt() and 0xff) shl 8)

            ret = ret or ((bb[start + 2].toInt() and 0xff) shl 16)

            ret = ret or (bb[start + 3].toInt() shl 24)

            return ret
        }

        @JvmStatic
        fun readLongLe(start: Int, bb: ByteArray): Long {
            // Each half is masked to 32 bits before combining; otherwise a negative low word would
            // sign-extend and overwrite the high 32 bits. Eight bytes are read from start.
            return readIntLe(start, bb).toLong() and 0xFFFFFFFFL or
                    ((readIntLe(start + 4, bb).toLong() and 0xFFFFFFFFL) shl 32)
        }

        @JvmStatic
        fun writeLongBe(start: Int, v: Long, bb: ByteArray) {
            // Splits the long into its high and low words and writes the high word first; note
            // that start precedes v here, unlike in writeIntBe.
            val ms = (v ushr 32).toInt()
            writeIntBe(ms, start, bb)
            val ls = (v and 0xffffffffL).toInt()
            writeIntBe(ls, start + 4, bb)
        }

        @JvmStatic
        fun writeIntLe(v: Int, start: Int, bb: ByteArray) {
            // Mirror of readIntLe: the lowest byte goes to start and the highest to start + 3.
            bb[start] = v.toByte()

            bb[start + 1] = (v ushr 8).toByte()

            bb[start + 2] = (v ushr 16).toByte()

            bb[start + 3] = (v ushr 24).toByte()
        }

        @JvmStatic
        fun toJsonList(moshi: com.squareup.moshi.Moshi, clazz: Class<*>, json: List<*>): String {
            // Builds an adapter for a List whose element type is clazz on every call, so the
            // element type must be one this Moshi instance can adapt.
            return moshi.adapter<List<*>>(
                com.squareup.moshi.Types.newParameterizedType(
                    List::class.java,
                    clazz
                ),
                com.squareup.moshi.internal.Util.NO_ANNOTATIONS,
                null
            )
                .toJson(json)
        }

        @JvmStatic
        fun fromJsonList(moshi: com.squareup.moshi.Moshi, clazz: Class<*>, json: String): List<*>? {
            // A JSON literal null gives null; malformed JSON, or elements that do not match clazz,
            // make Moshi throw rather than return null.
            return moshi.adapter<List<*>>(
                com.squareup.moshi.Types.newParameterizedType(
                    List::class.java,
                    clazz
                ),
                com.squareup.moshi.internal.Util.NO_ANNOTATIONS,
                null
            )
                .fromJson(json) as List<*>?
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

                // listFiles can return null, for example on an I/O error; children are then
                // skipped and deleting the directory itself decides the result.
                val children = dir.listFiles()
                if (children != null) {
                    for (child in children) {
                        if (child.isFile) {
                            // Stops at the first failure and returns false, leaving whatever was
                            // already deleted gone and the rest in place.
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

    }

    /**
     * Implemented by each concrete subclass; light presumably selects the light status-bar
     * appearance for the given window.
     */
    abstract fun setLightStatusBars(window: Window, light: Boolean)
}
