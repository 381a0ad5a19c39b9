package com.briveto.app.ui.rewards

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.view.View
import app.binding.ExternalWebFragmentBinding
import app.binding.RewardsTabBinding
/* waits on mine's same-author screen
import databinding.SameAuthorListFragBinding
*/
import app.reward.CheckInGroup
import com.briveto.app.ui.genre.GenreController
import com.briveto.app.ui.genre.more.GenreMoreController
import com.briveto.app.ui.home.discount.DiscountController
import com.briveto.app.ui.rewards.exchange.ExchangeMallController
import com.briveto.app.ui.search.BooksByNameController
import com.briveto.app.ui.vip.VipController
import com.briveto.app.ui.web.Action
import com.briveto.app.ui.web.ExternalWebFragment
import com.briveto.app.ui.web.MessageViewModel
import com.briveto.app.ui.web.ReportErrorDialog
/* waits on filter.FilterHolder, which exists nowhere (no caller makes kind 13)
import filter.FilterHolder
*/
import app.genre.GenreViewModel
import java.io.FileOutputStream
import app.model.Book
import app.model.ExchangeData
import app.model.NewGenreItem
import app.model.User
import app.model.UserVipInfoDetail
import app.model.WelfareSignItem
import app.payment2.SkuItem
import reader.ReaderSettings
import app.readpreference.ReadingPreferenceFragment
import rewarddialog.RewardReceiveDialog
/* waits on mine's same-author screen
import app.ui.sameauthor.SameAuthorFragment
*/
/* waits on mine's same-author screen
import app.ui.sameauthor.SearchBookViewModel
*/
import app.search2.SearchBook
import app.state.ComponentResource
import app.state.EmptyResult
import app.state.EmptyState
import app.state.ErrorState
import app.state.LoadingState
import app.state.SuccessState
import vip.UserVIPInfoDetailWrapper
import vip.VipRecharge
import vip.VipProductWrapper

/**
 * Shared callback: [kind] selects which handler runs, [target] is the object that handler works on.
 */
class RewardsDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        // Each kind fixes the runtime types of target and arg, and a mismatch throws
        // ClassCastException. Any other kind falls through to the VIP page builder.
        return when (this.kind) {
            0 -> selectTab(this.target as RewardsFragment, arg as Int?)
            1 -> onUserChanged(this.target as RewardsViewModel2, arg as User)
            2 -> ExchangeMallController.onExchangeItemClick(this.target as ExchangeMallController, arg as ExchangeData)
            3 -> onWebAction(this.target as ExternalWebFragment, arg as Action)
            4 -> (this.target as MessageViewModel).sendSubject.onNext(arg as ComponentResource<*>)
            /* waits on mine's same-author screen
            5 -> onSameAuthorResult(this.target as SameAuthorFragment, arg as ComponentResource)
            */
            /* waits on mine's same-author screen
            6 -> (this.target as SearchBookViewModel).resultSubject.onNext(arg as ComponentResource)
            */
            7 -> onPreferenceResult(this.target as ReadingPreferenceFragment, arg as ComponentResource<*>)
            8 -> onRewardReceived(this.target as RewardReceiveDialog, arg as Unit)
            9 -> isToday(this.target as CheckInGroup, arg as WelfareSignItem)
            10 -> GenreController.onGenreClick(this.target as GenreController, arg as NewGenreItem)
            11 -> (this.target as GenreViewModel).subject.onNext(arg as ComponentResource<*>)
            12 -> saveSettings(this.target as ReaderSettings, arg as SharedPreferences.Editor)
            /* waits on filter.FilterHolder, which exists nowhere (no caller makes kind 13)
            13 -> testCondition(this.target as FilterHolder, arg)
            */
            /* waits on GenreMoreController.onBookClick, which exists nowhere (the controller's rows call its listener themselves; no caller makes kind 18)
            18 -> GenreMoreController.onBookClick(this.target as GenreMoreController, arg as SearchBook)
            */
            /* waits on BooksByNameController.onBookClick, which exists nowhere (the controller's rows call its listener themselves; no caller makes kind 19)
            19 -> BooksByNameController.onBookClick(this.target as BooksByNameController, arg as SearchBook)
            */
            // The argument is ignored; only the wrapped function's result is returned.
            23 -> (this.target as Function0<*>).invoke()
            /* waits on DiscountController.onBookClick, which exists nowhere (the controller's rows call its listener themselves; no caller makes kind 27)
            27 -> DiscountController.onBookClick(this.target as DiscountController, arg as Book)
            */
            28 -> VipController.selectOfferPack(this.target as VipController, arg as VipProductWrapper)
            else -> buildVipPageData(this.target as UserVipInfoDetail, arg as List<SkuItem>)
        }
    }

    /**
     * With no listener set, receiving a reward does nothing.
     */
    private fun onRewardReceived(dialog: RewardReceiveDialog, it: Unit) {
        dialog.listener?.invoke()
    }

    private fun onUserChanged(callback: RewardsViewModel2, it: User) {
        callback.createSubject.onNext(it)
        val premium = it.premium
        // createSubject receives every user, but exchangeResults is only touched when premium
        // differs from the stored value, so repeated users with the same premium do not fire it
        // again.
        if (premium != callback.loadingCount) {
            callback.loadingCount = premium
            callback.exchangeResults.postValue(premium)
        }
    }

    private fun selectTab(callback: RewardsFragment, index: Int?) {
        // A null index leaves the pager and the selected tab as they are.
        if (index != null) {
            val binding = callback.binding!! as RewardsTabBinding
            val rewardsPager = binding.rewardsPager
            rewardsPager.setCurrentItem(index)
            callback.viewModel.selectedTab.setValue(null)
        }
    }

    /**
     * This only writes into the editor and never commits or applies it; that is left to the
     * caller. The font name goes under "restoreTheme", and readers must use the same keys and
     * types, for example a float for paragraph_space_multi.
     */
    private fun saveSettings(callback: ReaderSettings, it: SharedPreferences.Editor) {
        it.putInt("primary_font_size", callback.primaryFontSize)
        it.putInt("secondary_font_size", callback.secondaryFontSize)
        it.putInt("margin_top", callback.marginTop)
        it.putInt("margin_start", callback.marginStart)
        it.putInt("margin_end", callback.marginEnd)
        it.putInt("margin_bottom", callback.marginBottom)
        it.putInt("line_space_extra", callback.lineSpaceExtra)
        it.putInt("paragraph_space_extra", callback.paragraphSpaceExtra)
        it.putFloat("paragraph_space_multi", callback.paragraphSpaceMulti)
        it.putInt("header_margin_top", callback.headerMarginTop)
        it.putInt("header_margin_bottom", callback.headerMarginBottom)
        it.putInt("margin_top_extra", callback.marginTopExtra)
        it.putBoolean("indent", callback.indent)
        it.putBoolean("justify", callback.justify)
        it.putString("restoreTheme", callback.fontName)
        it.putString("theme_id", callback.theme.themeId)
        it.putString("lang", callback.language.value)
    }

    /* waits on filter.FilterHolder, which exists nowhere (no caller makes kind 13)
    private fun testCondition(holder: FilterHolder, it: Any?): Any? {
        val condition = holder.condition
        // With no condition, every item passes.
        return if (condition != null) condition.test(it) else true
    }

    */
    private fun onWebAction(controller: ExternalWebFragment, action: Action) {
        val defaultFlag = ExternalWebFragment.defaultFlag
        when (action) {
            Action.REFRESH -> {
                val binding = controller.binding!! as ExternalWebFragmentBinding
                // The bar restarts at 0 and is made visible before the reload.
                binding.progressBar.setProgress(0)
                binding.progressBar.setVisibility(View.VISIBLE)
                binding.webView.reload()
            }
            Action.BACK -> {
                val webView = (controller.binding!! as ExternalWebFragmentBinding).webView
                webView.goBack()
            }
            Action.FORWARD -> {
                val webView2 = (controller.binding!! as ExternalWebFragmentBinding).webView
                webView2.goForward()
            }
            Action.REPORT -> {
                val binding3 = controller.binding!! as ExternalWebFragmentBinding
                val webView3 = binding3.webView
                // The drawing cache must be enabled before getDrawingCache returns a bitmap of the
                // page. The snapshot is written as a JPEG at quality 70 into the activity cache
                // directory.
                webView3.setDrawingCacheEnabled(true)
                val drawingCache = webView3.getDrawingCache()
                var saved = false
                try {
                    var snapshotPath = controller.requireActivity().getCacheDir().toString() + "/webview_snapshot.jpg"
                    FileOutputStream(snapshotPath).use { fileOutputStream ->
                        drawingCache.compress(Bitmap.CompressFormat.JPEG, 70, fileOutputStream)
                        drawingCache.recycle()
                    }
                    saved = true
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    drawingCache?.recycle()
                    webView3.setDrawingCacheEnabled(false)
                    webView3.destroyDrawingCache()
                    val sb = StringBuilder()
                    sb.append(controller.requireActivity().getCacheDir())
                    sb.append("/webview_snapshot.jpg")
                    controller.pageTitle = if (saved) sb.toString() else null
                }
                val url = webView3.getUrl()
                val pageTitle = controller.pageTitle
                val reportErrorDialog = ReportErrorDialog()
                val bundle = Bundle()
                // The dialog receives the current URL and the snapshot path through its arguments.
                bundle.putString("web_url", url)
                bundle.putString("photo_file", pageTitle)
                reportErrorDialog.setArguments(bundle)
                reportErrorDialog.show(controller.getChildFragmentManager(), null)
                // pageTitle carries the snapshot path only until the dialog is created.
                controller.pageTitle = null
            }
        }
    }

    /* waits on mine's same-author screen
    private fun onSameAuthorResult(sameAuthorFragment: SameAuthorFragment, componentResource: ComponentResource) {
        val state = componentResource.state
        // Loading clears any shown state. An empty result keeps the existing items visible and
        // only shows the empty view when the list has nothing. It always stops further load-more.
        if (state == LoadingState) {
            sameAuthorFragment.mStateHelper.clearState()
        } else if (state == EmptyResult) {
            if (sameAuthorFragment.adapter.getData().size == 0) {
                sameAuthorFragment.mStateHelper.showEmpty()
            } else {
                sameAuthorFragment.mStateHelper.showContent()
            }
            sameAuthorFragment.adapter.loadMoreEnd()
        } else if (state == SuccessState) {
            val data = componentResource.data as List<SearchBook>?
            if (data != null) {
                // While a load-more is running, the page is appended; otherwise it replaces the
                // list, as on a first load or a refresh.
                if (sameAuthorFragment.adapter.isLoading()) {
                    sameAuthorFragment.adapter.addData(data)
                } else {
                    sameAuthorFragment.adapter.setNewData(data)
                }
                (sameAuthorFragment.binding!! as SameAuthorListFragBinding).refreshLayout.setRefreshing(false)
                sameAuthorFragment.adapter.loadMoreComplete()
                sameAuthorFragment.mStateHelper.showContent()
            } else {
                sameAuthorFragment.mStateHelper.showEmpty()
            }
        } else if (state is ErrorState) {
            (sameAuthorFragment.binding!! as SameAuthorListFragBinding).refreshLayout.setRefreshing(false)
            val requireContext = sameAuthorFragment.requireContext()
            val errorMessage = b_2.Y(requireContext, state.component1(), state.component2())
            // An error only replaces the screen when nothing is loaded yet; otherwise the items
            // stay and load-more ends.
            if (sameAuthorFragment.adapter.getData().isEmpty()) {
                sameAuthorFragment.mStateHelper.showErrorMessage(errorMessage)
                sameAuthorFragment.mStateHelper.showError()
            } else {
                sameAuthorFragment.adapter.loadMoreEnd()
            }
        }
    }

    */
    private fun onPreferenceResult(repository: ReadingPreferenceFragment, wrapper: ComponentResource<*>) {
        val componentResource: ComponentResource<*> = wrapper
        val state = componentResource.state
        // Unlike the same-author handler, success always replaces the list, and null data is
        // passed to setNewData as is.
        if (state == LoadingState) {
            repository.mStateHelper.clearState()
        } else if (state == SuccessState) {
            repository.mStateHelper.showContent()
            val data = componentResource.data
            repository.adapter.setNewData(data as List<Nothing>?)
        } else if (state == EmptyState) {
            repository.mStateHelper.showEmpty()
        } else if (state is ErrorState) {
            val requireContext = repository.requireContext()
            val errorMessage = b_2.Y(requireContext, state.component1(), state.component2())
            repository.mStateHelper.showError()
            repository.mStateHelper.showErrorMessage(errorMessage)
        }
    }

    private fun buildVipPageData(data: UserVipInfoDetail, it: List<SkuItem>): UserVIPInfoDetailWrapper {
        // On duplicate product ids the last SKU wins, and a recharge with no matching SKU gets a
        // null SKU. The order of rechargeList is kept.
        val skuMap = it.associateBy { sku -> sku.id }
        val products = data.rechargeList.map { r ->
            VipProductWrapper(
                VipRecharge(
                    r.id, r.title, r.desc, r.priceDesc, r.firstMonthPrice, r.isFirstMonth, r.isOpen, r.badgeText,
                    r.badgeColor, r.price, r.currency, r.saveMoney, r.effectiveDays, r.originPrice, r.orderSubjectNum,
                    r.coin, r.premium, r.defaultSelected, r.orderSubjectDays
                ),
                skuMap[r.id]
            )
        }
        return UserVIPInfoDetailWrapper(ArrayList(products), data.privilegeInfo)
    }

    private fun isToday(date: CheckInGroup, it: WelfareSignItem): Boolean {
        val todayDate = date.todayDate
        // The sign item counts as today only on an exact equal date.
        return it.date == todayDate
    }

}
