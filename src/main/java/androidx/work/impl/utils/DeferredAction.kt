/*
 * Packs up to four captured values and an integer selector into one zero-argument function object,
 * so that three unrelated callbacks can share a single class. Selector 0 moves a running work item
 * into a foreground service and then asks that service to post the work's notification. Selector 1
 * tears down a banner ad card, and any other selector tears down a native ad card. Each branch
 * casts the four values to fixed types, so the constructor arguments must follow that branch's
 * order or invoke throws ClassCastException. The work branch returns null and the teardown
 * branches return Unit.
 */
package androidx.work.impl.utils

import app.ads5.AdEventHolder
import app.ads5.CustomBannerHolder
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import androidx.core.content.ContextCompat
import androidx.work.ForegroundInfo
import androidx.work.Logger
import androidx.work.impl.foreground.SystemForegroundService
import app.framework.common.ui.reader_group.extra.ExtraView
import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.AdView
import foreground.SystemForegroundDispatcher
import group.mix.ad.view.CustomBannerAdView
import group.mix.ad.view.native_.MixNativeAdView
import java.util.UUID
import kotlin.jvm.internal.Ref
import app.binding.AdBinding
import app.binding.AdCardBinding
import workmodel.generationalId

/**
 * Holds the captured values of one of several callbacks; [kind] selects which one runs.
 */
class DeferredAction(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int
) : () -> Any? {

    /**
     * Chooses a branch from kind alone. Selectors 0 and 1 are matched exactly, and every other
     * value, such as 2 or -1, falls through to the native ad teardown.
     */
    public override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Moves the running work into the foreground and posts its notification.
                val updater = first as WorkForegroundUpdater
                val id = second as UUID
                val foregroundInfo = third as ForegroundInfo
                val context = fourth as Context
                val workSpecId = id.toString()
                // The work spec is read by its string id. A missing row and a finished state are
                // treated the same way, because both mean the worker has already reported its
                // result.
                val workSpec = updater.mWorkSpecDao.getWorkSpec(workSpecId)
                if (workSpec == null || workSpec.state.isFinished) {
                    // Throwing here ends the action before any service is touched, so callers must
                    // request foreground before the worker returns a Result.
                    throw IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                } else {
                    val processor = updater.mForegroundProcessor
                    // The processor's lock guards both the enqueued map and the foreground map, so
                    // moving an entry between them looks like a single step to other threads.
                    synchronized(processor.mLock) {
                        Logger.get()
                        // Removing the entry is what claims it for the foreground. If no wrapper
                        // was enqueued under this id, the service start is skipped, but the notify
                        // intent below is still sent.
                        val wrapper = processor.mEnqueuedWorkMap.remove(workSpecId)
                        if (wrapper != null) {
                            // A single wake lock is shared by all foreground work. It is created
                            // and acquired only when none exists yet, so a second foreground item
                            // reuses the held lock.
                            if (processor.mForegroundLock == null) {
                                val wakeLock = newWakeLock(processor.mAppContext, "ProcessorForegroundLck")
                                processor.mForegroundLock = wakeLock
                                wakeLock.acquire()
                            }

                            processor.mForegroundWorkMap.put(workSpecId, wrapper)
                            // The start intent carries the generational id of the wrapper's spec,
                            // not just the plain id, so that the service can tell generations of
                            // the same work apart.
                            val startIntent = SystemForegroundDispatcher.createStartForegroundIntent(
                                processor.mAppContext,
                                wrapper.workSpec.generationalId(),
                                foregroundInfo
                            )
                            ContextCompat.startForegroundService(processor.mAppContext, startIntent)
                        }
                    }

                    // This part runs whether or not a wrapper was found. It uses the caller's
                    // context, not the processor's application context.
                    val generationalId = workSpec.generationalId()
                    val intent = Intent(context, SystemForegroundService::class.java)
                    intent.setAction("ACTION_NOTIFY")
                    intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.notificationId)
                    intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.foregroundServiceType)
                    intent.putExtra("KEY_NOTIFICATION", foregroundInfo.notification)
                    intent.putExtra("KEY_WORKSPEC_ID", generationalId.workSpecId)
                    intent.putExtra("KEY_GENERATION", generationalId.generation)
                    // The service receives the notification, its id, the service type and the
                    // work's id plus generation as extras under the ACTION_NOTIFY action.
                    context.startService(intent)
                    return null
                }
            }
            1 -> {
                val timerRef = first as Ref.ObjectRef<CountDownTimer?>
                val holder = second as AdEventHolder
                val extraView = third as ExtraView
                val binding = fourth as AdCardBinding
                // The shared reference may hold no timer. A timer that is present is cancelled
                // before the card is removed, so it cannot fire against a detached view.
                val timer: CountDownTimer? = timerRef.element
                if (timer != null) {
                    timer.cancel()
                }
                // Only a CustomBannerHolder owns a banner view to release. Any other holder skips
                // straight to removing the card.
                if (holder is CustomBannerHolder) {
                    val bannerView =
                        (holder as CustomBannerHolder).bannerView as CustomBannerAdView
                    // The banner view stores its ad untyped, so it is destroyed according to its
                    // runtime type. An ad that is neither AdView nor MaxAdView is left as is, but
                    // its children are still cleared.
                    val bannerAd: Any? = bannerView.bannerAd
                    if (bannerAd is AdView) {
                        (bannerAd as AdView).destroy()
                    } else if (bannerAd is MaxAdView) {
                        (bannerAd as MaxAdView).destroy()
                    }
                    bannerView.removeAllViews()
                }
                val rootView = binding.root
                // Detaches the card's root from the reader's extra view. This is done last, after
                // the ad resources are released.
                extraView.removeView(rootView)
                return Unit
            }
            else -> {
                val timerRef = first as Ref.ObjectRef<CountDownTimer?>
                val nativeAdView = second as MixNativeAdView
                val extraView = third as ExtraView
                val binding = fourth as AdBinding
                val timer: CountDownTimer? = timerRef.element
                if (timer != null) {
                    timer.cancel()
                }
                // The native ad is released before its card leaves the layout, matching the order
                // used by the banner branch.
                nativeAdView.destroyAd()
                val rootView = binding.root
                extraView.removeView(rootView)
                return Unit
            }
        }
    }
}
