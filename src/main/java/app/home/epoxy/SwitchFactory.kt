package app.home.epoxy

import android.app.NotificationManager
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.core.MultiWrapper
import app.core3.ErrorHandler
/* waits on kotlinx.serialization's descriptor copies, the hot-words cache's classes and InMobi's SDK copy (exist nowhere or stay out; kinds 2, 4, 5, 6-18, 20: no caller in the build)
import app.descriptors.ClassSerialDescriptor
import app.descriptors.ObjectKind
import app.descriptors.SerialDescriptorBuilder
import app.descriptors.SerialKinds
import app.descriptorutil.DescriptorFunctions
import app.dispatch2.SwitchingListener
import app.json.JsonProvider
*/
import workaround.LayoutFixer
/* waits on the hot-words cache's classes and the serialization copies (see above)
import app.local.LocalSource
import app.recommend.LambdaDispatcher
import app.recommend2.ForwardingHandler
import app.search.network.SearchApi
import app.serialization.EnumOptionHolder
import app.serialization.PolymorphicClassHolder
import app.strings.AdapterUtil
import app.util6.ResourceWrapper
import app.util6.ServiceHolder
import util.CommonUtils
import com.inmobi.media.B0
import com.inmobi.media.D2
import com.inmobi.media.M0
import com.inmobi.media.Rd
import com.inmobi.media.Vc
import com.inmobi.media.Z2
import com.inmobi.media.d6_2
import com.inmobi.media.e2_2
import com.inmobi.media.ob_2
import com.inmobi.media.q3_2
import com.inmobi.media.sd_2
import com.inmobi.media.va
import com.inmobi.media.vn
import com.inmobi.media.xi_2
*/
import com.obvevel.app.R
import com.briveto.app.ui.home.epoxy_models.GenresItem
import com.briveto.app.ui.vip.adapter.VipTopAdapter
import com.briveto.app.ui.vip.epoxy_models.VipTopViewPagerItem
import group.deny.google.FCMService
import kotlin.jvm.functions.Function0
import kotlin.reflect.KType
/* waits on the serialization copies (see above)
import kotlinx.serialization.descriptors.SerialDescriptor
*/

/**
 * Runs the branch picked by kind, and value must be the type that branch casts to or a
 * ClassCastException is thrown. Any kind outside 0 to 20 falls through to the last branch, which
 * expects an FCMService.
 */
class SwitchFactory(
    val value: Any,
    val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val genreItem = value as GenresItem
                // Clicks are mapped by adapter position to this genre's recommend items.
                return GenreItemClickListener(genreItem)
            }
            1 -> {
                val value = value as VipTopViewPagerItem
                val defaultSelectIndex = value.defaultSelectIndex
                // The adapter starts on the item's default index, so the pager opens on that card.
                return VipTopAdapter(R.layout.fragment_vip_item_top_card).apply {
                    selectedPosition = defaultSelectIndex
                }
            }
            /* waits on the serialization copies (kind 2; no caller)
            2 -> {
                val classHolder = value as PolymorphicClassHolder
                // Polymorphic descriptor with no type parameters, tied to the holder's base class.
                return ClassSerialDescriptor(
                    CommonUtils.buildDescriptor(
                        "kotlinx.serialization.Polymorphic",
                        SerialKinds.POLYMORPHIC,
                        emptyArray<SerialDescriptor>(),
                        LambdaDispatcher(classHolder, 5)
                    ),
                    classHolder.baseClass
                )
            }
            */
            // Only the first type argument is read; an empty list throws
            // IndexOutOfBoundsException.
            3 -> return (value as ArrayList<KType>).get(0).classifier
            /* waits on the serialization copies and the hot-words cache's classes, and InMobi's copy (kinds 4, 5, 6-18; no caller)
            4 -> {
                val descriptorBuilder = value as SerialDescriptorBuilder
                return DescriptorFunctions.compute(descriptorBuilder, descriptorBuilder.parameterDescriptors)
            }
            5 -> {
                // Hot words are cached per language and refreshed in the background once stale
                val sectionWrapper = value as MultiWrapper
                val section = ((sectionWrapper.delegate as ResourceWrapper).source as LocalSource).sectionId()
                val wrapper = sectionWrapper.delegate as ResourceWrapper
                val localSource = wrapper.source as LocalSource
                val key = AdapterUtil.buildKey("hot_words_", section)
                val jsonProvider = localSource.jsonProvider as JsonProvider

                // The cache key is scoped by language, so another language's list is not reused.
                // The save time lives under the same key plus ":time".
                val lang = android.support.v4.media.session.b_2.P().g("system:lang", "") ?: ""
                val cachedJson = android.support.v4.media.session.b_2.P().g("$lang:$key", "") ?: ""
                // A blank cache gives save time 0, which forces a fetch below. A null parse result
                // counts as an empty list.
                val result: Pair<Long, List<String>> = if (cachedJson.isBlank()) {
                    Pair(0L, emptyList())
                } else {
                    val cachedList = CommonUtils.parseList(jsonProvider.moshi.value, String::class.java, cachedJson)
                    val savedAt = android.support.v4.media.session.b_2.P().e("$lang:$key:time")
                    Pair(savedAt, cachedList ?: emptyList())
                }
                val version = result.first

                // Refetch when never saved or older than sectionWrapper.value ms. For example,
                // saved 600000 ms ago with a limit of 3600000 keeps the cache.
                if (version == 0L || System.currentTimeMillis() - version > sectionWrapper.value) {
                    val response = ((wrapper.remote as ServiceHolder).service as SearchApi).fetchHotWords()
                    val updatedResponse = response.doOnSuccess(SwitchingListener(
                            androidx.compose.runtime.snapshots.s_2(sectionWrapper, section, 12),
                            20
                        ))
                    val moshiLazy = ErrorHandler.moshiLazy

                    val resultSingle = updatedResponse.onErrorResumeNext(ForwardingHandler(kotlinx.coroutines.y0_2(20), 16))
                    // This call still returns the list read from the cache above; the fetched
                    // words never change this return value.
                    resultSingle.e()
                }

                val diskCache = result.second
                val destination = ArrayList<String>()
                for (element in diskCache) {
                    // Case-insensitive substring match, so a word like "Sussex" is dropped as
                    // well.
                    if (!Regex("(?i)(erotic|sex)").containsMatchIn(element)) {
                        destination.add(element)
                    }
                }
                return destination
            }
            // Kinds 6 to 18 each pass the value to one static method; kind 14 expects a Z2 and
            // kind 18 a String.
            6 -> return B0.b(value as B0)
            7 -> return D2.a(value as D2)
            8 -> return M0.a(value as M0)
            9 -> return Rd.a(value as Rd)
            10 -> return Vc.a(value as Vc)
            11 -> return d6_2.a(value as d6_2)
            12 -> return e2_2.e(value as e2_2)
            13 -> return ob_2.a(value as ob_2)
            14 -> return q3_2.b(value as Z2)
            15 -> return sd_2.a(value as sd_2)
            16 -> return va.d(value as va)
            17 -> return vn.a(value as vn)
            18 -> return xi_2.m(value as String)
            */
            19 -> {
                // Match the content height to the visible display frame
                val keyboardFrameHolder = value as LayoutFixer
                // The holder's rect is reused and filled in place; with no root view it keeps its
                // previous bounds.
                val rect = keyboardFrameHolder.visibleRect as Rect
                val rootView = keyboardFrameHolder.contentGroup as ViewGroup?
                rootView?.getWindowVisibleDisplayFrame(rect)
                val bottom = rect.bottom
                // Relayout only when the visible bottom moves. For example, a keyboard moving it
                // from 2340 to 1500 sets the content height to 1500.
                if (bottom != keyboardFrameHolder.lastHeight) {
                    val layoutParams = keyboardFrameHolder.contentParams
                    (layoutParams as FrameLayout.LayoutParams).height = bottom
                    (keyboardFrameHolder.contentChild as View?)?.layout(rect.left, rect.top, rect.right, bottom)
                    (keyboardFrameHolder.contentChild as View?)?.requestLayout()
                    // Remembered so repeated callbacks with the same bottom do nothing.
                    keyboardFrameHolder.lastHeight = bottom
                }
                return Unit
            }
            /* waits on the serialization copies (kind 20; no caller)
            20 -> {
                val optionHolder = value as EnumOptionHolder
                // Object-kind descriptor for Unit, with no type parameters.
                return CommonUtils.buildDescriptor(
                    "kotlin.Unit",
                    ObjectKind.OBJECT,
                    emptyArray<SerialDescriptor>(),
                    LambdaDispatcher(optionHolder, 25)
                )
            }
            */
        }
        // Reached for every kind not handled above.
        val fcmService = value as FCMService
        // "notification" is the Context.NOTIFICATION_SERVICE name.
        return fcmService.getApplicationContext().getSystemService("notification") as NotificationManager
    }
}
