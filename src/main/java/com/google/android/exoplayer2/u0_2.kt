/*
 * One class whose every override switches on the integer a given to the constructor, so one type
 * can serve as a Bundle reader, a dependency factory, two kinds of task continuation and a
 * function. d rebuilds objects from a Bundle whose keys are small integers written in base 36 ("0"
 * to "9", then "a" for 10 through "d" for 13). h returns executors or results of
 * FirebaseSessionsRegistrar. The then methods return fixed values, and apply runs list checks or
 * encodes events to bytes. Each selector value only does something meaningful in the method whose
 * when names it.
 */
package com.google.android.exoplayer2

import android.os.Bundle

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.collect.ImmutableList
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.concurrent.UiExecutor
import com.google.firebase.sessions.FirebaseSessionsRegistrar

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.Constructor
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.ScheduledExecutorService

import kotlin.text.Charsets

// Each method picks its behaviour from the selector passed to the constructor
class u0_2 (@JvmField val a: Int) : b_2, com.google.android.material.textfield.x_2, com.google.common.base.q_2, ae.f_2,
    Continuation<Any?, Any?>, te.a_2, h9.d_2, SuccessContinuation<Any?, Any?> {

    /**
     * Always selects 25, a value no when branch names, so every method of an instance built this
     * way takes its else branch.
     */
    constructor(sessions: com.google.firebase.sessions.j_2) : this(25)

    override fun d(bundle: Bundle): c_2 {

        // Values 0 to 5 pick a case; any other selector, including those handled in h, then or
        // apply, reaches the else branch and reads track-selection data.
        when (a) {

            0 -> return PlaybackException(bundle)

            1 -> {
                // Key "0" holds the rating type; when it is absent the -1 default matches no case
                // and the else branch throws.
                val ratingType = bundle.getInt(Integer.toString(0, Character.MAX_RADIX), -1)
                return when (ratingType) {
                    0 -> {
                        // The same key is read again, so the value passed to mb.a_2.e here
                        // compares the stored type with this branch's type.
                        mb.a_2.e(bundle.getInt(Integer.toString(0, Character.MAX_RADIX), -1) == 0)
                        // Key "1" flags whether a value is present; only then is key "2" read,
                        // otherwise the no-argument constructor is used.
                        if (bundle.getBoolean(Integer.toString(1, Character.MAX_RADIX), false)) {
                            b0(bundle.getBoolean(Integer.toString(2, Character.MAX_RADIX), false))
                        } else {
                            b0()
                        }
                    }
                    1 -> {
                        mb.a_2.e(bundle.getInt(Integer.toString(0, Character.MAX_RADIX), -1) == 1)
                        val percent = bundle.getFloat(Integer.toString(1, Character.MAX_RADIX), /* defaultValue= */ -1f)
                        // -1 marks "no value": whether the key is absent or stores -1, t0_2 is
                        // built without a percentage.
                        if (percent == -1f) t0_2() else t0_2(percent)
                    }
                    2 -> {
                        mb.a_2.e(bundle.getInt(Integer.toString(0, Character.MAX_RADIX), -1) == 2)
                        // maxStars defaults to 5 when key "1" is missing; a rating of -1 builds
                        // j1_2 with the star count alone.
                        val maxStars = bundle.getInt(Integer.toString(1, Character.MAX_RADIX), /* defaultValue= */ 5)
                        val rating = bundle.getFloat(Integer.toString(2, Character.MAX_RADIX), /* defaultValue= */ -1f)
                        if (rating == -1f) j1_2(maxStars) else j1_2(maxStars, rating)
                    }
                    3 -> {
                        mb.a_2.e(bundle.getInt(Integer.toString(0, Character.MAX_RADIX), -1) == 3)
                        if (bundle.getBoolean(Integer.toString(1, Character.MAX_RADIX), false)) {
                            l1_2(bundle.getBoolean(Integer.toString(2, Character.MAX_RADIX), false))
                        } else {
                            l1_2()
                        }
                    }
                    else -> throw IllegalArgumentException(
                        "Unknown RatingType: " + ratingType
                    )
                }
            }

            // Cases 2 and 3 repeat the rating-type branches 2 and 3 above without first
            // dispatching on the stored type.
            2 -> {
                mb.a_2.e(bundle.getInt(Integer.toString(0, Character.MAX_RADIX), -1) == 2)
                val maxStars = bundle.getInt(Integer.toString(1, Character.MAX_RADIX), /* defaultValue= */ 5)
                val rating = bundle.getFloat(Integer.toString(2, Character.MAX_RADIX), /* defaultValue= */ -1f)
                return if (rating == -1f) j1_2(maxStars) else j1_2(maxStars, rating)
            }

            3 -> {
                mb.a_2.e(bundle.getInt(Integer.toString(0, Character.MAX_RADIX), -1) == 3)
                return if (bundle.getBoolean(Integer.toString(1, Character.MAX_RADIX), false)) {
                    l1_2(bundle.getBoolean(Integer.toString(2, Character.MAX_RADIX), false))
                } else {
                    l1_2()
                }
            }

            4 -> {
                val eventPlaybackPositionMs = bundle.getInt(
                    Integer.toString(0, Character.MAX_RADIX),
                    /* defaultValue= */ 0
                )
                // -9223372036854775807 (Long.MIN_VALUE + 1) is the default for absent long fields
                // here and in case 5; contentDurationUs instead defaults to 0.
                val adDurationUs = bundle.getLong(
                    Integer.toString(1, Character.MAX_RADIX),
                    /* defaultValue= */ -9223372036854775807L
                )
                val contentDurationUs = bundle.getLong(
                    Integer.toString(2, Character.MAX_RADIX),
                    /* defaultValue= */ 0L
                )
                // Bundle.getBoolean without a default yields false when the key is absent.
                val skipped = bundle.getBoolean(
                    Integer.toString(3, Character.MAX_RADIX)
                )
                val adDataBundle = bundle.getBundle(Integer.toString(4, Character.MAX_RADIX))
                // With no nested bundle under key "4", the ready-made ya.b_2.f is used instead of
                // parsing one through ya.b_2.h.d.
                val adData = if (adDataBundle != null) ya.b_2.h.d(adDataBundle) as ya.b_2 else ya.b_2.f
                // The result is built empty and then filled by h, whose first two arguments are
                // always null here.
                val result = n1_2()
                result.h(
                    null,
                    null,
                    eventPlaybackPositionMs,
                    adDurationUs,
                    contentDurationUs,
                    adData,
                    skipped,
                )
                return result
            }

            // Reads keys "1" through "d"; key "0" is never read. The window and the live
            // configuration stay null when their nested bundles are missing.
            5 -> {
                val window: j0_2?
                val windowBundle = bundle.getBundle(Integer.toString(1, Character.MAX_RADIX))
                window = if (windowBundle != null) j0_2.g.d(windowBundle) as j0_2 else null
                val defaultRendererDisabledIds = bundle.getLong(
                    Integer.toString(2, Character.MAX_RADIX),
                    /* defaultValue=*/ -9223372036854775807L
                )
                val fromWindowDefultSec = bundle.getLong(
                    Integer.toString(3, Character.MAX_RADIX),
                    /* defaultValue=*/ -9223372036854775807L
                )
                val fromWindowDefaultEndDurationMs = bundle.getLong(
                    Integer.toString(4, Character.MAX_RADIX),
                    /* defaultValue=*/ -9223372036854775807L
                )
                val playIfReady = bundle.getBoolean(
                    Integer.toString(5, Character.MAX_RADIX), /* defaultValue=*/ false
                )
                val repeatModes = bundle.getBoolean(
                    Integer.toString(6, Character.MAX_RADIX), /* defaultValue=*/ false
                )

                val configBundle = bundle.getBundle(Integer.toString(7, Character.MAX_RADIX))
                // The nested bundle holds three longs under "0" to "2" and two floats under "3"
                // and "4"; absent floats default to -3.4028235e38, which is -Float.MAX_VALUE.
                val liveConfiguration = if (configBundle != null) f0_2(
                    configBundle.getLong(
                        Integer.toString(0, Character.MAX_RADIX),
                        /* defaultValue=*/ -9223372036854775807L
                    ),
                    configBundle.getLong(
                        Integer.toString(1, Character.MAX_RADIX),
                        /* defaultValue=*/ -9223372036854775807L
                    ),
                    configBundle.getLong(
                        Integer.toString(2, Character.MAX_RADIX),
                        /* defaultValue=*/ -9223372036854775807L
                    ),
                    configBundle.getFloat(
                        Integer.toString(3, Character.MAX_RADIX),
                        /* defaultValue=*/ -3.4028235e38f
                    ),
                    configBundle.getFloat(
                        Integer.toString(4, Character.MAX_RADIX),
                        /* defaultValue=*/ -3.4028235e38f
                    )
                ) else null

                val setPauseAtEndOfMediaItems = bundle.getBoolean(
                    Integer.toString(8, Character.MAX_RADIX), /* defaultValue=*/ false
                )
                val currentDurationMs = bundle.getLong(
                    Integer.toString(9, Character.MAX_RADIX), /* defaultValue=*/ 0L
                )
                val fromWindowDefaultLim = bundle.getLong(
                    Integer.toString(10, Character.MAX_RADIX),
                    /* defaultValue=*/ -9223372036854775807L
                )
                // Keys 10 to 13 appear in the bundle as "a" to "d".
                val periodIndex = bundle.getInt(
                    Integer.toString(11, Character.MAX_RADIX), /* defaultValue=*/ 0
                )
                val playbackState = bundle.getInt(
                    Integer.toString(12, Character.MAX_RADIX), /* defaultValue=*/ 0
                )
                val volume = bundle.getLong(
                    Integer.toString(13, Character.MAX_RADIX), /* defaultValue=*/ 0L
                )
                // The key "8" flag is not passed to b; it is assigned to k only after b has run,
                // and b receives o1_2.r as its first argument.
                return o1_2().also {
                    it.b(o1_2.r, window, defaultRendererDisabledIds, fromWindowDefultSec, fromWindowDefaultEndDurationMs, playIfReady, repeatModes, liveConfiguration, currentDurationMs, fromWindowDefaultLim, periodIndex, playbackState, volume)
                    it.k = setPauseAtEndOfMediaItems
                }
            }

            else -> {
                // Required: the !! throws NullPointerException when key "0" holds no nested
                // bundle.
                val trackSelectionParametersBundle = bundle.getBundle(
                    Integer.toString(0, Character.MAX_RADIX)
                )!!
                val trackGroupArrayBundlesList: ArrayList<Bundle>? = trackSelectionParametersBundle.getParcelableArrayList(
                    Integer.toString(0, Character.MAX_RADIX)
                )
                // A missing list under the inner key "0" gives an empty list; otherwise each
                // stored bundle is handed with a0_2.H to mb.a_2.s.
                val trackGroupArrays: List<a0_2> = if (trackGroupArrayBundlesList == null) {
                    ImmutableList.of()
                } else mb.a_2.s(a0_2.H, trackGroupArrayBundlesList) as List<a0_2>

                // The id comes from the inner key "1" and becomes "" when absent.
                val tgaTrackGroups = xa.v0_2(
                    /* id= */ trackSelectionParametersBundle.getString(
                    /* key= */ Integer.toString(1, Character.MAX_RADIX), /* defaultValue= */ ""
                ), trackGroupArrays.toTypedArray())

                // The outer key "1" int array is passed to z_2.z along with a zero-filled array
                // sized tgaTrackGroups.a, so the fallback always matches the number of groups.
                val rendererDisabledIds = com.google.common.base.z_2.z(
                    bundle.getIntArray(/* key= */ Integer.toString(1, Character.MAX_RADIX)),
                    IntArray(tgaTrackGroups.a)
                ) as IntArray

                // The boolean array comes from key "3"; key "2" is not read by this branch.
                val disabledStates = com.google.common.base.z_2.z(
                    bundle.getBooleanArray(/* key= */ Integer.toString(3, Character.MAX_RADIX)),
                    BooleanArray(tgaTrackGroups.a)
                ) as BooleanArray
                val disallowAdaptiveVideoTrackSelections = bundle.getBoolean(
                    /* key= */ Integer.toString(4, Character.MAX_RADIX), /* defaultValue= */ false
                )
                return q1_2(tgaTrackGroups, disallowAdaptiveVideoTrackSelections, rendererDisabledIds, disabledStates)
            }
        }
    }

    override fun h(dependencies: ae.w_2): Any {
        // 26, 27 and 28 map to f, e and d in reverse letter order, and every other selector,
        // including 25, falls to c.
        return when (a) {
            15 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
            16 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
            17 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
            18 -> UiExecutor.INSTANCE
            26 -> FirebaseSessionsRegistrar.f(dependencies)
            27 -> FirebaseSessionsRegistrar.e(dependencies)
            28 -> FirebaseSessionsRegistrar.d(dependencies)
            else -> FirebaseSessionsRegistrar.c(dependencies)
        }
    }

    // Continuation
    override fun then(task: Task<Any?>): Any? {
        // The task is never inspected: selector 19 yields 403, and any other selector yields -1,
        // returned boxed as an Int.
        val responseCode = when (a) {
            19 -> 403
            else -> -1
        }
        return responseCode
    }

    // SuccessContinuation
    override fun then(task: Any?): Task<Any?> {
        // The cast throws ClassCastException if the value is not of the expected type; otherwise
        // the result is always an already-completed task holding null.
        return when (a) {
            23 -> {
                task as ff.f_2
                Tasks.forResult(null)
            }
            else -> {
                task as ff.g_2
                Tasks.forResult(null)
            }
        }
    }

    override fun apply(obj: Any?): Any {
        val image: Any
        val list: List<*>
        when (a) {
            // Cases 8 and 9 return a Boolean telling whether the list holds the String or the
            // Throwable class object itself, not instances of them.
            8 -> {
                list = obj as List<*>
                image = list.contains(String::class.java)
            }
            9 -> {
                list = obj as List<*>
                image = list.contains(Throwable::class.java)
            }
            // Arrays.asList gives a fixed-size list over the array that getParameterTypes returns.
            10 -> image = Arrays.asList(*(obj as Constructor<*>).parameterTypes)
            22 -> {
                val event = obj as df.b_2
                val encoder = com.google.firebase.messaging.n.a
                val arrayOutputStream = ByteArrayOutputStream()
                // An IOException is swallowed, so the bytes written before the failure, possibly
                // none, are still returned.
                try {
                    encoder.d(event, arrayOutputStream)
                } catch (_: IOException) {
                }
                image = arrayOutputStream.toByteArray()
            }
            else -> {
                // Any selector other than 8, 9, 10 or 22 lands here; the event is turned into a
                // payload string whose UTF-8 bytes are returned.
                val event = obj as com.google.firebase.sessions.a0_2
                val firebaseSessionsPayload = com.google.firebase.sessions.b0.b.c(event)
                image = firebaseSessionsPayload.toByteArray(Charsets.UTF_8)
            }
        }
        return image
    }
}
