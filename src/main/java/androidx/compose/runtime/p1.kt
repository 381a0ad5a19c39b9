package androidx.compose.runtime

import android.os.Bundle
import com.briveto.app.ui.web.ExternalWebFragment
import com.briveto.app.ui.web.MenuDialog
import com.briveto.app.ui.message.NotificationViewModel
import com.briveto.app.ui.message.NotificationController
import com.briveto.app.ui.message.NotificationFragment
import app.model.DLMessage
import com.briveto.app.ui.reader.end.EndViewModel
import app.model.EndPageBook
/* the imports of the kinds that wait
import ads.AdFree
import android.view.View
import app.framework.common.ui.reader_group.PageView
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.ui.reader_group.ReaderView
import com.welvano.app.model.PageItem.PageStyle
import com.briveto.app.ui.bookdetail.DetailController
import com.briveto.app.ui.home.BookReport
import com.briveto.app.ui.home.RecommendViewModel
import com.briveto.app.ui.home.model_helpers.EpoxyCarouselNoSnapBuilder
import com.briveto.app.ui.library.LibraryFragment
import com.briveto.app.ui.library.LibraryLambda
import com.briveto.app.ui.library.LibraryRecommendItemModel
import com.briveto.app.ui.library.LibraryValueLambda
import com.briveto.app.ui.library.LibraryViewBindListener
import com.briveto.app.ui.library.LibraryViewClickListener
import com.briveto.app.ui.reader.end.EndController
import com.briveto.app.ui.rewards.RewardTaskLambda
import com.briveto.app.ui.rewards.RewardsConsumerAdapter
import com.briveto.app.ui.rewards.RewardsFunctionAdapter
import com.briveto.app.ui.rewards.RewardsLambda
import com.briveto.app.ui.rewards.RewardsViewModel
import group.mix.ad.view.native_.MixNativeAdView
import app.model.Book
import model.BookListPage
import model.LibraryPage
import model.ReaderChapter
import model.RecommendList
import model.RewardTask
import readermodel.TextPage
import resource.Failure
import resource.Resource
import resource.Success
import theme.ThemeState
import kotlin.jvm.internal.Ref
*/
import app.payment.PaymentHandler as PaymentClient
import com.briveto.app.ui.main.SwitchingCallback
import com.briveto.app.ui.main.MainViewModelCallback
import com.briveto.app.ui.main.MainViewModel
import group.deny.platform_google.payment.BillingPayment
import group.deny.platform_google.payment.GooglePaymentService
import app.deeplink.DeepLinkRouter
import com.briveto.app.ui.main.MainActivity
import android.content.Intent
import android.net.Uri
import app.core2.AppGlobals
import com.briveto.app.TotoroApplication
import com.briveto.app.ui.login.LoginActivity
import com.elritix.data.CoreStore
import com.elritix.data.StoreRecommendRepository
import app.core3.KeyedCache
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.MotionMenuModel
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.xm.analytics.Analytics
import org.json.JSONObject

/**
 * Runs one of several merged callbacks, chosen by [selector], with the two captured values.
 */
class p1(
    @JvmField val selector: Int,
    @JvmField val receiver: Any?,
    @JvmField val captured: Any?,
) : (Any?) -> Any? {
    /**
     * Each selector casts receiver and captured to fixed types, so a selector paired with other
     * types throws ClassCastException. Selectors above 28 all fall into the last branch. Branches
     * 3, 12, 20 and 22 return a value; the rest return Unit.
     */
    override fun invoke(input: Any?): Any? =
        when (selector) {
            /* kind 2 waits on the reader (WelvaNoFragment, ReaderChapter, AdFree)
            2 -> {
                val welvaNoFragment = receiver as WelvaNoFragment
                val chapter = captured as ReaderChapter
                val it = input as AdFree

                // Type 4 unlocks the current chapter instead of exchanging. Every other type needs
                // a token, and a null token does nothing.
                if (it.type == 4) {
                    val signInChainEventValue = chapter.chapter.id
                    welvaNoFragment.exchangeViewModel.unlockChapter(signInChainEventValue, welvaNoFragment.bookId)
                } else {
                    val token = it.token
                    if (token != null) {
                        welvaNoFragment.exchangeViewModel.exchangeAdFree(it.type, token)
                    }
                }
                Unit
            }
            */

            /* kind 3 waits on the reader (ReaderView, PageView, TextPage)
            3 -> {
                val readerView = receiver as ReaderView
                val replaceHrefAdChapterIds = captured as List<Int>

                val view = input as View
                var changed = false
                // Returns true only when the shown page is a text content page of the adapter's
                // current chapter and its replaceHref flag differs from what the list implies. A
                // page needs replacement when its chapter is listed and it has links. Other views,
                // or a null adapter, give false.
                if (view is PageView) {
                    val chapterAdapter = readerView.chapterAdapter
                    if (chapterAdapter != null) {
                        val contentPageView = view
                        if (contentPageView.getCurrentPageItem().chapterId == chapterAdapter.currentChapterId() &&
                            contentPageView.getCurrentPageItem().style == PageStyle.CONTENT &&
                            contentPageView.getCurrentPageItem().page is TextPage
                        ) {
                            val itemCollection =
                                contentPageView.getCurrentPageItem().page as TextPage
                            val isReplaceHrefPage =
                                replaceHrefAdChapterIds.contains(itemCollection.chapterId) &&
                                    !itemCollection.links.isEmpty()
                            if (contentPageView.getCurrentPageItem().replaceHref != isReplaceHrefPage) {
                                changed = true
                            }
                        }
                    }
                }
                changed
            }
            */

            /* kind 4 waits on the ads' MixNativeAdView and the reader's ThemeState
            4 -> {
                val mixNativeAdView = receiver as MixNativeAdView
                val uiEvent = captured as ThemeState

                mixNativeAdView.setNightMode(uiEvent.config.palette.isNightMode())
                Unit
            }
            */

            /* kind 12 waits on DetailController.buildRecommendCarousel (exists nowhere: the built controller builds its carousels in place; nothing makes kind 12)
            12 -> DetailController.buildRecommendCarousel(
                receiver as Ref.ObjectRef<*>,
                captured as DetailController,
                input as EpoxyCarouselNoSnapBuilder,
            )
            */

            /* kind 13 waits on a recommend view model with recommendResult/recommendCache (no caller in the tree now)
            13 -> {
                val viewModel = receiver as RecommendViewModel
                val relay = viewModel.recommendResult
                val key = captured as String
                val resource = input as Resource
                val rewardUnLockRes = resource.data
                if (rewardUnLockRes != null &&
                    (rewardUnLockRes as RecommendList).books.isNotEmpty()
                ) {
                    // The cache and the emitted result get separate copies of the list, so changes
                    // made downstream do not reach the cached entry.
                    viewModel.recommendCache[key] = rewardUnLockRes.books.toMutableList()
                    val list = rewardUnLockRes.books.toMutableList()
                    relay.onNext(Resource(Success, list))
                } else {
                    // A null or empty result is reported as a failure with no data, and any
                    // earlier cache entry for the key is kept.
                    relay.onNext(Resource(Failure(0, ""), null))
                }
                Unit
            }
            */

            /* kind 14 waits on LibraryFragment.selectionViewModel and libraryViewModel (exist nowhere in the built fragment; nothing makes kind 14)
            14 -> {
                val libraryFragment = receiver as LibraryFragment
                val books = captured as Set<String>

                val hasAd = input as Boolean
                val currentSelectInfo = libraryFragment.selectionViewModel.selectedIds
                // The union of both sets is refreshed, with duplicates removed by the set. If both
                // are empty, no refresh is requested.
                if (books.isNotEmpty() || currentSelectInfo.isNotEmpty()) {
                    val viewModel = libraryFragment.libraryViewModel
                    val fetchBookIds = mutableSetOf<String>()
                    fetchBookIds.addAll(books)
                    fetchBookIds.addAll(currentSelectInfo)
                    viewModel.refreshBooks(fetchBookIds, hasAd)
                }
                Unit
            }
            */

            /* kind 15 waits on the library (LibraryFragment; it builds another version's LibraryPage models)
            15 -> {
                val libraryPage = receiver as LibraryPage
                val this_ = captured as LibraryFragment
                val withModels = input as com.airbnb.epoxy.EpoxyController

                // A null book throws and aborts the whole model build. Ids stay unique through the
                // index, as in "libraryRecommendItem 0".
                libraryPage.recommendBooks.forEachIndexed { itemModelIndex, item ->
                    val book = item as Book?
                    val model = LibraryRecommendItemModel()
                    val assignedAttributes = model.assignedAttributes
                    model.id("libraryRecommendItem $itemModelIndex")
                    if (book == null) {
                        throw IllegalArgumentException("book cannot be null")
                    }
                    // Each field is marked in assignedAttributes and preceded by onMutation()
                    // before it is set. The model is added only after all fields are assigned.
                    assignedAttributes.set(1)
                    model.onMutation()
                    model.book = book
                    assignedAttributes.set(2)
                    model.onMutation()
                    model.libraryPage = libraryPage
                    val bookReport = BookReport(
                        itemModelIndex,
                        itemModelIndex,
                        6112,
                        0,
                        book.id.toString(),
                        libraryPage.refer.toString(),
                        null,
                        null,
                        null,
                        null,
                        book.deliverInfo,
                    )
                    assignedAttributes.set(3)
                    model.onMutation()
                    model.bookReport = bookReport
                    val itemClick = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.b0(
                        this_,
                        itemModelIndex,
                        1,
                    )
                    model.onMutation()
                    model.itemClick = itemClick
                    val viewClick = LibraryViewClickListener(this_)
                    model.onMutation()
                    model.viewClick = viewClick
                    val viewBind = LibraryViewBindListener(this_)
                    model.onMutation()
                    model.viewBind = viewBind
                    withModels.add(model)
                }
                Unit
            }
            */

            16 -> {
                val activity = receiver as MainActivity
                val application = captured as TotoroApplication

                val data1 = input as Uri?
                if (data1 != null) {
                    data1.toString()

                    val eventMap = mutableMapOf<String, String>()
                    // Only parameters prefixed "ndl_" with a non-blank value are kept.
                    // media_source is always added, as an empty string when ndl_pid is absent.
                    for (key in data1.queryParameterNames) {
                        if (key.startsWith("ndl_")) {
                            val value = data1.getQueryParameter(key)
                            if (!value.isNullOrBlank()) {
                                eventMap[key] = value
                            }
                        }
                    }
                    val media_source = data1.getQueryParameter("ndl_pid") ?: ""
                    eventMap["media_source"] = media_source
                    // Only this ddl_type is tracked; every link is routed.
                    if ((data1.getQueryParameter("ddl_type") ?: "") == "19000") {
                        //上报adjust 事件
                        val eventProperties = JSONObject().apply {
                            put("campaign_id", eventMap["ndl_campaign_id"] ?: "")
                            put("ad_id", eventMap["ndl_ad_id"] ?: "")
                            put("book_id", eventMap["ndl_book_id"] ?: "")
                            put("adset_id", eventMap["ndl_adset_id"] ?: "")
                            put("ad_act_id", eventMap["ndl_act_id"] ?: "")
                            put("media_source", eventMap["media_source"] ?: "")
                            put("deeplink_type", "adjust")
                            put("dp_url", eventMap["ndl_dp_url"] ?: "")
                            // The key is the literal "$is_first_time"; the dollar sign is escaped
                            // so it is not treated as a template.
                            put("\$is_first_time", true)
                        }
                        Analytics.sensorsApi?.track("start_defer_deeplink", eventProperties)
                    }

                        //跳登录页
                        val sourcePage = "ddl_adjust"
                        // The login screen opens only when the link cannot be navigated. Its
                        // source_page is the link's refer parameter if that is not blank,
                        // otherwise "ddl_adjust".
                        if (!DeepLinkRouter.openUrlFromSource(
                                activity, data1.toString(), sourcePage,
                            )
                        ) {
                            val refer = data1.getQueryParameter("refer") ?: ""
                            val loginIntent = Intent(
                                activity, LoginActivity::class.java,
                            ).apply {
                                putExtra(
                                    "source_page",
                                    if (refer.isNotBlank()) refer else sourcePage,
                                )
                            }
                            activity.startActivity(loginIntent)
                        }
                    // Cleared for every non-null link, including ones with another ddl_type, so
                    // each pending link is handled only once.
                    application.pendingDeepLink.value = null
                }
                Unit
            }

            17 -> {
                val paymentClient = receiver as PaymentClient

                val viewModel = captured as MainViewModel
                ((paymentClient as BillingPayment).delegate as GooglePaymentService).setLoggingEnabled(true)
                if (AppGlobals.currentUserId() > 0) {
                    val userInfo = viewModel.userRepository.fetchUser()
                    val callback = SwitchingCallback(MainViewModelCallback(viewModel, 0), 7)
                    val disposable = userInfo.doOnSuccess(callback).subscribe()
                    // The disposable is kept in the view model's disposables, so the request is
                    // tied to the view model.
                    viewModel.disposables.add(disposable)
                }
                Unit
            }

            18 -> {
                val notificationFragment = receiver as NotificationFragment

                val uiEvent = captured as NotificationController
                val item = input as DLMessage

                val navigator = DeepLinkRouter
                val requireContext = notificationFragment.requireContext()
                val href = item.deepLink
                val messageId = item.id
                navigator.openUrlFromSource(
                    requireContext,
                    href,
                )
                // Only unread items trigger a mark-read request. Navigation and click tracking
                // happen for every item.
                if (item.readStatus == 0) {
                    notificationFragment.viewModel.markRead(intArrayOf(messageId))
                }
                Analytics.trackMessageClick(
                    messageId.toString(),
                    uiEvent.type.toString(),
                    item.book?.id?.toString(),
                    item.image.isNotEmpty(),
                    null,
                )
                Unit
            }

            19 -> {
                val viewModel = receiver as NotificationViewModel
                val item = captured as IntArray

                // Only the first id in the array is published, and unreadCount drops by exactly
                // one.
                viewModel.readMessageIds.onNext(item[0])
                viewModel.unreadCount = viewModel.unreadCount - 1
                Unit
            }

            /* kind 20 waits on EndController.buildBookListCarousel (exists nowhere: the end page builds its carousel in place; nothing makes kind 20)
            20 -> EndController.buildBookListCarousel(
                receiver as List<*>,
                captured as EndController,
                input as EpoxyCarouselNoSnapBuilder,
            )
            */

            21 -> {
                val viewModel = receiver as EndViewModel
                val position = captured as Int

                val next = input as EndPageBook
                // The page is emitted before the next request, so pages arrive in position order.
                viewModel.itemSubject.onNext(next)
                // At most five pages are loaded, positions 0 to 4. If totalPages is 3, maxPos is
                // 2: positions 0 and 1 request the next page, and position 2 completes. If
                // totalPages is 0 or 1, the stream completes right after the first page.
                val maxPos = (next.totalRows - 1).coerceAtMost(4)
                if (position < maxPos) {
                    viewModel.pageOffsetSubject.onNext(position + 1)
                } else {
                    viewModel.itemSubject.onComplete()
                }
                Unit
            }

            /* kind 22 waits on the rewards (RewardTask, RewardsViewModel and their lambdas)
            22 -> {
                val task = receiver as RewardTask
                val converter = captured as RewardsViewModel
                val repository = converter.repository

                val single: io.reactivex.Single
                // Ad rewards and ordinary rewards build different chains. The Single is returned
                // unsubscribed, so none of the chain's operators run until a caller subscribes.
                if (task.isAdReward) {
                    val claim = repository.claimAdReward(task.id)
                    val mapped = claim.map(RewardsFunctionAdapter(RewardTaskLambda(4, task), 27))
                    val onSuccess = mapped.doOnSuccess(RewardsFunctionAdapter(RewardsLambda(converter, 12), 29))
                    val onResult = onSuccess.doOnError(RewardsConsumerAdapter(RewardsLambda(converter, 13), 0))
                    single = onResult.onErrorResumeNext(RewardsConsumerAdapter(LibraryLambda(17), 1))
                } else {
                    val claim = repository.claimReward(task.id)
                    val mapped = claim.map(RewardsConsumerAdapter(RewardTaskLambda(5, task), 2))
                    single = mapped.onErrorReturn(LibraryValueLambda(10))
                }
                single
            }
            */

            23 -> {
                val this_ = receiver as ExternalWebFragment
                val menu = captured as MenuDialog
                val bundle = input as Bundle
                // The action is dispatched with an empty JSON object only when present; the menu
                // call below runs either way.
                if (bundle.getString("action") != null) {
                    this_.mDelegate
                        .dispatchAction(
                            bundle.getString(
                                "action",
                            ),
                            JSONObject(),
                        )
                }
                menu.dismiss()
                Unit
            }

            24 -> {
                val this_ = receiver as RankingTabListModel
                val emitter = captured as io.reactivex.ObservableEmitter<*>
                val t = input as Throwable
                // On error, a cached model with tabs completes without emitting, so the error is
                // swallowed. The error propagates only when there is nothing cached.
                if (this_.list.isEmpty()) {
                    emitter.onError(t)
                } else {
                    emitter.onComplete()
                }
                Unit
            }

            25 -> {
                val this_ = receiver as RecommendModel
                val emitter = captured as io.reactivex.ObservableEmitter<*>

                val error = input as Throwable
                // A null or empty cached list propagates the error; otherwise the stream completes
                // silently.
                if (this_.data.isNullOrEmpty()) {
                    emitter.onError(error)
                } else {
                    emitter.onComplete()
                }
                Unit
            }

            26 -> {
                val this_ = receiver as NewGenreListModel?
                val emitter = captured as io.reactivex.ObservableEmitter<*>

                val it = input as Throwable
                // Only a null cached model propagates the error; any non-null model completes
                // without emitting.
                if (this_ == null) {
                    emitter.onError(it)
                } else {
                    emitter.onComplete()
                }
                Unit
            }

            27 -> {
                val this_ = receiver as DiscoverChannelListModel?
                val emitter = captured as io.reactivex.ObservableEmitter<Any>

                val error = input as Throwable
                // Unlike the similar fallbacks, a usable cached model is emitted before
                // completing.
                if (this_ == null || this_.list.isEmpty()) {
                    emitter.onError(error)
                } else {
                    emitter.onNext(this_)
                    emitter.onComplete()
                }
                Unit
            }

            28 -> {
                val this_ = receiver as StoreRecommendRepository
                val emitter = captured as io.reactivex.ObservableEmitter<Any>

                val list = input as List<MotionMenuModel>
                val cache = this_.coreStore.preferences
                val currentTimeMillis = System.currentTimeMillis()
                val userId = this_.coreStore.userId().toString()
                val language = cache.language()
                // The timestamp is saved before the list under a key built from userId and
                // language, and the list goes under "motion_menu_<userId><language>". For example,
                // user 42 with language "en" gives "motion_menu_42en".
                cache.putLong("motion_menu_time_" + userId + language, currentTimeMillis)
                val moshi = cache.moshi
                val type = com.squareup.moshi.Types.newParameterizedType(List::class.java, MotionMenuModel::class.java)
                cache
                    .putString(
                        "motion_menu_$userId$language",
                        moshi.adapter<List<MotionMenuModel>>(type).toJson(list),
                    )
                // Emits once, after both cache writes, then completes.
                emitter.onNext(list)
                emitter.onComplete()
                Unit
            }

            else -> {
                val this_ = receiver as CoreStore
                val key = captured as String

                val model = input as UserVipOwnerModel
                // The JSON is persisted under key, and only then is the change posted, so
                // listeners read the new data.
                val moshi = this_.preferences.moshi
                this_.cache.defaultMmkv.encode(key, moshi.adapter(UserVipOwnerModel::class.java).toJson(model))
                KeyedCache.notifyKey("user_detail_vip_info")
                Unit
            }
        }
}
