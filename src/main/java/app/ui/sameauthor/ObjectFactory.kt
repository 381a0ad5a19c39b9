package app.ui.sameauthor

import android.graphics.Paint
import app.framework.common.ui.reader_group.sameauthor.SameAuthorAdapter
/* waits on kinds 28 and else below
import app.home.epoxy.ChannelAdapter
import app.home.epoxy.ChannelAdapter2
*/
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.obvevel.app.R
import com.briveto.app.ui.gift.RewardListAdapter
import com.briveto.app.ui.reading_preference.ReadingPrefersAdapter
import com.briveto.app.ui.search.result.SearchEmptyRecommendAdapter
/* waits on date.GmtDateUtils (a copy of Ktor's GMTDate that stays out)
import date.GmtDateUtils
*/
import group.mix.ad.manager.MixAdManager2
/* waits on Ktor's date enums (a library copy that stays out)
import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay
*/
import io.reactivex.disposables.CompositeDisposable
/* waits on saveable.StateMapHolder, support.EnumOptionHolder (no caller; Ktor-copy helpers)
import saveable.StateMapHolder
import support.EnumOptionHolder
*/
import com.squareup.moshi.Moshi

/**
 * Shared lazy initializer; [kind] selects which object is created.
 */
class ObjectFactory(private val kind: Int) : () -> Any? {
    /**
     * Callers cast the result to a property type, so each kind must return that type. Kind 5
     * returns the shared MixAdManager2.adsRepository rather than building a new object.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> SameAuthorAdapter()
            1 -> EpoxyVisibilityTracker()
            2 -> ReadingPrefersAdapter()
            3 -> Paint()
            4 -> CompositeDisposable()
            5 -> MixAdManager2.adsRepository
            6 -> CompositeDisposable()
            /* waits on the Ktor-copy helpers (no caller)
            7 -> EnumOptionHolder(WeekDay.values(), "io.ktor.util.date.WeekDay")
            8 -> EnumOptionHolder(Month.values(), "io.ktor.util.date.Month")
            9 -> StateMapHolder(LinkedHashMap())
            */
            10 -> null
            /* waits on Ktor's copy (no caller)
            11 -> io.ktor.util.f_2()
            */
            // Kinds 12 to 14 return Unit, not a lambda: braces in a when branch form an empty
            // block.
            12 -> {}
            13 -> {}
            14 -> {}
            /* waits on date.GmtDateUtils (no caller)
            15 -> GmtDateUtils.fromTimeMillis(null)
            */
            // Used lazily, this holds the time of first access, not of construction.
            16 -> System.currentTimeMillis()
            17 -> EpoxyVisibilityTracker()
            18 -> Moshi.Builder().build()
            19 -> ArrayList<Any>()
            20 -> SearchEmptyRecommendAdapter()
            21 -> EpoxyVisibilityTracker()
            /* waits on a renamed CharDirectionality call (no caller)
            22 -> kotlin.text.CharDirectionality.d()
            */
            23 -> RewardListAdapter()
            24 -> listOf(*arrayOf("reward_item_list"))
            25 -> EpoxyVisibilityTracker()
            26 -> Moshi.Builder().build()
            27 -> EpoxyVisibilityTracker()
            /* waits on a caller (ChannelAdapter and ChannelAdapter2 are built; nothing asks for kind 28 or else)
            // Any other kind, including negative ones, ends up here.
            28 -> ChannelAdapter(R.layout.item_home_recommend_channel)
            else -> ChannelAdapter2(R.layout.item_home_recommend_channel_with_title)
            */
            else -> throw IllegalArgumentException("ObjectFactory kind $kind waits on its adapter")
        }
    }
}
