/*
 * Maps values in reactive streams through one function object whose integer type picks a
 * cast-and-transform. Some branches test lists or extract ids. Others wrap results in a
 * ComponentResource with a success, empty or error state. The remaining branches format a byte
 * count, replace the shared CommonConfig.list, or check and trim edited text at 500 characters.
 * Each branch first casts its input, so a value of the wrong type throws ClassCastException.
 */
package com.briveto.app.ui.library

import util.ToastUtils
import com.briveto.app.ui.mine.MineViewModel
import com.briveto.app.ui.rewards.MissionPage
import com.elritix.domain.model.DialogRecommend
import app.core2.AppGlobals
import group.deny.totoro.common.config.CommonConfig
import app.model.AppConfig
import app.model.AppVersion
import app.model.Book
import app.model.ExchangeMallList
import app.model.ExtendBookShelf
import app.model.Group
import app.model.RankingTabList
import app.model.ReaderExchangeList
import app.model.Recommend
import app.model.WelfareSign
import app.reward.MissionHeader
import io.reactivex.Single
import app.state.ComponentResource
import app.state.EmptyState
import app.state.ErrorState
import app.state.SuccessState
import ui.textevent.TextViewAfterTextChangeEvent

/**
 * Mapping functions used in reactive streams; [type] selects which mapping is applied.
 */
class StateMapper(val type: Int) : (Any?) -> Any? {

    /**
     * The view model is not used; this constructor always selects branch 9.
     */
    constructor(viewModel: MineViewModel) : this(9)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // Any type outside 0 to 28 falls through to the final else branch and is treated as a
        // text-change event.
        return when (type) {
            0 -> (o as Recommend).data.isNotEmpty()
            1 -> (o as Recommend).data.isNotEmpty()
            2 -> (o as Recommend).data.isNotEmpty()
            3 -> (o as Recommend).data.map { it.id }
            4 -> {
                // The cast only checks the input's type; the branch always yields Unit.
                o as Group
                Unit
            }
            5 -> (o as List<ExtendBookShelf>).map { it.bookShelf.bookId }
            6 -> (o as List<*>).isNotEmpty()
            7 -> (o as List<Book>).map { it.id }
            8 -> ComponentResource(SuccessState, o as AppVersion)
            9 -> {
                // The Int is only type-checked; the result depends on AppGlobals.getCount(), not
                // on the input.
                o as Int
                AppGlobals.getCount() > 0
            }
            10 -> !(o as String).isBlank()
            11 -> {
                val tabList = o as RankingTabList
                // An empty tab list yields EmptyState with null data instead of a SuccessState
                // holding an empty list.
                if (tabList.list.isEmpty()) {
                    ComponentResource(EmptyState, null)
                } else {
                    ComponentResource(SuccessState, tabList.list)
                }
            }
            12 -> {
                val e = o as Throwable
                // The error is parsed twice, once for the code and once for the description.
                val code = ToastUtils.parseError(e).code
                val desc = ToastUtils.parseError(e).desc
                ComponentResource(ErrorState(code, desc), null)
            }
            13 -> ComponentResource(SuccessState, o as MissionPage)
            14 -> {
                val e = o as Throwable
                val code = ToastUtils.parseError(e).code
                val desc = ToastUtils.parseError(e).desc
                // Same as branch 12, except the resource is wrapped in Single.just.
                Single.just(ComponentResource(ErrorState(code, desc), null))
            }
            15 -> ComponentResource(SuccessState, o as DialogRecommend)
            16 -> {
                val sign = o as ExchangeMallList
                // The header takes its voucher balance and header data from the mall list.
                val header = MissionHeader(sign.voucherBalance, sign.headerData)
                ComponentResource(SuccessState, header)
            }
            17 -> {
                val e = o as Throwable
                val code = ToastUtils.parseError(e).code
                val desc = ToastUtils.parseError(e).desc
                Single.just(ComponentResource(ErrorState(code, desc), null))
            }
            18 -> ComponentResource(SuccessState, o as ReaderExchangeList)
            19 -> ComponentResource(SuccessState, o as DialogRecommend)
            20 -> {
                o as Throwable
                Unit
            }
            21 -> ComponentResource(SuccessState, o as ExchangeMallList)
            22 -> ComponentResource(SuccessState, o as WelfareSign)
            23 -> {
                // Formats a byte count using the largest non-zero unit.
                val size = o as Long
                // For example, 1610612736 bytes gives gb=1 and mb=512, and the result is "1 GB"
                // because only the largest non-zero unit is shown. For 5000 bytes, gb and mb are 0
                // and kb=4, giving "4 KB". Anything under 1024 bytes gives "0KB".
                val gb = (size / 1073741824L).toInt()
                val mb = (size % 1073741824L / 1048576L).toInt()
                val kb = (size % 1048576L / 1024L).toInt()
                when {
                    gb != 0 -> "$gb GB"
                    mb != 0 -> "$mb MB"
                    kb != 0 -> "$kb KB"
                    else -> "0KB"
                }
            }
            24 -> ComponentResource(SuccessState, o as AppVersion)
            25 -> ComponentResource(SuccessState, o as List<*>)
            26 -> {
                val configs = (o as AppConfig).cfg.forceAd
                // Clearing before addAll makes the shared list hold exactly the new forceAd
                // entries, not an accumulation.
                CommonConfig.list.clear()
                CommonConfig.list.addAll(configs)
                Unit
            }
            27 -> ComponentResource(SuccessState, o as Group)
            // A null editable counts as length 0, so the result is false.
            28 -> ((o as TextViewAfterTextChangeEvent).editable?.length ?: 0) > 500
            else -> {
                // The text is cut to 500 characters by deleting from index 500 to the end.
                val editable = (o as TextViewAfterTextChangeEvent).editable
                editable?.delete(500, editable.length)
                Unit
            }
        }
    }
}
