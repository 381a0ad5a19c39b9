/*
 * MultiTask is one object that implements many callback interfaces, and the constructor's kind
 * picks the branch taken inside each method that has more than one behaviour. The object keeps no
 * state of its own beyond kind. Some branches read or change shared static state instead: the
 * crash handler slot, the feedback-started flag and the FensaTix switches. Those branches
 * therefore depend on how often and in what order they are enabled. Methods with a single
 * behaviour ignore kind entirely. The other methods build extractors, decode playback objects from
 * a Bundle, turn a Throwable into an error resource, pick a Firebase registrar and route purchase
 * updates.
 */
package app.dispatch2

import a9.ErrorReportData
import a9.ReportCallback
import a9.ReportComparator
import a9.ReportFileFilter
import ab.TsPayloadReaderFactory
import app.mapper.ComponentContainer
import app.mapper.ComponentFactory
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.u0_2
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.facebook.f0_2
import com.facebook.internal.`FeatureManager$Feature`
import com.facebook.internal.i0_2
import com.facebook.internal.t_2
import com.facebook.internal.y_2
import com.facebook.z_2
import com.google.android.exoplayer2.a0_2
import com.google.common.collect.ImmutableList
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.inmobi.media.Ah
import com.moloco.sdk.internal.publisher.r_2
import app.util3.AppUtils
import app.state.ComponentResource
import app.state.ErrorState
import java.io.File
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.TimeUnit
import k9.ParserFactory
import app.event.CrashReportUploader
import mb.BundleListUtil
import mb.ListenerEvent
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import p4.ParserFactories
import ads.config.RequestFactory
import s3.Extractor
import s3.ExtractorsFactory
import io.reactivex.functions.Function
import x3.FormatExtractor
import app.feedback.FeedbackReporter
import app.feedback.FeedbackScheduler
import xa.SourceHolder
import xa.TrackGroup
import xa.TrackGroupArray
import ui.support.TimestampAdjuster
import y3.MediaFileExtractor
import y4.Ac3Extractor
import y4.Ac4Extractor
import y4.AdtsExtractor
import y4.PsExtractor
import y4.TsExtractor
import crash.CrashReportingHandler
import ya.AdGroup
import ya.AdPlaybackState
import z4.FileFormatExtractor
import fensatix.FensaTix
import z9.ConstructorSupplier
import z9.ExoExtractor

// Shared callback whose behaviour is chosen by [kind].
class MultiTask(
    val kind: Int
) : ListenerEvent<Any?>, ComponentFactory<Any?>, t_2, Function<Any?, Any?>, ExtractorsFactory,
    com.google.android.exoplayer2.b_2<com.google.android.exoplayer2.c_2>, PurchasesUpdatedListener, ConstructorSupplier {

    /**
     * The FLAC extractor is found by reflection. Only when FlacLibrary.isAvailable returns
     * Boolean.TRUE is FlacExtractor loaded and its constructor taking one int returned; otherwise
     * the result is null. If either class is absent, ClassNotFoundException propagates to the
     * caller.
     */
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    override fun getConstructor(): Constructor<out ExoExtractor>? {
        return if (java.lang.Boolean.TRUE == Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable").invoke(null)) {
            Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor")
                .asSubclass(ExoExtractor::class.java)
                .getConstructor(Int::class.javaPrimitiveType)
        } else null
    }

    /**
     * A null or non-Throwable input fails the cast before any resource is built.
     */
    override fun apply(t: Any?): Any? {
        val throwable = t as Throwable
        val code = u0_2.a(throwable, "it", throwable)
        val desc = u0_2.p("desc", throwable)
        // Any Throwable becomes an ErrorState resource with null data.
        return ComponentResource(ErrorState(code, desc), null)
    }

    /**
     * The dereferenced value is discarded, so the call only checks and never returns the source.
     */
    fun requireSource(o1: Any?) {
        // Fails when the holder carries no source.
        (o1 as SourceHolder).source!!
    }

    /**
     * Each call builds a new one-element array. Kinds 13 and 18 to 23 choose specific extractors,
     * and every other kind, 0 included, falls back to FileFormatExtractor.
     */
    override fun createExtractors(): Array<Extractor> {
        return when (kind) {
            13 -> arrayOf<Extractor>(FormatExtractor())
            18 -> arrayOf<Extractor>(MediaFileExtractor())
            19 -> arrayOf<Extractor>(Ac3Extractor())
            20 -> arrayOf<Extractor>(Ac4Extractor())
            21 -> arrayOf<Extractor>(AdtsExtractor())
            22 -> arrayOf<Extractor>(PsExtractor())
            23 -> {
                // The TS extractor gets a timestamp adjuster that starts at offset 0, a reader
                // factory over an empty list and the default parser factory.
                val speedProvider = TimestampAdjuster(0L)
                val inBandTagFilterFactory = TsPayloadReaderFactory(ImmutableList.of())
                val inBandCryptoInfoProvider: ParserFactory = ParserFactories.DEFAULT
                arrayOf<Extractor>(TsExtractor(1, inBandCryptoInfoProvider, speedProvider, inBandTagFilterFactory))
            }
            else -> arrayOf<Extractor>(FileFormatExtractor())
        }
    }

    /**
     * Bundle keys are small integers written in base 36, so Integer.toString(4, 36) is the key
     * "4". Keys 0 to 7 are plain digits, and which key holds which field depends on the kind.
     */
    override fun d(bundle: Bundle): com.google.android.exoplayer2.c_2 {
        return when (kind) {
            // A missing list under key "0" gives a group with no formats, and a missing id under
            // key "1" becomes the empty string.
            15 -> {
                val parcelableArrayList = bundle.getParcelableArrayList<Bundle>(Integer.toString(0, 36))
                val list: List<a0_2> = if (parcelableArrayList == null) ImmutableList.of() else BundleListUtil.fromBundleList(a0_2.H, parcelableArrayList)
                val id = bundle.getString(Integer.toString(1, 36), "")
                TrackGroup(id, *list.toTypedArray())
            }
            16 -> {
                val parcelableArrayList = bundle.getParcelableArrayList<Bundle>(Integer.toString(0, 36))
                // A missing list under key "0" yields an empty TrackGroupArray rather than null.
                if (parcelableArrayList == null) TrackGroupArray()
                else TrackGroupArray(*BundleListUtil.fromBundleList(TrackGroup.CREATOR, parcelableArrayList).toTypedArray())
            }
            24 -> {
                // Each nested Bundle under key "1" is decoded through AdGroup.CREATOR and cast, so
                // a missing list gives zero ad groups.
                val parcelableArrayList = bundle.getParcelableArrayList<Bundle>(Integer.toString(1, 36))
                val adGroups: Array<AdGroup> = if (parcelableArrayList == null) {
                    arrayOf()
                } else {
                    Array(parcelableArrayList.size) { i -> AdGroup.CREATOR.d(parcelableArrayList[i]) as AdGroup }
                }
                val adResumePositionUs = bundle.getLong(Integer.toString(2, 36), 0L)
                // When key "3" is absent, the content duration defaults to -9223372036854775807,
                // which is Long.MIN_VALUE + 1. The resume position under key "2" defaults to 0,
                // and the removed-group count under key "4" defaults to 0 through getInt.
                val contentDurationUs = bundle.getLong(Integer.toString(3, 36), -9223372036854775807L)
                val removedAdGroupCount = bundle.getInt(Integer.toString(4, 36))
                AdPlaybackState(adGroups, adResumePositionUs, contentDurationUs, removedAdGroupCount)
            }
            else -> {
                // Count and original count default to -1 when absent, with original count read
                // from key "7", out of field order. Missing URI, state or duration arrays become
                // empty arrays, so AdGroup never receives null for them.
                val timeUs = bundle.getLong(Integer.toString(0, 36))
                val count = bundle.getInt(Integer.toString(1, 36), -1)
                val originalCount = bundle.getInt(Integer.toString(7, 36), -1)
                val uriList = bundle.getParcelableArrayList<Uri>(Integer.toString(2, 36))
                val states = bundle.getIntArray(Integer.toString(3, 36))
                val durations = bundle.getLongArray(Integer.toString(4, 36))
                val contentResumeOffsetUs = bundle.getLong(Integer.toString(5, 36))
                val isServerSideInserted = bundle.getBoolean(Integer.toString(6, 36))
                val uris: Array<Uri> = uriList?.toTypedArray() ?: arrayOf()
                AdGroup(
                    timeUs, count, originalCount, states ?: IntArray(0), uris,
                    durations ?: LongArray(0), contentResumeOffsetUs, isServerSideInserted
                )
            }
        }
    }

    /**
     * Every kind does nothing when enabled is false.
     */
    override fun e(enabled: Boolean) {
        when (kind) {
            7 -> {
                if (enabled) {
                    // Locking on crashLogger makes the null check and the install one step, so
                    // repeated enable calls install the handler only once. The new handler wraps
                    // whatever default handler was current at that moment.
                    synchronized(CrashReportingHandler.crashLogger) {
                        if (f0_2.c()) {
                            CrashReportUploader.uploadPending()
                        }
                        if (CrashReportingHandler.installedInstance == null) {
                            val currentHandler = Thread.getDefaultUncaughtExceptionHandler()
                            CrashReportingHandler.installedInstance = CrashReportingHandler(currentHandler)
                            Thread.setDefaultUncaughtExceptionHandler(CrashReportingHandler.installedInstance)
                        }
                    }
                    // Report upload and FensaTix.enabled both run only when the FensaTix feature
                    // check passes.
                    val fensaTixEnabled = y_2.b(`FeatureManager$Feature`.FensaTix)
                    if (fensaTixEnabled) {
                        com.google.firebase.b_2.d = true
                        if (f0_2.c() && !com.facebook.internal.p0_2.z()) {
                            val reportDirectory = AppUtils.getReportDirectory()
                            // A missing report directory, or a null from listFiles, becomes an
                            // empty array, so the loop simply runs zero times.
                            val files = if (reportDirectory == null) arrayOf<File>() else reportDirectory.listFiles(ReportFileFilter(8)) ?: arrayOf<File>()
                            val validReports = ArrayList<com.facebook.y_2>()
                            for (file in files) {
                                val report = r_2.N(file)
                                if (report.isValid()) {
                                    val appGuardConfig = JSONObject()
                                    try {
                                        // Each valid report becomes a POST body of the form
                                        // {"crash_shield": report text} sent to the application id
                                        // followed by "/instruments". A JSONException drops only
                                        // that report.
                                        appGuardConfig.put("crash_shield", report.toString())
                                        val urlForParams = String.format("%s/instruments", com.facebook.FacebookSdk.getApplicationId())
                                        val postRequest = RequestFactory.newPostRequest(null, urlForParams, appGuardConfig, ReportCallback(report, 2))
                                        validReports.add(postRequest)
                                    } catch (e1: JSONException) {
                                        // The report is skipped.
                                    }
                                }
                            }
                            // Requests are batched and run on the SDK executor only when at least
                            // one report produced a request.
                            if (!validReports.isEmpty()) {
                                val batchRequests = com.facebook.a0_2(validReports)
                                i0_2.j(batchRequests)
                                z_2(batchRequests).executeOnExecutor(com.facebook.FacebookSdk.getExecutor())
                            }
                        }
                        FensaTix.enabled = true
                    }
                    y_2.b(`FeatureManager$Feature`.ThreadCheck)
                }
            }
            8 -> {
                if (enabled) {
                    if (f0_2.c() && !com.facebook.internal.p0_2.z()) {
                        val errorReportDir: File? = AppUtils.getReportDirectory()
                        // Files come from the report directory through filter 0, and each one is
                        // parsed by its file name.
                        val errorFiles: Array<File> = if (errorReportDir == null) arrayOf() else errorReportDir.listFiles(ReportFileFilter(0)) ?: arrayOf()
                        val errorReportData = ArrayList<ErrorReportData>()
                        for (file in errorFiles) {
                            val data = ErrorReportData()
                            val name = file.name
                            data.filename = name
                            val jsonObject = AppUtils.readReportFile(name)
                            if (jsonObject != null) {
                                // When the JSON is found, a missing timestamp reads as 0, which is
                                // not null, so keeping the entry then depends on error_message
                                // alone.
                                data.timestamp = jsonObject.optLong("timestamp", 0L)
                                data.errorMessage = jsonObject.optString("error_message", null)
                            }
                            if (data.errorMessage != null && data.timestamp != null) {
                                errorReportData.add(data)
                            }
                        }

                        // Sorting comes before the cap, so the comparator decides which reports
                        // survive. For example, 1,500 valid reports are sorted, and the first
                        // 1,000 go into the array.
                        errorReportData.sortWith(ReportComparator(0))

                        val jsonArray = JSONArray()
                        var index2 = 0
                        while (index2 < errorReportData.size && index2 < 1000) {
                            jsonArray.put(errorReportData[index2])
                            index2 += 1
                        }

                        // The callback receives the whole sorted list, including entries beyond
                        // the 1,000 that were sent.
                        AppUtils.sendReports("error_reports", jsonArray, ReportCallback(errorReportData, 0))
                    }
                }
            }
            else -> {
                if (enabled) {
                    // The lock on FeedbackReporter's class serializes startup, and
                    // started.getAndSet(true) lets only the first enabled call go past this point.
                    // The flag stays true even if scheduling later fails.
                    synchronized(FeedbackReporter::class.java) {
                        if (FensaTix.isCrashing(FeedbackReporter::class.java)) return
                        try {
                            if (FeedbackReporter.started.getAndSet(true)) {
                                return
                            }

                            if (f0_2.c()) {
                                FeedbackReporter.sendPendingReports()
                            }

                            // A crash state for FeedbackScheduler stops scheduling after pending
                            // reports may already have been sent.
                            if (FensaTix.isCrashing(FeedbackScheduler::class.java)) return

                            try {
                                // The task runs at once and then 500 ms after each run finishes. A
                                // scheduling failure is handled under FeedbackScheduler, and any
                                // other failure under FeedbackReporter.
                                FeedbackScheduler.executor.scheduleWithFixedDelay(
                                    FeedbackScheduler.task, 0L,
                                    500, TimeUnit.MILLISECONDS)
                            } catch (t: Throwable) {
                                FensaTix.handleThrowable(FeedbackScheduler::class.java, t)
                            }
                        } catch (t: Throwable) {
                            FensaTix.handleThrowable(FeedbackReporter::class.java, t)
                        }
                    }
                }
            }
        }
    }

    override fun create(container: ComponentContainer): Any? {
        return when (kind) {
            // Kind 6 uses the A/B testing registrar, and every other kind uses the installations
            // registrar.
            6 -> AbtRegistrar.a(container)
            else -> FirebaseInstallationsRegistrar.a(container)
        }
    }

    override fun invoke(listener: Any?) {
        // Nothing to do for these events.
    }

    override fun onPurchasesUpdated(result: BillingResult, list: List<Purchase>?) {
        when (kind) {
            // Kind 26 sends the billing result and purchases to Ah.b, and all other kinds send
            // them to Ah.a.
            26 -> Ah.b(result, list)
            else -> Ah.a(result, list)
        }
    }
}
