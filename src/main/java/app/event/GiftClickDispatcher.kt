package app.event

import android.view.View
import util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obvevel.app.R
import app.binding.RewardLayoutBinding
import app.functional.ObjectConsumer
import group.mix.ad.fragment.AdDelegateFragment
import app.gift.reward.RewardFragment
import app.model.RewardItem2
/* waits on the exoplayer copy, search.SearchActionHandler, GiftEventHandler, GiftStateHandler and mapper.ResultMapper (exist nowhere or stay out; no caller in the build uses these kinds)
import androidx.compose.runtime.n1_2
*/
import app.framework.common.ui.reader_group.ChapterLoadCallback2
/* waits on the exoplayer copy, search.SearchActionHandler, GiftEventHandler, GiftStateHandler and mapper.ResultMapper (exist nowhere or stay out; no caller in the build uses these kinds)
import codec.DecoderInfo
import codec.DecoderScoreProvider
import com.google.android.exoplayer2.a0_2
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil.DecoderQueryException
*/
import app.functional.Function
import app.functional.ObjectPredicate
/* waits on the exoplayer copy, search.SearchActionHandler, GiftEventHandler, GiftStateHandler and mapper.ResultMapper (exist nowhere or stay out; no caller in the build uses these kinds)
import mapper.ResultMapper
import model.RewardItem
import app.gift.reward.GiftStateHandler
import search.SearchActionHandler
*/
import app.search.SearchKeywordHandler
import app.search.SearchResultConsumer
import app.state.ComponentResource

// The kind selects which wrapped callback the target is and how it is invoked.
/* waits on the exoplayer copy, search.SearchActionHandler, GiftEventHandler, GiftStateHandler and mapper.ResultMapper (exist nowhere or stay out; no caller in the build uses these kinds)
class GiftClickDispatcher(val target: Any, val kind: Int) : ObjectConsumer, Function, ObjectPredicate, DecoderScoreProvider, BaseQuickAdapter.OnItemChildClickListener {
*/
class GiftClickDispatcher(val target: Any, val kind: Int) : ObjectConsumer, BaseQuickAdapter.OnItemChildClickListener {
    /* waits on the exoplayer copy, search.SearchActionHandler, GiftEventHandler, GiftStateHandler and mapper.ResultMapper (exist nowhere or stay out; no caller in the build uses these kinds)
    /**
     * Scores the target format against a decoder: 1 when supported, 0 when not, -1 when the query
     * throws DecoderQueryException.
     */
    override fun score(o: Any?): Int {
        val format = target as a0_2
        val decoderInfo = o as DecoderInfo
        return try {
            if (decoderInfo.supportsFormat(format)) 1 else 0
        } catch (e: DecoderQueryException) {
            -1
        }
    }
    */

    /**
     * Each kind must match the real type of target, or the cast throws ClassCastException. Kinds
     * not listed here, such as 13 or 22, fall through to GiftStateHandler.
     */
    override fun accept(o: Any?) {
        when (kind) {
            0 -> (target as GiftDialogActionHandler).invoke(o)
            /* waits on the exoplayer copy, search.SearchActionHandler, GiftEventHandler, GiftStateHandler and mapper.ResultMapper (exist nowhere or stay out; no caller in the build uses these kinds)
            1 -> (target as GiftEventHandler).invoke(o)
            2 -> (target as GiftEventHandler).invoke(o)
            3 -> (target as GiftEventHandler).invoke(o)
            4 -> (target as GiftEventHandler).invoke(o)
            5 -> (target as GiftEventHandler).invoke(o)
            6 -> (target as GiftEventHandler).invoke(o)
            7 -> (target as SearchActionHandler).invoke(o)
            8 -> (target as SearchActionHandler).invoke(o)
            9 -> (target as SearchActionHandler).invoke(o)
            10 -> (target as SearchActionHandler).invoke(o)
            */
            11 -> (target as SearchKeywordHandler).invoke(o)
            12 -> (target as SearchResultConsumer).invoke(o)
            14 -> (target as SearchKeywordHandler).invoke(o)
            16 -> (target as SearchKeywordHandler).invoke(o)
            18 -> (target as SearchResultConsumer).invoke(o)
            19 -> (target as SearchKeywordHandler).invoke(o)
            21 -> (target as SearchKeywordHandler).invoke(o)
            23 -> (target as ChapterLoadCallback2).invoke(o)
            /* waits on the exoplayer copy, search.SearchActionHandler, GiftEventHandler, GiftStateHandler and mapper.ResultMapper (exist nowhere or stay out; no caller in the build uses these kinds)
            27 -> (target as GiftStateHandler).invoke(o)
            else -> (target as GiftStateHandler).invoke(o)
            */
            else -> throw IllegalStateException("GiftClickDispatcher kind $kind waits on its handler")
        }
    }

    /* waits on the exoplayer copy, search.SearchActionHandler, GiftEventHandler, GiftStateHandler and mapper.ResultMapper (exist nowhere or stay out; no caller in the build uses these kinds)
    /**
     * The result is cast to the type its kind expects: ComponentResource, List, Boolean, or Int
     * for every other kind.
     */
    override fun apply(o: Any): Any {
        return when (kind) {
            13 -> (target as ResultMapper).invoke(o) as ComponentResource
            15 -> (target as ResultMapper).invoke(o) as ComponentResource
            17 -> (target as ResultMapper).invoke(o) as List<*>
            20 -> (target as ResultMapper).invoke(o) as ComponentResource
            24 -> (target as n1_2).invoke(o) as Boolean
            else -> (target as ResultMapper).invoke(o) as Int
        }
    }
    */

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val fragment = target as RewardFragment
        // Selection is stored in both the fragment and its adapter, then the whole list is redrawn
        // so the old highlight clears.
        fragment.selectedIndex = position
        fragment.adapter.selectedPosition = position
        fragment.adapter.notifyDataSetChanged()
        // Position 0 is the watch-an-ad item and has no price check; every other position is
        // priced in coins.
        if (position == 0) {
            (fragment.binding!! as RewardLayoutBinding).submitButton.setText(fragment.requireContext().getString(R.string.send_gift_watch_ad))
            // Makes sure the ad delegate has been created before its state is checked.
            fragment.adDelegate
            // The button is enabled only while an ad is available for "reward_item_list".
            if (AdDelegateFragment.isAdAvailable("reward_item_list", true)) {
                (fragment.binding!! as RewardLayoutBinding).submitButton.setBackgroundResource(R.drawable.dia_send_gift_commit_bg)
                (fragment.binding!! as RewardLayoutBinding).submitButton.isEnabled = true
                return
            }
            (fragment.binding!! as RewardLayoutBinding).submitButton.setBackgroundResource(R.drawable.dia_send_gift_commit_bg_gray)
            (fragment.binding!! as RewardLayoutBinding).submitButton.isEnabled = false
            return
        }
        // A balance equal to the price is enough; for example, a balance of 50 with a price of 50
        // enables sending.
        if (fragment.coinBalance >= (fragment.rewardItems[position] as RewardItem2).value) {
            (fragment.binding!! as RewardLayoutBinding).submitButton.setText(fragment.requireContext().getString(R.string.send_gift_dia))
            (fragment.binding!! as RewardLayoutBinding).submitButton.setBackgroundResource(R.drawable.dia_send_gift_commit_bg)
            (fragment.binding!! as RewardLayoutBinding).submitButton.isEnabled = true
            return
        }
        (fragment.binding!! as RewardLayoutBinding).submitButton.setText(fragment.requireContext().getString(R.string.get_coins_dia))
        (fragment.binding!! as RewardLayoutBinding).submitButton.setBackgroundResource(R.drawable.dia_send_gift_commit_bg)
        // With too little balance the button stays enabled but switches to the get-coins text,
        // after a toast.
        ToastUtils.show(fragment.requireContext(), fragment.getString(R.string.insufficient_balance))
        (fragment.binding!! as RewardLayoutBinding).submitButton.isEnabled = true
    }
    /* waits on the exoplayer copy, search.SearchActionHandler, GiftEventHandler, GiftStateHandler and mapper.ResultMapper (exist nowhere or stay out; no caller in the build uses these kinds)

    /**
     * Every kind expects target to be a ResultMapper that returns a Boolean.
     */
    override fun test(o: Any): Boolean {
        return (target as ResultMapper).invoke(o) as Boolean
    }
    */

}
