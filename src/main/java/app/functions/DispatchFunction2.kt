/*
 * Bundles many unrelated two-argument callbacks into one Function2 class, where the
 * constructor-supplied kind picks the branch that invoke runs. Each branch casts p1 and p2 to the
 * types it expects. It then forwards them to a library or app helper, builds a small result, or
 * folds coroutine context elements. The state-map merge and the coroutine context folds carry
 * their own logic rather than forwarding. No state is kept between calls other than the fixed
 * kind.
 */
package app.functions

import android.content.Intent
import android.content.pm.PackageManager
import app.http.FolderItem
import app.http.HttpMethod
import app.model.ChapterDownloadList
import app.model.DLMessage
import binding.ViewBindings
import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.NativeAd
import com.moloco.sdk.publisher.RewardedInterstitialAd
import com.moloco.sdk.publisher.c
import com.moloco.sdk.publisher.e
import com.moloco.sdk.publisher.h
import com.briveto.app.ui.message.NotificationController
import com.briveto.app.ui.reader.dialog.end.ScoreView
import io.ktor.client.plugins.g0_2
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.f_2
import kotlin.jvm.functions.Function2
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.x_2
import kotlinx.coroutines.z1
import kotlinx.serialization.modules.a_2
import org.json.JSONObject
import prefs.AppPreferences
import reader.chapter.ChapterBase
import store.ActionHandler
import store.StateMap
import store.StateValue

/**
 * Every call on the same instance takes the same branch. A kind with no matching branch, meaning
 * any value outside 0 to 28, falls to the serializer lookup at the bottom.
 */
class DispatchFunction2(private val kind: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Most branches cast their arguments to non-null types, so a null or wrongly typed
        // argument throws at the cast instead of producing a fallback. A return inside a branch
        // leaves invoke with the same value the when expression would yield.
        return when(kind) {
            0 -> {
                return TimeoutConfigurations.a(p1 as JSONObject, p2 as Int)
            }
            1 -> {
                val chapter = p1 as ChapterBase
                val m = p2 as ChapterDownloadList
                // The pair holds references to both arguments as given.
                return Pair(chapter, m)
            }
            2 -> {
                val itemIndex = p1 as Int
                val remain = p2 as Int
                ScoreView.DEFAULT_SCORE
                Unit
            }
            3 -> {
                h(p1 as RewardedInterstitialAd, p2 as MolocoAdError.AdCreateError)
            }
            4 -> {
                e(p1 as NativeAd, p2 as MolocoAdError.AdCreateError)
            }
            5 -> {
                c(p1 as InterstitialAd, p2 as MolocoAdError.AdCreateError)
            }
            6 -> {
                val p = p1 as g0_2
                val timeMs = p2 as Int
                // Returns 100L whatever the arguments are, and kind 7 does the same.
                100L
            }
            7 -> {
                val p = p1 as g0_2
                val timeMs = p2 as Int
                100L
            }
            8 -> {
                val pm = p1 as PackageManager
                val intent = p2 as Intent
                // resolveActivity returns null when no installed activity can handle the intent,
                // so this is true only when the intent has a handler.
                intent.resolveActivity(pm) != null
            }
            9 -> {
                val itemIndex = p1 as Int
                val remain = p2 as Int
                com.briveto.app.ui.bookdetail.ScoreView.DEFAULT
                Unit
            }
            10 -> {
                return NotificationController.combineMessage(p1 as Boolean, p2 as DLMessage)
            }
            11 -> {
                return NotificationController.combineProgress(p1 as Boolean, p2 as DLMessage)
            }
            12 -> {
                return NotificationController.combineResult(p1 as Boolean, p2 as DLMessage)
            }
            13 -> {
                val firebaseOrGoogle = p1 as String
                val token = p2 as String
                // Only the exact string "Google" stores the token. Any other value, including a
                // differently cased one, leaves preferences untouched and returns Unit.
                if (firebaseOrGoogle == "Google") {
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so the new value is already visible when syncPushToken runs.
                    AppPreferences.mPreferences.edit().putString("fcm_token", token).apply()
                    ViewBindings.syncPushToken()
                }
                Unit
            }
            14 -> {
                val disaptcher = p1 as ActionHandler
                val mutationsSnapshot = p2 as StateMap

                // savedStates is changed in place and also returned. When every key ends up
                // removed, null is returned even though the map was still modified.
                val mutatedKeys = mutationsSnapshot.savedStates
                val mutations = mutationsSnapshot.holders

                // holders is walked as an open-addressed table. controlBytes packs eight one-byte
                // slot markers per Long, while groups and values hold the key and value for each
                // slot index.
                val groups = mutations.b
                val values = mutations.c
                val controlBytes = mutations.a

                forEachSlot@ for (i in 0..controlBytes.size - 2) {
                    var slots = controlBytes[i]
                    // skip groups in which every slot is empty or deleted
                    if (((slots.inv() shl 7) and slots and 0x8080808080808080uL.toLong()) != 0x8080808080808080uL.toLong()) {
                        // For i below size - 2 the difference is negative, inv() makes it
                        // non-negative and the shift gives 0, so full is 8. At i == size - 2 the
                        // difference is 0, inv() is -1, the shift gives 1 and full is 7. Example:
                        // with 4 Longs, groups 0 and 1 check 8 slots, group 2 checks 7, and the
                        // last Long is never scanned.
                        val full = 8 - ((i - (controlBytes.size - 2)).inv() ushr 31)
                        // i shl 3 equals i * 8, the index of this group's first slot.
                        var group = i shl 3
                        for (j in 0 until full) {
                            val shift = j
                            val slotIndex = group + shift
                            // A low byte below 128 has its high bit clear, which marks the slot as
                            // occupied. Shifting slots right by 8 after each step brings the next
                            // slot's byte into the low position.
                            if ((slots and 0xFFL) < 128) {
                                val key = groups[slotIndex]
                                val value = (values[slotIndex] as StateValue).collectValues()

                                // An empty collected value deletes the key, so a holder with
                                // nothing saved leaves no empty entry behind.
                                if (value.isEmpty()) {
                                    mutatedKeys.remove(key)
                                } else {
                                    mutatedKeys[key] = value
                                }
                            }
                            slots = slots shr 8
                        }
                        // Only the shortened final group can make full differ from 8, so the scan
                        // ends right after it.
                        if (full != 8) break@forEachSlot
                    }
                }
                if (mutatedKeys.isNotEmpty()) mutatedKeys else null
            }
            15 -> {
                val disaptcher = p1 as ActionHandler
                val slot = p2

                slot
            }
            16 -> {
                val c = p1 as Char
                val i = p2 as Int
                // True only for a space character. The index argument is ignored, as in kind 17.
                c == ' '
            }
            17 -> {
                val c = p1 as Char
                val i = p2 as Int
                c == ' '
            }
            18 -> {
                (p1 as CharSequence)[p2 as Int]
            }
            19 -> {
                (p1 as HttpMethod).value[p2 as Int]
            }
            20 -> {
                return CombinedContext.a(p1 as String, p2 as CoroutineContext.Element)
            }
            21 -> {
                val context = p1 as CoroutineContext
                val minusKey = p2 as CoroutineContext.Element
                val key = minusKey.key
                // Any element with the same key is removed first, so adding replaces the old
                // element instead of duplicating it.
                val result = context.minusKey(key)
                return when {
                    // The context held only that key, so the new element stands alone.
                    result === EmptyCoroutineContext -> minusKey

                    else -> {
                        // The element stored under f_2.j9 is lifted out and placed outermost on
                        // the right, so it stays last in the chain after the new element is added.
                        val interceptor = result[f_2.j9]
                        if (interceptor == null) CombinedContext(result, minusKey) else {
                            val left = result.minusKey(f_2.j9)
                            // Example: if result held only the f_2.j9 element, left is empty and
                            // the chain becomes the new element followed by it.
                            if (left === EmptyCoroutineContext) CombinedContext(
                                minusKey,
                                interceptor
                            ) else
                                CombinedContext(CombinedContext(left, minusKey), interceptor)
                        }
                    }
                }
            }
            22 -> {
                // The casts only check types, and the Boolean passed in is returned unchanged.
                p1 as Boolean
                p2 as CoroutineContext.Element?
                p1
            }
            23 -> {
                (p1 as CoroutineContext).plus(
                    p2 as CoroutineContext.Element
                )
            }
            24 -> {
                (p1 as CoroutineContext).plus(
                    p2 as CoroutineContext.Element
                )
            }
            25 -> {
                SafeCollector.c(p1 as Int, p2 as CoroutineContext.Element)
            }
            26 -> {
                (p2 as CoroutineContext.Element?).let { element ->
                    if (element is z1) {
                        // Example: with p1 = 0 the z1 element itself is returned, and with p1 = 2
                        // the result is 3. A non-Int p1 counts as 1 and gives 2. Elements that are
                        // not z1 pass p1 through.
                        val count = p1 as? Int ?: 1
                        if (count == 0) element else count + 1
                    } else p1
                }
            }
            27 -> {
                // Keeps the first z1 found. Once a is non-null, later elements are ignored.
                val a = p1 as z1?
                val b = p2 as CoroutineContext.Element?
                a ?: (if (b is z1) b else null)
            }
            28 -> {
                val state = p1 as x_2
                val element = p2 as CoroutineContext.Element?

                if (element is z1) {
                    // The old value in state.b and the element in state.c share index state.d, so
                    // the two arrays stay paired. d must stay within both arrays' lengths or the
                    // writes throw.
                    val old: Any? = element.W(state.a)

                    state.b[state.d] = old
                    state.c[state.d] = element
                    ++state.d
                }
                state
            }
            else -> {
                val kc = p1 as KClass<*>
                val types = p2 as List<KType>
                // !! throws NullPointerException when serializersForTypes returns null for the
                // type arguments.
                val sortedTypes = ViewBindings.serializersForTypes(a_2.a, types, true)!!
                return ViewBindings.serializerForClass(kc, sortedTypes, FolderItem(types, 1))
            }
        }
    }

}
