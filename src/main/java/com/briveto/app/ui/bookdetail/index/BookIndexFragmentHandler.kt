package com.briveto.app.ui.bookdetail.index

import android.content.Context
import android.net.ConnectivityManager
import android.support.v4.media.session.b_2

import androidx.work.WorkInfo

import app.db.tasks.DownloadViewModel

import app.ui.exchange.ExchangeDialog

/* waits on another form of the catalogue fragment (kinds 0-2, 4, 5, 10 and the rest: its CatalogAdapter, mStateHelper, fetchCatalog and book-intro header)
import com.bumptech.glide.Glide
*/
import com.obvevel.app.R
import com.briveto.app.ui.rewards.exchange.ExchangeViewModel
import com.xm.analytics.SensorsEvents

import di.ExchangeData
/* waits on another form of the catalogue (di.ExchangeResult, di.RewardAmount exist nowhere: the exchange dialog's callbacks hand on an Int)
import di.ExchangeResult
import di.RewardAmount
*/

import app.state.ComponentResource
import app.state.ErrorState
import app.state.LoadingState
import app.state.SuccessState

import app.util4.AppUtils

import app.model.Book
import app.model.Chapter
import app.model.ChapterPurchase
import app.model.FreeChapterDownload

/* waits on another form of the catalogue fragment (its book-intro header)
import app.binding.DetailBookIntroBinding

import q7.ImageOptions
*/

import app.core2.AppGlobals

import util.ToastUtils

/**
 * Dispatches one callback per caseIndex. Each branch casts o to the type it expects, and any other
 * type throws ClassCastException.
 */
class BookIndexFragmentHandler(
    @JvmField
    val fragment: BookIndexFragment,
    @JvmField
    val caseIndex: Int) :
    Function1<Any?, Unit> {
    override fun invoke(o: Any?) {
        when(caseIndex) {
/* waits on another form of the catalogue fragment: the built BookIndexFragment lists through BookIndexAdapter and its StatusLayoutObserver, and loads with refresh(); nothing there hands these kinds a value
            0 -> { o as List<*>
                fragment.mStateHelper.showContent()
            }
            1 -> { o as List<Chapter>
                val adapter: CatalogAdapter = fragment.adapter.value
                val items = adapter.items
                // The list is refilled in place because the adapter keeps this same list instance.
                items.clear()
                items.addAll(o)
                adapter.notifyDataSetChanged()
            }
            2 -> { o as ChapterPurchase
                val adapter: CatalogAdapter = fragment.adapter.value
                // Unlocked ids only accumulate here and are never cleared by a purchase update.
                adapter.unlockedIds.addAll(o.chapterIds.toList())
                // When true, the adapter shows the unlock icon on every chapter, free ones
                // included.
                adapter.allLocked = o.isDiscountApplied
                adapter.notifyDataSetChanged()
            }
            3 -> { o as Book
                fragment.bookDetail = o
            }
            4 -> { o as Unit
                fragment.getViewModel().fetchCatalog(true)
            }
            5 -> { o as Book
                // Ignores o and reads fragment.bookDetail, which case 3 stores.
                val binding = fragment.binding!! as DetailBookIntroBinding
                binding.titleView.text = fragment.bookDetail?.name

                val binding2 = fragment.binding!! as DetailBookIntroBinding
                Glide
                    .with(binding2.coverView)
                    .load(fragment.bookDetail?.cover?.vert ?: "")
                    .error(R.drawable.default_cover)
                    .placeholder(R.drawable.place_holder_cover)
                    .transition(ImageOptions.crossFade())
                    .into(binding2.coverView)
            }
*/
            6 -> { o as FreeChapterDownload
                // The range is stored before the network check, so it is kept even when offline.
                fragment.downloadRange = o
                val connectivityManager: ConnectivityManager = fragment.requireContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetworkInfo
                if (activeNetwork?.isConnected == true) {
                    val tack = fragment.downloadRange
                    if (tack == null) {
                        ToastUtils.show(
                            fragment.requireContext(),
                            fragment.getString(R.string.exchange_data_load_fail))
                    } else {
                        val downloadViewModel: DownloadViewModel = fragment.downloadViewModel
                        // Checks run in order: already downloaded, then a busy queue, then a
                        // direct download when AppGlobals is ready, and otherwise the exchange
                        // dialog.
                        when {
                            downloadViewModel.isRangeDownloaded(tack.chapterNum, tack.chapterId) -> {
                                ToastUtils.show(
                                    fragment.requireContext(),
                                    fragment.getString(R.string.download_task_downloaded))
                            }
                            !downloadViewModel.pendingQueue.isEmpty() -> {
                                ToastUtils.show(
                                    fragment.requireContext(),
                                    fragment.getString(R.string.download_task_downloading))
                            }
                            // 可以下载
                            AppGlobals.isReady() -> {
                                fragment.startDownload()
                            }

                            tack != null -> {
                                val data = ExchangeData(
                                    AppGlobals.getUserInfo()?.premium ?: 0,
                                    tack.price,
                                    tack.chapterNum,
                                    null,
                                    "download",
                                    AppGlobals.getUserInfo()?.vipState ?: false,
                                    1)
                                ExchangeDialog().apply {
                                    setExchangeData(data)
                                    fragment.dialogFragment = this
                                    // Purchase opens the reward screen (case 8). Close runs login
                                    // and then the VIP screen (supplier case 5). Exchange spends
                                    // one voucher (case 9).
                                    onPurchaseCallback = BookIndexFragmentHandler(fragment, 8)
                                    onCloseCallback = BookIndexFragmentSupplier(fragment, 5) as () -> Unit
                                    onExchangeCallback = BookIndexFragmentHandler(fragment, 9)
                                }.show(fragment.childFragmentManager, "ExchangeDialog")
                            }
                        }
                    }
                } else {
                    ToastUtils.show(fragment.requireContext(), fragment.getString(R.string.no_network))
                }
            }
            7 -> { o as WorkInfo?
                if (o?.state == WorkInfo.State.SUCCEEDED) {
                    ToastUtils.show(fragment.requireContext(), fragment.getString(R.string.reader_download_complete))
                }
            }
            8 -> { o as Int
                SensorsEvents.trackOpenReward("catalog", fragment.bookId, null, null, "download")
                AppUtils.lotteryIntent(fragment.requireContext()).run {
                    fragment.startActivity(this)
                }
            }
            9 -> { o as Int
                val viewModel: ExchangeViewModel = fragment.exchangeViewModel
                viewModel.consumeVoucher(1, "download")
            }

/* waits on another form of the catalogue fragment (CatalogAdapter's selectedIds)
            10 -> { o as Set<String>
                val adapter: CatalogAdapter = fragment.adapter.value
                adapter.selectedIds.run {
                    clear()
                    addAll(o)
                }
                adapter.notifyDataSetChanged()
            }
*/
            11 -> { o as ComponentResource<*>
                val dialog = fragment.loadingDialog
                val state = o.state
                // On success the loading dialog closes and the download starts before the exchange
                // dialog is dismissed.
                if (state == SuccessState) { // 成功
                    dialog.value.dismiss()
                    ToastUtils.show(fragment.requireContext(), fragment.getString(R.string.exchange_exchange_success_toast))
                    fragment.startDownload()
                    // 兑换弹窗消失
                    fragment.dialogFragment?.dismiss()
                } else if (state is ErrorState) {
                    dialog.value.dismiss()
                    ToastUtils.show(
                        fragment.requireContext(),
                        b_2.Y(fragment.requireContext(), state.code, state.message)
                    )
                } else if (state == LoadingState) {
                    // Loading shows the dialog; states other than success, error and loading
                    // change nothing.
                    dialog.value.show()
                }
            }
/* waits on another form of the catalogue fragment (its book-intro header's refreshLayout)
            else -> { o as List<*>
                (fragment.binding!! as DetailBookIntroBinding).refreshLayout.isRefreshing = false
            }
*/
        }
    }
}
