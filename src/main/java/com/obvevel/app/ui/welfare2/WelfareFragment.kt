/*
 * Shows a welfare screen made of a daily sign-in header, a list of benefit tasks and a grid of
 * links, all stacked as sub-adapters inside one RecyclerView through a VirtualLayoutManager
 * delegate adapter. onAttach builds WelfareViewModel and starts the first load. onViewCreated
 * wires the views and then subscribes to the view model's streams on the main thread. Each
 * successful load rebuilds the section list. Clicks come back through WelfareListener.onItemClick
 * and call view model actions, whose results arrive on the same streams and mostly trigger another
 * load. The shouldReload flag makes onResume reload once after the user returns from another
 * screen.
 */
package com.obvevel.app.ui.welfare2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.VirtualLayoutManager
import com.facebook.appevents.AppEventsConstants
import com.google.firebase.analytics.FirebaseAnalytics
import com.obvevel.app.R
import com.obvevel.app.ui.detail.BookDetailActivity
import com.obvevel.app.ui.home.bookstore.WelfareListener
import com.obvevel.app.ui.home.bookstore.adapter.Event
import com.obvevel.app.ui.welfare.WelfareSignRuleDialog
import com.obvevel.app.ui.welfare2.adapter.BenefitsAdapter
import com.obvevel.app.ui.welfare2.adapter.GridAdapter
import com.obvevel.app.ui.welfare2.adapter.HeaderWelfareAdapter
import com.obvevel.app.ui.welfare2.adapter.ItemTitle2Adapter
import com.obvevel.app.ui.welfare2.adapter.ItemTitleAdapter
import com.obvevel.app.ui.welfare2.adapter.RecommendDelegateAdapter
import com.evbetor.app.BaseFragment
import com.evbetor.app.ui.common.ActWebActivity
import com.evbetor.app.view.SignSuccessDialog
import com.evbetor.app.widget.NewStatusLayout
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import app.common.data.ActionResult
import app.common.data.ActionStatus
import app.common.data.ComponentResource
import app.common.data.LoadState
import app.common.injection.AppEnvironment
import app.common.util.StrUtil
import app.common.util.shareText
import app.common.util.showToast
import app.common.view.LoadingDialog
import app.common.widget.StateHelper
import app.core.analytics.Analytics
import app.core.model.SearchErrorResponse
import app.core.model.SignResult
import app.core.model.User
import app.core.model.WelfareLink
import app.core.model.WelfareSign
import app.tracking.EventTracker

/**
 * 福利视图
 */
class WelfareFragment : BaseFragment(), WelfareListener {

    /**
     * Created in onAttach, so it exists and is already loading before any view or subscription is
     * set up in onViewCreated.
     */
    private lateinit var mViewModel: WelfareViewModel

    private lateinit var mToolbar: Toolbar
    private lateinit var mRule: TextView

    private lateinit var mRefreshView: ScrollChildSwipeRefreshLayout
    private lateinit var mViewStatus: NewStatusLayout

    private var statusHelper: StateHelper? = null
    /**
     * Holds the five subscriptions made in initialData. clear() in onDestroyView disposes them but
     * keeps the container usable, so a recreated view can add new ones.
     */
    private val disposables = CompositeDisposable()

    private lateinit var mRecommends: RecyclerView
    /**
     * Root adapter that the sections are appended to in this order: header, sign-day title,
     * benefits, link title, grid. Positions passed to onItemClick are positions in this root
     * adapter.
     */
    private lateinit var mRecommendAdapter: RecommendDelegateAdapter

    /**
     * Built once in initialView and re-added after every clear, so its sign data and banner fields
     * persist between loads; the other section adapters are rebuilt on each load.
     */
    private lateinit var mHeaderAdapter: HeaderWelfareAdapter
    private lateinit var itemTitleAdapter: ItemTitleAdapter

    private lateinit var benefitsAdapter: BenefitsAdapter
    private lateinit var itemTitle2Adapter: ItemTitle2Adapter
    private lateinit var gridAdapter: GridAdapter

    private lateinit var mLayoutManager: VirtualLayoutManager
    /**
     * Set only by a successful load that carries sign data. handleSignResult reads it to give the
     * success dialog the current header data.
     */
    private lateinit var mWelfareSign: WelfareSign
    private lateinit var mLoadingDialog: LoadingDialog
    private lateinit var signRuleDialog: WelfareSignRuleDialog

    /**
     * 是否需要重新加载数据
     */
    private var shouldReload = false

    /**
     * Banner link taken from info.link. It is only overwritten by a non-null link and is read when
     * the banner is clicked.
     */
    private var webLink: WelfareLink? = null

    /**
     * These four strings are matched against a benefit item's type in onItemClick to pick what a
     * tap does.
     */
    private val receiveAction = "receive"
    private val alreadyReceivedAction = "already_received"
    private val hangAction = "hang_in_the_air"
    private val cancelAction = "cancel"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The repositories come from AppEnvironment. Loading starts here, at attach time, rather
        // than after the view exists.
        mViewModel = WelfareViewModel(AppEnvironment.repository(), AppEnvironment.userRepository(), AppEnvironment.bookRepository())
        mViewModel.load()
    }

    override fun onCreateView(inflater: LayoutInflater, contains: ViewGroup?, saveInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.cqsc_welfare_frag, contains, false)

    override fun onDetach() {
        super.onDetach()
        mViewModel.status.clear()
    }

    /**
     * The layout manager and root adapter are attached before initialView and initialData, because
     * load results handled later add sections to mRecommendAdapter and use statusHelper.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mLoadingDialog = LoadingDialog(requireContext())
        mToolbar = view.findViewById(R.id.toolbar)
        mRule = view.findViewById(R.id.toolbar_rule)
        mRefreshView = view.findViewById(R.id.benefits_list_refresh)
        mViewStatus = view.findViewById(R.id.benefits_list_status)
        mRecommends = view.findViewById(R.id.benefits_list_view)
        mRefreshView.setScollUpChild(mRecommends)
        mLayoutManager = VirtualLayoutManager(requireContext())
        mRecommendAdapter = RecommendDelegateAdapter(mLayoutManager)
        mRecommends.layoutManager = mLayoutManager
        mRecommends.adapter = mRecommendAdapter

        initialView()
        initialData()
    }

    override fun onViewDestroyed() {

    }


    /**
     * Stops the refresh spinner and drops all stream subscriptions, so no result handler runs
     * against the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mRefreshView.isRefreshing = false
        disposables.clear()
    }

    /**
     * shouldReload is set before sign-in, in-progress tasks and banner clicks, which may take the
     * user away. The data is reloaded once on return and the flag is then reset.
     */
    override fun onResume() {
        super.onResume()
        if (shouldReload) {
            mViewModel.load()
            shouldReload = false
        }
    }

    private fun onViewDestroyedNavigate() {
        activity?.onBackPressed()
    }

    /**
     * Retry from the error view, pull to refresh and a finished task all do the same full reload.
     */
    private fun onRetry() {
        mViewModel.load()
    }

    private fun onRefresh() {
        mViewModel.load()
    }

    private fun onRuleClick() {
        signRuleDialog.show()
    }

    private fun onTaskFinished() {
        mViewModel.load()
    }

    /**
     * Dispatches every click that the section adapters report through WelfareListener.
     */
    override fun onItemClick(type: Event, position: Int, extra: Int?) {
        when (type) {
            Event.INDEX -> {
                // Set before runIfLoggedIn, so the flag is raised whether or not the block below
                // runs.
                shouldReload = true
                runIfLoggedIn {
                    mLoadingDialog.message = StrUtil.toFortStype(getString(R.string.welfare_fuel_signing))
                    mLoadingDialog.show()
                    // The loading dialog shown here is dismissed by the signResult subscriber. The
                    // two analytics events are logged when the request is made, not when it
                    // succeeds.
                    mViewModel.sign()
                    EventTracker.mFbLogger.logEvent(AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL)
                    EventTracker.mFirebase.logEvent(FirebaseAnalytics.Event.LEVEL_UP, null)
                }
            }
            Event.WELFARE_ITEM -> {
                runIfLoggedIn {
                    // position is a root-adapter position. getAdapterAt finds the section it falls
                    // in, and findOffsetPosition turns it into an index inside that section. For
                    // example, if the earlier sections take two rows, position 2 gives offset 0 in
                    // the benefits adapter.
                    val adapter = mRecommendAdapter.getAdapterAt(position)
                    val item = adapter.getBenefitItem(mRecommendAdapter.findOffsetPosition(position))
                    when (item.type) {
                        // The receiveBenefits subscriber dismisses the dialog, and on success
                        // handleBenefitsResult reloads the list.
                        receiveAction -> {
                            mLoadingDialog.message = StrUtil.toFortStype(getString(R.string.welfare_fuel_receiving))
                            mLoadingDialog.show()

                            EventTracker.mFbLogger.logEvent(AppEventsConstants.EVENT_NAME_UNLOCKED_ACHIEVEMENT)
                            EventTracker.mFirebase.logEvent(FirebaseAnalytics.Event.UNLOCK_ACHIEVEMENT, null)

                            mViewModel.requestBenefits(item.id.toString())
                        }
                        alreadyReceivedAction -> {
                        }
                        // A task that is still in progress. A link equal to "share" opens the
                        // share sheet and reports the task through hangingBenefitsFinish. Any
                        // other link is used as an intent action.
                        hangAction -> {
                            shouldReload = true
                            if ("share" == item.link) {
                                StrUtil.toFortStype(getString(R.string.share))
                                val context = requireContext()
                                val title = StrUtil.toFortStype(getString(R.string.share))
                                val message = StrUtil.toFortStype(getString(R.string.share_app_message))
                                AppEnvironment.currentUserId()
                                shareText(context, title, message)

                                mViewModel.hangingBenefitsFinish(17)
                            } else {
                                try {
                                    // The intent is limited to this app's package. If no activity
                                    // there handles the action, startActivity throws, the
                                    // exception is caught and the tap has no effect.
                                    val intent = Intent(item.link)
                                    intent.apply {
                                        `package` = requireContext().packageName
                                        addCategory(Intent.CATEGORY_DEFAULT)
                                    }

                                    // The home link additionally clears activities above the
                                    // target and passes "bookshelf" as the tab extra.
                                    if (item.link == "open.page.HOME") {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        intent.putExtra("tab", "bookshelf")
                                    }


                                    startActivity(intent)
                                } catch (exception: Exception) {

                                }
                            }
                        }
                        // After a cancelled benefit, a toast is shown and the list is reloaded to
                        // get fresh item states.
                        cancelAction -> {
                            showToast(requireContext(), getString(R.string.benefit_cancel))
                            mViewModel.load()
                        }
                    }
                }

            }

            // Uses the banner link kept from the loads. The web page opens only when that link and
            // its link string are both non-null.
            Event.WELFARE_WEB -> {
                val link = webLink
                if (link != null) {
                    shouldReload = true
                    if (link.link != null) {
                        ActWebActivity.launch(requireContext(), "${webLink?.link}")
                    }
                }
            }

            // Maps the position to the clicked book the same way as benefit items. The logged
            // position value is the sub-adapter's getExtraCount result, not the row index.
            Event.READING -> {
                val adapter = mRecommendAdapter.getAdapterAt(position)
                val bookInfo = adapter.getBookItem(mRecommendAdapter.findOffsetPosition(position))
                val path = HashMap<String, String>()
                path["book_id"] = bookInfo.id.toString()
                path["position"] = adapter.getExtraCount().toString()
                Analytics.logEvent("home_recommend_book", AppEnvironment.currentUserId(), path)
                BookDetailActivity.launch(requireContext(), bookInfo.id)
            }
            else -> {

            }
        }
    }

    /**
     * All handlers run on the main thread. Sign and receive results dismiss the loading dialog
     * before they are handled, so the dialog closes on both success and error. A task-finished
     * result only triggers a reload.
     */
    private fun initialData() {
        val d1 = mViewModel.loadResult.observeOn(AndroidSchedulers.mainThread())
                .doOnNext { handleLoadResult(it) }
                .subscribe()
        disposables.add(d1)

        val d2 = mViewModel.signResult.observeOn(AndroidSchedulers.mainThread())
                .doOnNext { mLoadingDialog.dismiss() }
                .subscribe { handleSignResult(it) }
        disposables.add(d2)

        val d3 = mViewModel.receiveBenefits.observeOn(AndroidSchedulers.mainThread())
                .doOnNext { mLoadingDialog.dismiss() }
                .subscribe { handleBenefitsResult(it) }
        disposables.add(d3)

        val d4 = mViewModel.taskFinishResult.observeOn(AndroidSchedulers.mainThread())
                .doOnNext { onTaskFinished() }
                .subscribe()
        disposables.add(d4)

        val d5 = mViewModel.user.observeOn(AndroidSchedulers.mainThread())
                .subscribe { onUserLoaded(it) }
        disposables.add(d5)
    }

    /**
     * Titles go through StrUtil.toFortStype before display. The status view starts on content, and
     * the first Loading state switches it to the loading view.
     */
    private fun initialView() {
        mToolbar.title = StrUtil.toFortStype(getString(R.string.benefits_toolbar_title))

        mRule.text = StrUtil.toFortStype(mRule.text.toString())
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
        mToolbar.setNavigationOnClickListener { onViewDestroyedNavigate() }
        mHeaderAdapter = HeaderWelfareAdapter()
        signRuleDialog = WelfareSignRuleDialog(requireContext())
        val helper = StateHelper(mViewStatus)
        helper.setRetryListener { onRetry() }
        statusHelper = helper
        helper.showContent()

        mRefreshView.setOnRefreshListener { onRefresh() }
        mRule.setOnClickListener { onRuleClick() }
    }

    private fun onUserLoaded(user: User) {
    }

    /**
     * On Success the root adapter is cleared and rebuilt, and each section is added only when its
     * part of the response is present. The response is cast to LoadResponse, so a null response
     * simply adds no sections.
     */
    private fun handleLoadResult(result: ComponentResource) {
        when (val state = result.state) {
            LoadState.Success -> {

                mRecommendAdapter.clear()

                statusHelper?.showContent()
                mRefreshView.isRefreshing = false

                val res = result.response as LoadResponse?

                val sign = res?.sign
                if (sign != null) {
                    mWelfareSign = sign
                    // Counts days whose status is anything other than "unsign". For example,
                    // statuses signed, signed, unsign, unsign give signedIn = 2.
                    var signComplete = 0
                    if (sign.days.isNotEmpty()) {
                        for (day in sign.days) {
                            if (day.status != "unsign") signComplete++
                        }
                    }
                    mHeaderAdapter.signedIn = signComplete
                    mHeaderAdapter.headerData = sign

                    mHeaderAdapter.eventCallback = this
                    mHeaderAdapter.notifyDataSetChanged()
                    mRecommendAdapter.addAdapter(mHeaderAdapter)
                }


                val info = res?.info
                if (info != null) {
                    val title = StrUtil.toFortStype(getString(R.string.welfare_sign_day_welfare))
                    val adapter = ItemTitleAdapter(title, this)
                    itemTitleAdapter = adapter
                    mRecommendAdapter.addAdapter(adapter)
                    val benefitsAdapter = BenefitsAdapter(info, this)
                    this.benefitsAdapter = benefitsAdapter
                    mRecommendAdapter.addAdapter(benefitsAdapter)

                    // The header is already added, so its banner fields are updated here and it is
                    // notified again. If sign was null, the fields are still set but the header is
                    // not on screen.
                    var link = info.link
                    if (link == null) {
                        mHeaderAdapter.bannerInfo = link
                        mHeaderAdapter.showBanner = false
                    } else {
                        webLink = link
                        mHeaderAdapter.bannerInfo = link
                        mHeaderAdapter.showBanner = true
                    }
                    mHeaderAdapter.notifyDataSetChanged()
                }

                val link = res?.link
                if (link != null) {
                    val adapter = ItemTitle2Adapter(link.title, this)
                    itemTitle2Adapter = adapter
                    mRecommendAdapter.addAdapter(adapter)
                    val gridAdapter = GridAdapter(link, this)
                    this.gridAdapter = gridAdapter
                    mRecommendAdapter.addAdapter(gridAdapter)
                }

                mRecommendAdapter.notifyDataSetChanged()
            }
            // Loading only swaps the status view. The list keeps its previous sections until
            // Success clears them.
            LoadState.Loading -> {
                statusHelper?.showLoading()
            }
            is LoadState.Failure -> {
                // On Failure the error text is shown as a toast, the spinner stops, and the error
                // view appears; its retry button calls load.
                showToast(requireContext(), state.message)
                mRefreshView.isRefreshing = false
                statusHelper?.showError()
            }
            else -> {
            }
        }
    }

    /**
     * ERROR shows the message. SUCCESS with null data returns with no toast and no reload.
     * Otherwise it shows a toast and reloads so the item moves to its new state. Any other status
     * is ignored.
     */
    private fun handleBenefitsResult(result: ActionResult<SearchErrorResponse>) {
        when (result.status) {
            ActionStatus.ERROR -> {
                showToast(context, result.message)
            }

            ActionStatus.SUCCESS -> {
                if (result.data == null) return
                showToast(requireContext(), getString(R.string.benefits_success))
                mViewModel.load()
            }

            else -> {
            }
        }
    }

    /**
     * On SUCCESS the dialog combines the sign result with the header data from the last load. The
     * reload runs even when the result data is null, so the header picks up the new sign-in count.
     */
    private fun handleSignResult(result: ActionResult<SignResult>) {
        when (result.status) {
            ActionStatus.ERROR -> {
                showToast(context, result.message)
            }
            ActionStatus.SUCCESS -> {
                val welfareSign = mWelfareSign

                val data = result.data
                if (data != null) {
                    val dialog = SignSuccessDialog(requireContext())
                    dialog.setSignData(data, welfareSign)
                    dialog.show()
                }
                mViewModel.load()
                mRecommendAdapter.notifyDataSetChanged()
            }
            else -> {
            }
        }
    }
}
