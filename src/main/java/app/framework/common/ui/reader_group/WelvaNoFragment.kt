package app.framework.common.ui.reader_group

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.core.view.doOnNextLayout
import androidx.core.view.doOnPreDraw
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkInfo
import app.ad.config.AdConfig2
import app.binding.ReaderLayoutBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.jakewharton.rxbinding3.view.clicks
import com.obvevel.app.R
import com.welvano.app.model.ChapterCommentHeader
import reader.page.ContentPages as ChapterItem
import pagination.LayoutPage
import app.reader.IssueReportDialog
import androidx.core.os.bundleOf
import com.welvano.app.model.PageItem
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.briveto.app.BaseFragment
/* waits on CommentInputDialog, CommentListDialog (exist nowhere in the build)
import com.briveto.app.ui.comment.dialog.CommentInputDialog
import com.briveto.app.ui.comment.dialog.CommentListDialog
*/
import com.briveto.app.ui.mine.MineViewModel
import com.briveto.app.ui.reader.mark.BookmarkAdapter
import com.briveto.app.ui.rewards.exchange.ExchangeViewModel
import com.xm.analytics.SensorsTracker
import app.comment.ChapterCommentDataItem as ChapterComments
import delegate.adDelegate
/* waits on DeviceUtils, Dimens, ExchangeArgs, ExchangeDialog (exist nowhere in the build)
import device.DeviceUtils
import dimens.Dimens
import exchangeargs.ExchangeArgs
import app.ui.exchange.ExchangeDialog
*/
import app.event.Callbacks
/* waits on GiftAnimator, GiftDialog (exist nowhere in the build)
import giftanim.GiftAnimator
import giftdialog.GiftDialog
*/
import group.mix.ad.domain.LoadingState
import group.mix.ad.fragment.AdDelegateFragment
import group.mix.ad.fragment.AdListener
import group.mix.ad.fragment.InterstitialAdMobActivity
import group.mix.ad.manager.MixAdManager2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.text.layout.TextLayout as ReaderLayout
import app.util6.ResourceWrapper
import preferences.CharClasses
import factory.ExtraViewFactory
import reader.page.ContentItem
import systembars.SystemBarsHelper
import ui.dialog.LoadingDialog
/* waits on DownloadRange, ExchangeData (exist nowhere in the build)
import model.DownloadRange
import model.ExchangeData
*/
import org.json.JSONObject
/* waits on PageRange (exist nowhere in the build)
import page.PageRange
*/
import per.goweii.anylayer.DialogLayer
import per.goweii.anylayer.Layer
/* waits on TooltipLayer, AppPreferences (exist nowhere in the build)
import popup.TooltipLayer
import prefs.AppPreferences
*/
import app.reader.AutoScrollController as AutoReadingController
import app.reader.ReaderConfigViewModel as AutoReadingSettings
/* waits on ChapterEndDialog, ChapterEndViewModel (exist nowhere in the build)
import reader.ChapterEndDialog
import reader.ChapterEndViewModel
*/
import app.reader.ChapterIndexAdapter
/* waits on ReadingTimeViewModel, CatalogDialog, ReportDialog (exist nowhere in the build)
import reader.ReadingTimeViewModel
import readerdialog.CatalogDialog
import readerdialog.ReportDialog
*/
import drawable.BookmarkDrawable
import ui.badge.TextLayoutMeasure as ChapterEndGiftAndCommentDrawable
import drawable.SelectedParagraphDrawable
import reader.ReflowListener
/* waits on ScreenUtils, SpeechPlayer (exist nowhere in the build)
import screen.ScreenUtils
import speech.SpeechPlayer
*/
import status.MoreMenuHelper
import app.ui.status.StatusLayoutObserver
/* waits on PaperTheme (exist nowhere in the build)
import theme.PaperTheme
*/
import util.ToastUtils
import work.WorkScheduler
import java.util.Timer
import java.util.concurrent.TimeUnit
import kotlin.concurrent.timerTask
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.properties.Delegates

class WelvaNoFragment : BaseFragment<ReaderLayoutBinding>(), ReflowListener, ScreenAutoTracker
    /* waits on the ad delegate and the gift/search callbacks: , AdListener, Callbacks */ {

    /* waits on ExchangeData (found nowhere in the build)
    private var exchangeDialog: ExchangeDialog? = null
    private var exchangeData: ExchangeData? = null
    private var rewardedCoins = 0
    private var bottomAdConfig: AdConfig2? = null
    */
    lateinit var mAdapter: ChapterIndexAdapter
    private lateinit var mBookmarkAdapter: BookmarkAdapter
    /* waits on its readers (isBookmarked: read only in waiting blocks)
    private var isBookmarked = false
    */
    @JvmField var selectedChapterId = 0
    // the panel's chapter buttons (ChapterNavigationAction) wait while a popup shows: another version's long-press tooltip (TooltipLayer, parked), so none here.
    @JvmField var isPopupVisible = false
    /* waits on TooltipLayer (found nowhere in the build)
    private var isStatusShown = false
    private var tooltipLayer: TooltipLayer? = null
    */
    @Volatile private var reportStartTime = 0L
    /* waits on its readers (firstVisibleChapter, lastVisibleChapter, chapterCount: read only in waiting blocks)
    private var firstVisibleChapter = 0
    private var lastVisibleChapter = 0
    private var chapterCount = 0
    */
    private var reportTimer: Timer? = null
    /* waits on its readers (mBookmarkStateHelper, mCatalogStateHelper: read only in waiting blocks)
    private lateinit var mBookmarkStateHelper: StatusLayoutObserver
    private lateinit var mCatalogStateHelper: StatusLayoutObserver
    */
    lateinit var mAutoReadingController: AutoReadingController
    /* waits on its readers (touchX and touchY are read only in a waiting block; the guide, chapter-end and first-chapter flags nowhere in the build)
    private var touchX = 0
    private var touchY = 0
    private var isGuideShown = false
    private var isChapterEndShown = false
    private var isFirstChapterLoaded = false
    */
    var canTurnPageByKey = false
    /* waits on its readers (chapterEndAdConfig: read only in waiting blocks)
    private var chapterEndAdConfig: AdConfig2? = null
    */
    private var keyUpJob: Job? = null
    /* waits on its readers (chapterEndAdInterval: read only in waiting blocks)
    private var chapterEndAdInterval = 0
    */
    private var coroutineScope: CoroutineScope? = null
    /* waits on its readers (mLoadingDialog, isRealRead, isPaymentShown: read only in waiting blocks)
    private lateinit var mLoadingDialog: LoadingDialog
    private var isRealRead = false
    private var isPaymentShown = false
    */
    private var readStartMillis = 0L
    /* waits on DownloadRange, SpeechPlayer (found nowhere in the build)
    private var isCommentLoaded = false
    private var isAutoReadingPending = false
    private var downloadRange: DownloadRange? = null
    private var isChapterTracked = false
    private var adFreeConfig: AdConfig2? = null
    private var speechPlayer: SpeechPlayer? = null
    private var isRewardedAdFree = false
    private lateinit var mStateHelper: StatusLayoutObserver
    private var hasTrackedReaderOpen = false
    private var chapterAdInterval = 0
    private var newChapterAdInterval = 0

    private val adDelegateFragment: AdDelegateFragment by adDelegate(this) { AdDelegateFragment() }
    */

    /**
     * Runs for the whole fragment lifetime so that coroutineScope stays active. The loop only
     * keeps the coroutine alive. The 300 ms page-key re-arm jobs in onKeyUp are launched into this
     * scope, so cancelling coroutineJob in onDestroyView also cancels any pending re-arm.
     * coroutineScope stays null until this coroutine has started, and the `?.launch` calls are
     * skipped until then.
     */
    private val coroutineJob: Job = lifecycleScope.launch {
        coroutineScope = this
        while (true) {
            delay(10000L)
        }
    }
    /* waits on its readers (pendingAdPage: read only in waiting blocks)
    private val pendingAdPage = ""
    */
    private val extraViewFactory by lazy { ExtraViewFactory(this) }
    /* waits on KEY_SOURCE, KEY_SOURCE2, KEY_IS_VIP (found nowhere in the build)
    private val source by lazy { requireArguments().getString(KEY_SOURCE) ?: "" }
    private val source2 by lazy { requireArguments().getString(KEY_SOURCE2) ?: "" }
    private val vipListener by lazy { requireArguments().getBoolean(KEY_IS_VIP) }
    */
    private val readerLayout by lazy { (WelvaNoLazy(this, 14).invoke() as ReaderLayout).also { CharClasses.option = it.settings } }
    val bookId by lazy { requireArguments().getInt(KEY_BOOK_ID) }
    private val currentChapter by lazy { requireArguments().getInt(KEY_CHAPTER_ID) }
    private val lastPosition by lazy { requireArguments().getInt(KEY_LAST_POSITION) }
    val viewModel by lazy {
        ViewModelProvider(this, ReaderViewModelFactory(bookId, currentChapter, false))
            .get(ReaderViewModel::class.java)
    }
    /* waits on KEY_IS_AD_FREE (found nowhere in the build)
    private val adFreeListener by lazy { requireArguments().getBoolean(KEY_IS_AD_FREE) }
    */
    private val readingTimeViewModel by lazy {
        ViewModelProvider(this).get(app.reader.ReadingStatsViewModel::class.java)
    }
    /* waits on ChapterEndViewModel, KEY_IS_MEMBERSHIP_CALLBACK, Factory (found nowhere in the build)
    private val chapterEndViewModel by lazy {
        ViewModelProvider(this, ChapterEndViewModel.Factory(bookId)).get(ChapterEndViewModel::class.java)
    }
    private val userViewModel by lazy { ViewModelProvider(requireActivity()).get(MineViewModel::class.java) }
    private val fragmentCallback by lazy { requireArguments().getBoolean(KEY_IS_MEMBERSHIP_CALLBACK) }
    private val exchangeViewModel: ExchangeViewModel by viewModels(factoryProducer = { ExchangeViewModel.Factory() })
    private var exchangeSource = ""
    */

    /**
     * Delegates.observable fires on every assignment, not only on a change. Each chapterState
     * emission sets mReady = true again and so restarts the reading clock used by the read_stop
     * event.
     */
    var mReady: Boolean by Delegates.observable(false) { _, _, ready ->
        if (ready) {
            readStartMillis = System.currentTimeMillis()
        }
    }
    /* waits on its readers (chapterTitle and isFirstLoad are used only in waiting blocks of the reader's listeners)
    private var chapterTitle = ""
    private var isFirstLoad = true
    */
    /**
     * The page view is ad-free when either flag is set. Each observer ORs its new value with the
     * other flag, so clearing one flag never hides ads that the other still removes.
     */
    var isAdFree: Boolean by Delegates.observable(false) { _, _, adFree ->
        binding?.readerPageView?.setAdFree(adFree || mVipState)
    }
    var mVipState: Boolean by Delegates.observable(false) { _, _, vip ->
        binding?.readerPageView?.setAdFree(vip || isAdFree)
    }

    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Hands battery and time intents to the page view so it can update its status line.
            binding?.readerPageView?.onSystemStateChanged(intent)
        }
    }
    private val idleRunnable = Runnable {
        // Clears FLAG_KEEP_SCREEN_ON so the screen can turn off again.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
    private val mainHandler = Handler(Looper.getMainLooper())
    // The auto-reading speed is the settings view model's (WelvaNoLazy kind 8).
    private val autoReadingSettings by lazy { WelvaNoLazy(this, 8).invoke() as AutoReadingSettings }
    private val moreMenuHelper by lazy { MoreMenuHelper(requireContext()) }
    /* waits on CommentListDialog, CommentInputDialog, GiftDialog, ChapterEndDialog, ReportDialog, CatalogDialog (found nowhere in the build)

    // Dialogs that pause auto reading while they are on top of the reader
    private val dialogTags = listOf(
        AdDelegateFragment::class.simpleName,
        CommentListDialog::class.simpleName,
        CommentInputDialog::class.simpleName,
        GiftDialog::class.simpleName,
        ChapterEndDialog::class.simpleName,
        ReportDialog::class.simpleName,
        CatalogDialog::class.simpleName
    )
    /**
     * Pauses auto reading while one of the dialogs in dialogTags is resumed, and resumes it when
     * that dialog is destroyed. Matching is by simple class name, so a renamed dialog class stops
     * being recognised.
     */
    private val childFragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            if (f::class.simpleName in dialogTags) {
                mAutoReadingController.pause()
            }
        }

        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            if (f::class.simpleName in dialogTags) {
                mAutoReadingController.resume()
            }
        }
    }
    private val reportedChapters by lazy { mutableSetOf<Int>() }
    private var chapterAdStart = "5"
    private var newChapterAdStart = "4"
    */
    private val readerEventListener = ReaderEventListener(this, 0)
    /* waits on MenuEventListener, SettingChangeListener, updateBottom, bottom, chapterList, currentChapter (found nowhere in the build)
    private val menuEventListener = MenuEventListener { position -> onChapterSelected(position, 1) }
    private val settingChangeListener = SettingChangeListener { binding?.readerPageView?.invalidate() }
    private val readerCallback = ReaderCallback { mAutoReadingController.updateBottom(readerLayout.bottom) }
    private val drawerListener = object : DrawerLayout.DrawerListener {
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        }

        override fun onDrawerOpened(drawerView: View) {
            // Scrolls the catalog so the current chapter is visible when the drawer opens. An
            // unknown id scrolls to the top.
            binding?.chapterList?.setSelection(indexOfChapter(viewModel.currentChapter().id))
        }

        override fun onDrawerClosed(drawerView: View) {
        }

        override fun onDrawerStateChanged(newState: Int) {
        }
    }
    private val readReportReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Starts reporting at once. This does nothing if the report timer is already running.
            startReportTimer(0L)
        }
    }
    */

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ReaderLayoutBinding {
        return ReaderLayoutBinding.bind(inflater.inflate(R.layout.reader_group_frag, container, false))
    }

    /* waits on the reader's menus, panels and dialogs, ads, comments, gifts, exchange, auto reading, the catalogue and prefs
    private fun isCurrentChapterOutOfSight(): Boolean {
        val position = indexOfChapter(viewModel.currentChapter().id) + 1
        if (position == 0) {
            return true
        }
        return if (position <= firstVisibleChapter) {
            lastVisibleChapter != chapterCount
        } else if (position < lastVisibleChapter) {
            if (position < (firstVisibleChapter + lastVisibleChapter) / 2) {
                lastVisibleChapter != chapterCount
            } else {
                firstVisibleChapter == 1
            }
        } else {
            firstVisibleChapter == 1
        }
    }

    private fun trackReadChapter(chapterId: Int) {
        val bookIdText = bookId.toString()
        val chapterIdText = chapterId.toString()
        // chapter_code falls back to 0 when the chapter detail is not loaded yet.
        val chapterCode = viewModel.currentChapter().detail?.chapterCode ?: 0
        val lastFree = viewModel.isLastFreeChapter()
        val firstLocked = viewModel.isFirstLockedChapter()
        val free = viewModel.currentChapter().detail?.vip == 1
        val autoReading = mAutoReadingController.isRunning()
        val lastChapter = viewModel.currentChapter().detail?.nextChapter == null
        val properties = JSONObject()
        properties.put("book_id", bookIdText)
        properties.put("chapter_id", chapterIdText)
        properties.put("chapter_code", chapterCode)
        properties.put("is_last_free", lastFree)
        properties.put("is_first_locked", firstLocked)
        properties.put("free", free)
        // auto_reading is reported only when the controller is running at the moment the chapter
        // is tracked.
        properties.put("reading_method", if (!autoReading) "read" else "auto_reading")
        properties.put("is_last_chapter", lastChapter)
        SensorsTracker.sensorsApi?.track("read_chapter", properties)
        isChapterTracked = true
    }

    private fun trackReaderOpen() {
        SensorsTracker.trackReaderOpen(
            source,
            bookId.toString(),
            (viewModel.book()?.lastChapterId ?: 0).toString(),
            true
        )
        hasTrackedReaderOpen = true
    }

    private fun reloadChapterWithoutAd() {
        updateBottomAd(1)
        binding!!.readerPageView.showLoading(true)
        binding!!.readerPageView.setShowChapterEndAd(false)
        viewModel.reloadChapter()
    }

    private fun showSortButton(ascending: Boolean) {
        binding!!.sortAsc.visibility = if (ascending) View.VISIBLE else View.INVISIBLE
        binding!!.sortDesc.visibility = if (!ascending) View.VISIBLE else View.INVISIBLE
    }

    private fun showTooltip(isTop: Boolean, offsetY: Float, type: Int, text: String) {
        mAutoReadingController.pause()
        val layer = TooltipLayer(requireContext())
        layer.anchor = null
        val offsetX = (resources.displayMetrics.widthPixels / 2).toFloat()
        layer.offsetX(offsetX, TypedValue.COMPLEX_UNIT_PX)
        layer.offsetY(offsetY, TypedValue.COMPLEX_UNIT_PX)
        layer.contentView(
            if (isTop) R.layout.layout_reader_popup_tooltip
            else R.layout.layout_reader_popup_tooltip_bottom
        )
        layer.animStyle(DialogLayer.AnimStyle.ALPHA)
        layer.bindData { bound ->
            (bound.child as? ViewGroup)?.findViewWithTag<TextView>(type)?.text = text
        }
        layer.onDismissListener(object : Layer.OnDismissListener {
            override fun onDismissing(layer: Layer) {
            }

            override fun onDismissed(layer: Layer) {
                tooltipLayer = null
                mAutoReadingController.resume()
            }
        })
        tooltipLayer = layer
        layer.show()
    }

    fun addToBookshelf() {
        viewModel.addToBookshelf()
        SensorsTracker.trackAddShelf(bookId.toString(), viewModel.book()?.lastChapterId.toString(), "2", true)
    }

    */
    fun onChapterSelected(position: Int, type: Int) {
        // A negative position falls back to the first chapter.
        val chapter = mAdapter.chapters[max(position, 0)]
        val chapterId = chapter.id
        if (chapterId != binding!!.readerPageView.getMCurrentChapterItem()?.getChapterId()) {
            // Type 0 comes from the catalog drawer, which is closed and its seek bar synced. Any
            // other type comes from the reader menu, whose top bar is toggled instead.
            if (type == 0) {
                binding!!.readerDrawerLayout.closeDrawers()
                binding!!.readerSettingView.progressSeekBar.progress = position
            } else {
                toggleTopBar()
            }
            /* waits on setStatusVisibility (parked in this file)
            setStatusVisibility(true)
            */
            // The same chapter id as the current one is ignored, so re-selecting it neither
            // reloads nor hides the menus.
            selectedChapterId = chapterId
            viewModel.loadChapter(chapterId, 0L)
            // True when the banner was pushed off-screen or made transparent by updateBottomAd.
            // Opening a real chapter (id not -1) restores it, and the slogan shows only when no ad
            // view is loaded.
            val adMoved = !(binding!!.adContainerParent.alpha == 1.0f &&
                    binding!!.adContainerParent.translationY == 0.0f)
            val adContainerParent = binding!!.adContainerParent
            if (adContainerParent.visibility == View.VISIBLE && chapterId != -1 && adMoved) {
                binding!!.adContainerParent.translationY = 0.0f
                binding!!.adContainerParent.alpha = 1.0f
                binding!!.sloganText.visibility =
                    if (binding!!.adContainer.childCount != 0) View.GONE else View.VISIBLE
            }
        }
    }
    /* waits on isPaymentPage, end, start, download, bookTitle, currentChapter (found nowhere in the build)

    fun showInterstitialAd() {
        if (!isAdFree && !mVipState) {
            // Reading the property runs its delegate before canShow is checked.
            adDelegateFragment
            if (AdDelegateFragment.canShow("plug_screen", false)) {
                val context = requireContext()
                val intent = Intent(context, InterstitialAdMobActivity::class.java)
                intent.putExtra("ad_page_key", "plug_screen")
                context.startActivity(intent)
            }
        }
    }

    fun updateAdFreeLimitTime() {
        val limitTime = binding!!.adFreeLimitTime
        // The ad-free countdown is hidden while the auto-reading control bar is visible, and on a
        // payment page.
        val show = binding!!.readerAutoReadingController.visibility != View.VISIBLE &&
                (mVipState || isAdFree) && !binding!!.readerPageView.isPaymentPage()
        limitTime.visibility = if (show) View.VISIBLE else View.GONE
        if (mVipState) {
            binding!!.adFreeLimitTime.text = getString(R.string.reader_vip_ad_free_desc)
        }
    }

    fun downloadChapters() {
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected) {
            // Nothing happens without a download range from downloadState. A return value of 0
            // from download is taken to mean that a task is already running.
            val range = downloadRange ?: return
            val end = range.end
            val start = range.start
            if (viewModel.download(start, end) == 0) {
                ToastUtils.show(requireContext(), getString(R.string.download_have_task))
                return
            }
            ToastUtils.show(requireContext(), getString(R.string.reader_download_start))
            val title = binding!!.bookTitle.text.toString()
            WorkScheduler.enqueueDownload(
                WorkScheduler.downloadRequest(bookId, end, start, viewModel.currentChapter().id, title)
            ).observe(viewLifecycleOwner) { info ->
                if (info?.state == WorkInfo.State.SUCCEEDED) {
                    mAdapter.notifyDataSetChanged()
                }
            }
            return
        }
        ToastUtils.show(context, getString(R.string.no_network))
    }

    */
    fun indexOfChapter(chapterId: Int): Int {
        mAdapter.chapters.forEachIndexed { index, chapter ->
            if (chapter.id == chapterId) {
                return index
            }
        }
        // An id that is not in the list gives 0, the same as the first chapter, so callers cannot
        // tell a missing id from the first one.
        return 0
    }
    /* waits on isNightMode, option, isPaperTheme, PaperTheme (found nowhere in the build)

    fun finishReader() {
        // The interstitial activity is started before this activity finishes.
        showInterstitialAd()
        activity?.finish()
    }

    override fun onThemeChanged(themeChanged: Boolean, layoutChanged: Boolean, fontChanged: Boolean) {
        if (themeChanged) {
            applyThemeColors()
            mAdapter.isNightMode = readerLayout.option.theme.isNight()
            mAdapter.isPaperTheme = readerLayout.option.theme is PaperTheme
            mAdapter.notifyDataSetChanged()
            mBookmarkAdapter.isNightMode = readerLayout.option.theme.isNight()
            mBookmarkAdapter.isPaperTheme = readerLayout.option.theme is PaperTheme
            mBookmarkAdapter.notifyDataSetChanged()
        }
    }

    override fun onAppOpenStateChanged(loadingState: LoadingState) {
    }
    */

    override fun getScreenUrl(): String {
        return "reader"
    }

    override fun getTrackProperties(): JSONObject {
        // The backslash produces the literal key "$title" rather than a Kotlin string template.
        return JSONObject().put("\$title", "reader")
    }

    fun onKeyUp(keyCode: Int): Boolean {
        if (!binding!!.readerSettingView.turnPageSwitch.isChecked) {
            return false
        }
        // Volume up turns back a
        // page and volume down turns forward. Returning false hands the key back to the system,
        // which then changes the volume. That happens when the volume-key switch is off, the
        // content is not ready, or the reader menu is showing.
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP) {
            if (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN || !viewModel.hasCurrentChapter()) {
                return false
            }
            if (binding!!.readerSettingView.isShown) {
                return false
            }
            // A page turn happens only while canTurnPageByKey is true. Each turn clears it and a
            // job sets it back after 300 ms, so a held or repeated key turns at most one page per
            // 300 ms. Any earlier re-arm job is cancelled first, so only the newest one restores
            // the flag.
            if (canTurnPageByKey) {
                canTurnPageByKey = false
                keyUpJob?.cancel()
                keyUpJob = coroutineScope?.launch {
                    delay(300L)
                    canTurnPageByKey = true
                }
                // While a flip animation is running no page is turned, but the key is still
                // consumed by the `return true` below, so the volume does not change either.
                if (!binding!!.readerPageView.isAnimating()) {
                    binding!!.readerPageView.scrollToNextChapter()
                    return true
                }
            }
        } else {
            if (!viewModel.hasCurrentChapter()) {
                return false
            }
            if (binding!!.readerSettingView.isShown) {
                return false
            }
            if (canTurnPageByKey) {
                canTurnPageByKey = false
                keyUpJob?.cancel()
                keyUpJob = coroutineScope?.launch {
                    delay(300L)
                    canTurnPageByKey = true
                }
                binding!!.readerPageView.scrollToPreviousChapter()
            }
        }
        return true
    }

    /* waits on the reader's menus, panels and dialogs, ads, comments, gifts, exchange, auto reading, the catalogue and prefs
    override fun onSelected(giftId: Int) {
        GiftAnimator.play(binding!!.giftSuccessFrame, binding!!.giftSuccessImage, giftId, this)
    }

    fun loadBottomBanner() {
        if (binding!!.adContainer.childCount == 0) {
            val loaded = MixAdManager2.showBanner("reader_bottom", binding!!.adContainer)
            // The slogan fills the bar when no banner could be shown. The close button appears
            // only with a banner.
            binding!!.sloganText.visibility = if (!loaded) View.VISIBLE else View.GONE
            binding!!.adContainerClose.visibility = if (!loaded) View.GONE else View.VISIBLE
        }
    }

    override fun onAdResult(coins: Int, page: String) {
        // The coin count is kept until onAdClosed, which shows the reward toast and reloads the
        // chapter once the ad is gone.
        rewardedCoins = coins
        if (page == "reader_rewarded_adsfree") {
            val config = adFreeConfig
            if (config != null) {
                isRewardedAdFree = true
                viewModel.addAdFreeTime(config.adFreeMinutes)
                val bookIdText = bookId.toString()
                val chapterIdText = viewModel.currentChapter().id.toString()
                val chapterCode = viewModel.currentChapter().detail?.chapterCode ?: 0
                // Counts which removal of the day this is. For example, dailyLimit 5 with
                // remaining 3 gives 5 - 3 + 1 = 3.
                val removeTimes = config.dailyLimit - config.remaining + 1
                val properties = JSONObject().put("source_position", exchangeSource)
                properties.put("book_id", bookIdText)
                properties.put("chapter_id", chapterIdText)
                properties.put("chapter_code", chapterCode)
                properties.put("ad_remove_times", removeTimes)
                SensorsTracker.sensorsApi?.track("remove_ads", properties)
            }
        }
    }

    fun updateBottomAd(type: Int) {
        // Type 1 always hides the banner. Otherwise it shows only when a reader_bottom config has
        // arrived and the user is neither VIP nor ad-free.
        val show = !(type == 1 || bottomAdConfig == null || mVipState || isAdFree)
        val shown = binding!!.adContainerParent.visibility == View.VISIBLE
        // Layout work runs only when visibility actually changes. It reserves a 64 dp banner area
        // in the page view, or gives it back, and re-lays out the pages.
        if (shown != show) {
            binding!!.adContainerParent.visibility = if (show) View.VISIBLE else View.GONE
            binding!!.readerPageView.setBannerAdHeight(if (show) Dimens.dp(64).toInt() else 0)
            binding!!.readerPageView.notifyLayoutChanged()
            binding!!.adContainerMark.visibility =
                if (!show || !readerLayout.option.theme.isNight()) View.GONE else View.VISIBLE
            // For chapter id -1 the banner stays in the layout but is moved 64 dp down, out of
            // view. onChapterSelected moves it back once a real chapter is opened.
            if (show && viewModel.currentChapter().id == -1) {
                binding!!.adContainerParent.translationY = Dimens.dp(64.0f)
                return
            }
            // On a payment page the banner keeps its space but is made transparent.
            if (show) {
                val style = binding!!.readerPageView.currentPageView?.getCurrentPageItem()?.style
                if (style == PageItem.PageStyle.PAYMENT) {
                    binding!!.adContainerParent.alpha = 0.0f
                }
            }
        } else {
            // Even when visibility is unchanged, auto reading is told the current bottom edge
            // again.
            mAutoReadingController.updateBottom(readerLayout.bottom)
        }
    }

    fun setCoverShown(shown: Boolean) {
        // The cover action button is left untouched while the setting panel is open.
        if (binding!!.readerMenu.settingPanel.visibility != View.VISIBLE) {
            binding!!.coverAction.visibility = if (shown) View.GONE else View.VISIBLE
        }
        // The cover flag is set on the previous chapter item if it is a cover, otherwise on the
        // current one.
        if (binding!!.readerPageView.mPreChapterItem is CoverItem) {
            (binding!!.readerPageView.mPreChapterItem as CoverItem).isCoverShown = shown
        } else if (binding!!.readerPageView.mCurrentChapterItem is CoverItem) {
            (binding!!.readerPageView.mCurrentChapterItem as CoverItem).isCoverShown = shown
        }
        binding!!.readerPageView.updateCover(shown)
    }

    override fun onBannerStateChanged(page: String, loadingState: LoadingState) {
        if (page == "reader_bottom") {
            binding!!.sloganText.visibility =
                if (binding!!.adContainer.childCount == 0) View.VISIBLE else View.GONE
            binding!!.adContainerClose.visibility =
                if (binding!!.adContainer.childCount != 0) View.VISIBLE else View.GONE
        }
    }

    fun applyThemeColors() {
        binding!!.readerPageView.background = readerLayout.option.background(requireContext())
        binding!!.drawerContent.background = readerLayout.option.background(requireContext())
        binding!!.adContainerMark.visibility =
            if (binding!!.adContainerParent.visibility == View.VISIBLE && readerLayout.option.theme.isNight()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // In night theme the ad bar gets a fixed dark color. In other themes it uses the page
        // background. The early return keeps day colors from overwriting night ones.
        if (readerLayout.option.theme.isNight()) {
            binding!!.adContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_2A292D))
            binding!!.bookTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_A3A1A6))
            binding!!.sortAsc.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding!!.sortDesc.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding!!.chapterTotal.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding!!.catalogTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_A3A1A6))
            return
        }
        binding!!.adContainer.background = readerLayout.option.background(requireContext())
        binding!!.bookTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_22162E))
        binding!!.sortAsc.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_22162E))
        binding!!.sortDesc.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_22162E))
        binding!!.chapterTotal.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_22162E))
        binding!!.catalogTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_22162E))
    }

    */
    fun showChapterComments(comments: Pair<Int, ChapterComments>) {
        if (binding!!.readerPageView.mCurrentChapterItem != null &&
            binding!!.readerPageView.mCurrentChapterItem is ChapterItem
        ) {
            val currentItem = binding!!.readerPageView.mCurrentChapterItem
            // Comments arrive per chapter id. A result for a chapter that is no longer current is
            // dropped, so a slow response cannot overwrite another chapter's comments.
            if (currentItem != null && currentItem.getChapterId() == comments.first) {
                val header: ChapterCommentHeader?
                if (comments.second.chapterFirstCommentData.isNotEmpty()) {
                    // Only the first comment becomes the header. An empty list gives a null
                    // header, and an empty avatar URL keeps the default user image.
                    val comment = comments.second.chapterFirstCommentData[0]
                    var avatar: Drawable = ContextCompat.getDrawable(requireContext(), R.drawable.img_user)!!
                    if (comment.userAvatar.isNotEmpty()) {
                        Glide.with(requireContext()).asDrawable().load(comment.userAvatar)
                            .apply(RequestOptions().transform(CircleCrop()))
                            .error(R.drawable.img_user)
                            .into(object : CustomTarget<Drawable>() {
                                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                    avatar = resource
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {
                                }
                            })
                    }
                    header = ChapterCommentHeader(avatar, comment.userNick, comment.commentContent, comment.voteNum)
                } else {
                    header = null
                }
                binding!!.readerPageView.updateChapterComments(comments, header)
            }
        }
    }

    /* waits on the reader's menus, panels and dialogs, ads, comments, gifts, exchange, auto reading, the catalogue and prefs
    fun applyToolbarTheme() {
        binding!!.topBar.background = readerLayout.option.background(requireContext())
        binding!!.toolbar.setNavigationIcon(
            if (readerLayout.option.theme.isNight()) R.drawable.ic_arrow_back_24dp_99fff
            else R.drawable.ic_arrow_back_24dp
        )
        binding!!.toolbar.menu.findItem(R.id.more).setIcon(
            if (readerLayout.option.theme.isNight()) R.drawable.ic_reader_menu_more_99fff
            else R.drawable.ic_reader_menu_more
        )
        binding!!.themeButton.isSelected = readerLayout.option.theme.isNight()
        binding!!.themeIcon.isSelected = readerLayout.option.theme.isNight()
        binding!!.catalogHeader.background = readerLayout.option.background(requireContext())
    }

    fun showExchangeDialog(type: Int, source: String) {
        val data = exchangeData
        // Without exchange data a toast is shown and a reload is started, so a later call can open
        // the dialog.
        if (data == null) {
            ToastUtils.show(requireContext(), getString(R.string.exchange_data_load_fail))
            exchangeViewModel.loadExchangeData()
            return
        }
        exchangeSource = source
        val options = data.options
        // 1 is chapter download, 2 is auto reading and 4 is book ad-free. Any other type falls
        // back to the general ad-free option and sends no exchange_type.
        val exchangeType = when (type) {
            1 -> "download"
            2 -> "auto_reading"
            4 -> "book_remove_ad"
            else -> null
        }
        val args = when (type) {
            1 -> {
                val range = downloadRange
                ExchangeArgs(
                    viewModel.coinBalance, range?.chapterCount ?: 0, range?.end,
                    null, "download", mVipState, type
                )
            }
            2 -> {
                val option = options.autoReading
                ExchangeArgs(viewModel.coinBalance, option.price, 0, null, option.title, mVipState, type)
            }
            4 -> {
                val bookAdFree = data.bookAdFree
                ExchangeArgs(viewModel.coinBalance, bookAdFree.price, 0, bookAdFree, null, mVipState, type)
            }
            else -> {
                val option = options.adFree
                ExchangeArgs(viewModel.coinBalance, option.price, 0, null, option.title, mVipState, type)
            }
        }
        val dialog = ExchangeDialog()
        dialog.setArgs(args)
        exchangeDialog = dialog
        dialog.onConfirm = { exchangeViewModel.exchange(args, source, exchangeType) }
        // Only a cancelled dialog clears the reference here. A successful exchange dismisses it
        // through exchangeResult.
        dialog.onCancel = { exchangeDialog = null }
        dialog.onOpenVip = { exchangeViewModel.openVip(data) }
        val properties = JSONObject().put("source_position", source)
        properties.put("book_id", bookId.toString())
        properties.put("chapter_id", viewModel.currentChapter().id.toString())
        properties.put("chapter_code", viewModel.currentChapter().detail?.chapterCode ?: 0)
        if (exchangeType != null) {
            properties.put("exchange_type", exchangeType)
        }
        SensorsTracker.sensorsApi?.track("exchange_pop_show", properties)
        exchangeDialog?.show(childFragmentManager, "ExchangeDialog")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK.
        if (requestCode == 100 && resultCode == -1) {
            mStateHelper.showLoading()
            viewModel.reload()
            return
        }
        // Passes this result to the payment dialog child fragment so it can handle it.
        if (requestCode == 2020) {
            childFragmentManager.findFragmentByTag("PaymentDialogFragment")
                ?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAdClicked(page: String) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        exchangeViewModel.loadExchangeData()
    }
    */

    override fun onDestroyView() {
        lifecycleScope.launch {
            coroutineJob.cancelAndJoin()
        }
        // Drops all Rx subscriptions before the views they touch are torn down.
        disposables.clear()
        /* waits on mLoadingDialog (parked in this file)
        mLoadingDialog.dismiss()
        */
        val readerView = binding!!.readerPageView
        if (readerView.childCount != 0) {
            readerView.children.filter { it is PageView }.forEach { (it as PageView).recycle() }
        }
        // Pairs with registerReceiver in onViewCreated, so each view instance registers and
        // unregisters exactly once.
        requireContext().unregisterReceiver(batteryReceiver)
        /* waits on clearPages, PageRange (found nowhere in the build)
        WorkScheduler.enqueueUnique(WorkScheduler.workManager, "ReadingReportWorker", ExistingWorkPolicy.REPLACE)
        binding!!.adContainer.removeAllViews()
        binding!!.readerPageView.clearPages(PageRange(0, 30))
        childFragmentManager.unregisterFragmentLifecycleCallbacks(childFragmentCallbacks)
        */
        mAutoReadingController.stop()
        /* waits on release (found nowhere in the build)
        speechPlayer?.release()
        */
        super.onDestroyView()
        /* waits on reportedChapters (parked in this file)
        reportedChapters.clear()
        */
    }

    override fun onPause() {
        super.onPause()
        stopReportTimer()
        if (isReady()) {
            val detail = viewModel.chapterCache[binding!!.readerPageView.getMCurrentChapterItem()?.getChapterId() ?: 0]?.detail
            if (detail != null) {
                /* waits on readChapterIds, isLastFreeChapter, isFirstLockedChapter, isFirstRead (found nowhere in the build)
                val duration = System.currentTimeMillis() - readStartMillis
                // Percentage of the catalog reached, counting the current chapter. For example,
                // index 9 of 200 chapters gives (9 + 1) * 100 / 200 = 5.
                val progress = (indexOfChapter(detail.id) + 1) * 100.0f / mAdapter.chapters.size
                val properties = JSONObject()
                properties.put("book_id", bookId.toString())
                properties.put("chapter_id", detail.id.toString())
                properties.put("chapter_code", detail.chapterCode)
                properties.put("read_progress", progress.roundToInt())
                properties.put("read_chapters", viewModel.readChapterIds.size)
                properties.put("is_last_free", viewModel.isLastFreeChapter())
                properties.put("is_first_locked", viewModel.isFirstLockedChapter())
                // Elapsed milliseconds since readStartMillis, reported as whole seconds.
                properties.put("read_time", duration / 1000)
                properties.put("is_last_chapter", detail.nextChapter == null)
                properties.put("is_real_read", isRealRead)
                properties.put("user_first_read", viewModel.isFirstRead)
                properties.put("\$is_first_time", true)
                SensorsTracker.sensorsApi?.track("read_stop", properties)
                */
                // Reading history is saved only when the current item is a chapter, so a cover or
                // other non-chapter page never becomes the saved position.
                if (binding!!.readerPageView.getMCurrentChapterItem() is ChapterItem) {
                    viewModel.saveReadHistory(
                        detail.id,
                        detail.name,
                        binding!!.readerPageView.getCurrentPosition().toInt(),
                        indexOfChapter(detail.id)
                    )
                    WorkScheduler.enqueueUnique(
                        WorkScheduler.workManager,
                        "BookHistoryPushWorker",
                        ExistingWorkPolicy.REPLACE
                    )
                }
            }
        }
        val option = readerLayout.settings
        // Reader options are written on every pause, so any setting changed in this session is
        // persisted before the fragment can be destroyed.
        requireContext().getSharedPreferences("reader_option", Context.MODE_PRIVATE).edit {
            option.save(this)
        }
        mainHandler.removeCallbacks(idleRunnable)
        /* waits on readReportReceiver (parked in this file)
        // Removes every pending callback on mainHandler, including the idle screen-on timeout.
        // onResume posts it again.
        mainHandler.removeCallbacksAndMessages(null)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(readReportReceiver)
        */
        mAutoReadingController.pause()
    }

    override fun onResume() {
        super.onResume()
        if (mReady) {
            // The first reading-time report comes 5 seconds after resuming and then once a minute.
            startReportTimer(TimeUnit.SECONDS.toMillis(5L))
            /* waits on resetReadChapters (found nowhere in the build)
            viewModel.resetReadChapters()
            */
            readStartMillis = System.currentTimeMillis()
            /* waits on isFirstRead (found nowhere in the build)
            SensorsTracker.trackReadBegin(bookId.toString(), source, source2, viewModel.isFirstRead)
            */
            mAutoReadingController.resume()
        }
        // 300000 ms is 5 minutes. After that long without a new onResume, FLAG_KEEP_SCREEN_ON is
        // cleared and the screen may turn off again.
        mainHandler.postDelayed(idleRunnable, 300000L)
        /* waits on updateCoins (found nowhere in the build)
        // Refreshes the coin balance in an open exchange dialog, since coins may have changed
        // while another screen was in front.
        val dialog = exchangeDialog
        if (dialog != null && dialog.isVisible) {
            dialog.updateCoins(viewModel.coinBalance)
        }
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(readReportReceiver, IntentFilter("elritix.intent.action.READ_REPORT"))
        */
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /* waits on ScreenUtils, readerMenu (found nowhere in the build)
        ScreenUtils.hideSystemBars(view)
        // layoutInDisplayCutoutMode exists from API 28. SHORT_EDGES lets reader content draw into
        // the cutout area.
        if (Build.VERSION.SDK_INT >= 28) {
            activity?.let {
                it.window.attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
        // A listener that returns the insets untouched replaces the menu's own
        // onApplyWindowInsets, so the menu does not add system-bar padding.
        binding!!.readerMenu.setOnApplyWindowInsetsListener { _, insets -> insets }
        */
        mAutoReadingController = AutoReadingController(binding!!.autoReadLine)
        binding!!.toolbar.menu.clear()
        binding!!.toolbar.inflateMenu(R.menu.reader_setting_more_menu)
        binding!!.toolbar.setOnMenuItemClickListener { item ->
            moreMenuHelper.show(binding!!.toolbar, item.itemId)
            true
        }
        /* waits on mLoadingDialog's field (parked; the dialog is shown and dismissed only in waiting blocks) and a reader of vibrator (none in the build)
        val vibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        mLoadingDialog = LoadingDialog(requireContext())
        // Starts the postponed enter transition only once the view is about to draw its first
        // frame.
        getView()?.let { rootView ->
            rootView.doOnPreDraw { startPostponedEnterTransition() }
        }
        */
        mBookmarkAdapter = BookmarkAdapter(R.layout.item_reader_bookmark)
        binding!!.bookmarksList.layoutManager = LinearLayoutManager(requireContext())
        binding!!.bookmarksList.adapter = mBookmarkAdapter
        binding!!.tableContent.isSelected = true
        binding!!.tableMark.isSelected = false
        /* waits on setEmpty, setError, reload, bookmarkStatus, loadBookmarks, catalogStatus (found nowhere in the build)

        val stateHelper = StatusLayoutObserver(binding!!.readerStatus)
        stateHelper.bindLifecycle(viewLifecycleOwner)
        stateHelper.setEmpty(
            R.drawable.img_list_empty_state,
            getString(R.string.reader_empty_text_book_not_exists)
        )
        stateHelper.setError(getString(R.string.reader_error_text_open_book_failed)) { viewModel.reload() }
        mStateHelper = stateHelper

        val bookmarkStateHelper = StatusLayoutObserver(binding!!.bookmarkStatus)
        bookmarkStateHelper.bindLifecycle(viewLifecycleOwner)
        bookmarkStateHelper.setEmpty(R.drawable.img_list_empty_state, getString(R.string.no_bookmarks))
        bookmarkStateHelper.setError("Something went wrong") { viewModel.loadBookmarks() }
        mBookmarkStateHelper = bookmarkStateHelper

        val catalogStateHelper = StatusLayoutObserver(binding!!.catalogStatus)
        catalogStateHelper.bindLifecycle(viewLifecycleOwner)
        catalogStateHelper.setEmpty(
            R.drawable.img_list_empty_state,
            getString(R.string.reader_empty_text_catalog_is_empty)
        )
        catalogStateHelper.setError("Something went wrong") { viewModel.reload() }
        mCatalogStateHelper = catalogStateHelper
        */

        mBookmarkAdapter.setOnItemClickListener { _, _, position ->
            binding!!.readerDrawerLayout.closeDrawers()
            viewModel.openBookmark(position)
        }
        mBookmarkAdapter.setOnItemLongClickListener { _, _, position ->
            viewModel.deleteBookmark(position)
            true
        }
        /* waits on option, DeviceUtils (found nowhere in the build)

        val option = readerLayout.option
        option.statusBarHeight = DeviceUtils.statusBarHeight()
        */
        binding!!.readerPageView.mLayout = readerLayout
        /* waits on readerMenu, option, menuOutline (found nowhere in the build)
        applyThemeColors()
        binding!!.readerMenu.background = readerLayout.option.background(requireContext())
        binding!!.menuOutline.setBackgroundResource(
            if (readerLayout.option.theme.isNight()) R.drawable.background_reader_outline_night
            else R.drawable.background_reader_outline_normal
        )
        applyToolbarTheme()
        readerLayout.option.addListener(this)
        */
        readerLayout.settings.addObserver(binding!!.readerPageView)
        /* waits on option (found nowhere in the build)
        binding!!.sloganText.setTextColor(
            Color.parseColor(if (readerLayout.option.theme.isNight()) "#FF414141" else "#4D333333")
        )
        binding!!.sloganText.setBackgroundColor(
            if (readerLayout.option.theme.isNight()) Color.parseColor("#1C1C1C") else 0
        )
        */
        binding!!.readerPageView.setExtraViewFactory(extraViewFactory)
        /* waits on showExchangeDialog (parked in this file)
        binding!!.readerPageView.setOnChapterEndGiftAndCommentClickListener { type ->
            showExchangeDialog(type, "chapter_end")
        }
        */
        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_reader_menu_remove_bookmark, null)
        binding!!.readerPageView.setBookmarkDrawable(BookmarkDrawable(drawable))
        binding!!.readerPageView.setSelectedParagraphDrawable(SelectedParagraphDrawable())
        binding!!.readerPageView.setAdFree(mVipState || isAdFree)
        binding!!.readerPageView.setChapterEndGiftAndCommentDrawable(
            ChapterEndGiftAndCommentDrawable(requireContext(), readerLayout)
        )
        // the bar's taps (ReaderGestureListener) go to the reader's listener.
        binding!!.readerPageView.setOnChapterEndGiftAndCommentClickListener(readerEventListener)
        // the paragraph comment markers, as the reader's switch left them (WelvaNoActionHandler kind 19's job: on by default).
        binding!!.readerPageView.setShowParagraphComments(app.core2.AppGlobals.store.preferences.getBoolean("show_paragraph_comments", true))
        /* waits on readerMenu, option, AppPreferences, textFont (found nowhere in the build)
        binding!!.readerMenu.setBrightness(true)
        binding!!.readerMenu.setMoreLayout(false)
        binding!!.readerMenu.setTheme(readerLayout.option.theme.themeId())
        binding!!.readerMenu.setNightTheme(readerLayout.option.theme.isNight())
        val flipAnimation = AppPreferences.mPreferences2.getInt("flip_animation", 0)
        binding!!.readerPageView.setAnimatorRender(flipAnimation)
        binding!!.readerMenu.setAnimation(flipAnimation)
        binding!!.readerMenu.setTextSize(readerLayout.option.textSize())
        binding!!.readerMenu.setTextFont(autoReadingSettings.textFont())
        binding!!.readerMenu.setAutoReadingSpeed(autoReadingSettings.autoReadingSpeed())
        */
        // the settings panel opens on the reader's choices (the parked lines' job): its theme, the page-turn mode
        // kept with the reader's settings (flip until one is picked; the page view turns with it too), text size and font;
        // no listener is set yet, so nothing is re-applied.
        binding!!.readerSettingView.setTheme(readerLayout.settings.theme.themeId)
        val flipAnimation = CharClasses.preferences(requireContext()).getInt("flip_animation", 0)
        binding!!.readerPageView.setAnimatorRender(flipAnimation)
        binding!!.readerSettingView.setAnimation(flipAnimation)
        binding!!.readerSettingView.setTextSize(readerLayout.settings.primaryFontSize)
        binding!!.readerSettingView.setTextFont(autoReadingSettings.textFontType)
        mAdapter = ChapterIndexAdapter(requireContext(), readerLayout.settings)
        binding!!.readerCatalog.adapter = mAdapter

        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_BATTERY_CHANGED)
        filter.addAction(Intent.ACTION_TIME_TICK)
        // TIME_TICK is delivered only to receivers registered at runtime. BATTERY_CHANGED is
        // sticky, so the current battery state reaches the page view right after registering. This
        // must stay paired with unregisterReceiver in onDestroyView, which throws if the receiver
        // is not registered.
        requireContext().registerReceiver(batteryReceiver, filter)
        // the chapters the view model loads reach the page view.
        disposables.add(
            viewModel.chapterLoadSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { (item, _) -> if (item is ContentItem) showChapter(item) }
                .subscribe()
        )
        /* waits on updateBottomAd (parked in this file)

        disposables.add(binding!!.adContainerClose.clicks().subscribe {
            updateBottomAd(1)
        })
        */
        disposables.add(binding!!.tableContent.clicks().subscribe {
            binding!!.tableContent.isSelected = true
            binding!!.tableMark.isSelected = false
            showDrawerTab()
        })
        disposables.add(binding!!.tableMark.clicks().subscribe {
            binding!!.tableContent.isSelected = false
            binding!!.tableMark.isSelected = true
            showDrawerTab()
        })
        moreMenuHelper.addAction(R.id.reader_menu_more_bookmark) { toggleBookmark() }
        // viewModel.reportChapter() exists nowhere: the row opens the chapter's issue report (reportChapter below).
        moreMenuHelper.addAction(R.id.reader_menu_more_report) { reportChapter() }
        /* waits on finishReader (parked in this file)
        binding!!.toolbar.setNavigationOnClickListener { finishReader() }
        */
        binding!!.readerPageView.setOnMenuAreaClick(readerEventListener)
        /* waits on reload, chapterTotal, chapterList, sortAsc, sortDesc (found nowhere in the build)
        binding!!.readerStatus.setOnClickListener { viewModel.reload() }
        binding!!.chapterTotal.setOnClickListener { binding!!.chapterList.setSelection(0) }
        binding!!.sortAsc.setOnClickListener { showSortButton(false) }
        binding!!.sortDesc.setOnClickListener { showSortButton(true) }
        */
        binding!!.readerCatalog.setOnItemClickListener { _, _, position, _ -> onChapterSelected(position, 0) }
        /* waits on chapterList, downloadButton (found nowhere in the build)
        binding!!.chapterList.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
            }

            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                // Converts the list's 0-based first item to a 1-based position. lastVisibleChapter
                // is the 1-based position of the last visible row. For example, first item 10 with
                // 5 visible gives 11 and 15.
                firstVisibleChapter = firstVisibleItem + 1
                lastVisibleChapter = firstVisibleItem + visibleItemCount
                chapterCount = totalItemCount
            }
        })
        // Records the last touch point. It returns false so the touch still reaches the views
        // below.
        requireView().setOnTouchListener { _, event ->
            touchX = event.x.toInt()
            touchY = event.y.toInt()
            false
        }
        requireView().setOnFocusChangeListener { _, _ -> }
        binding!!.downloadButton.setOnClickListener { downloadChapters() }
        */
        binding!!.readerPageView.setReaderEventListener(readerEventListener)
        binding!!.readerPageView.setCallback(readerEventListener)
        binding!!.readerSettingView.setMenuEventListener(readerEventListener)
        binding!!.readerSettingView.setSettingChangeListener(readerEventListener)
        // the turn-pages switch as the reader left it, for a member (WelvaNoActionHandler kind 28's job; its one caller is another version's).
        if (app.core2.AppGlobals.isReady()) binding!!.readerSettingView.setTurnPages(app.core2.AppGlobals.store.preferences.getBoolean("open_turn_pages", false))
        /* waits on coverAction, addShelfButton (found nowhere in the build)
        binding!!.drawerLayout.addDrawerListener(drawerListener)
        binding!!.coverAction.setOnClickListener { setCoverShown(false) }
        binding!!.addShelfButton.setOnClickListener { addToBookshelf() }
        */
        binding!!.readerAutoReadingController.setOnClickListener { stopAutoReading() }
        // the auto-read row over the settings panel starts it (ReaderMenuClickListener kind 8).
        binding!!.readerSettingAutoRead.setOnClickListener(ReaderMenuClickListener(this, 8))
        /* waits on themeButton, option, addBackPressedCallback, menuEvents, user, isVip (found nowhere in the build)
        binding!!.themeButton.setOnClickListener { readerLayout.option.toggleNight() }
        addBackPressedCallback { finishReader() }
        // Registered recursively, so listed dialogs opened from nested child fragments also pause
        // auto reading. It is unregistered in onDestroyView.
        childFragmentManager.registerFragmentLifecycleCallbacks(childFragmentCallbacks, true)

        disposables.add(
            viewModel.menuEvents.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { toggleTopBar() }
                .subscribe()
        )
        // This view model belongs to the activity and is shared with other screens.
        // distinctUntilChanged skips repeated user values.
        userViewModel.user.distinctUntilChanged().observe(viewLifecycleOwner) { user ->
            mVipState = user?.isVip == true
        }
        */
        val chapterListDisposable = viewModel.catalogSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { chapters -> mAdapter.setChapters(chapters.data) }
            // the panel's chapter bar spans the catalogue, its last chapter at the end (WelvaNoActionHandler kind 20's job, another version's).
            .doOnNext { chapters -> binding!!.readerSettingView.progressSeekBar.max = mAdapter.chapters.size - 1 }
            .subscribe()
        disposables.add(chapterListDisposable)
        val bookmarkDisposable = viewModel.adFreeSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { bookmarks -> mBookmarkAdapter.setNewData((bookmarks as app.state.ComponentResource<List<app.model.Bookmark>>).data) }
            .doOnNext { bookmarks -> refreshPageBookmarks((bookmarks as app.state.ComponentResource<List<app.model.Bookmark>>).data) }
            .subscribe()
        disposables.add(bookmarkDisposable)
        // the progress is the catalogue place of each chapter opened in place (a ContentItem of direction 0:
        // the catalogue, the bar, Next and Previous); the bar's listener writes its "n/N" label.
        val progressDisposable = viewModel.chapterLoadSubject.map { it.first }.ofType(ContentItem::class.java).filter { it.direction == 0 }
            .sample(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).map { indexOfChapter(it.chapterId) }
            .doOnNext { progress -> binding!!.readerSettingView.progressSeekBar.progress = progress }
            .subscribe()
        val bookDisposable = viewModel.bookSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { book -> binding!!.readerBookName.text = book.book.name }
            .subscribe()
        disposables.addAll(progressDisposable, bookDisposable)
        val chapterDisposable = viewModel.chapterLoadSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { mReady = true }
            .subscribe()
        disposables.add(chapterDisposable)
        // The chapter's comment data (ChapterCacheFunction kind 0, on errorSubject) reaches its pages and end bar.
        disposables.add(viewModel.errorSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { comments -> showChapterComments(comments as Pair<Int, ChapterComments>) }.subscribe())
        /* waits on the reader's menus, panels and dialogs, ads, comments, gifts, exchange, auto reading, the catalogue and prefs
        val contentDisposable = viewModel.contentState.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { setStatusVisibility(false) }
            .subscribe()
        // The id is added to reportedChapters on the emitting thread, before the switch to the
        // main thread where the read_chapter event is tracked.
        val chapterDetailDisposable = viewModel.chapterDetailState.hide()
            .doOnNext { detail -> reportedChapters.add(detail.id) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { detail -> trackReadChapter(detail.id) }
            .subscribe()
        val commentDisposable = viewModel.commentState.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { comments -> showChapterComments(comments) }
            .subscribe()
        val bookmarkStateDisposable = viewModel.bookmarkState.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { bookmarked -> isBookmarked = bookmarked }
            .subscribe()
        val readingTimeDisposable = readingTimeViewModel.reportState.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { isRealRead = true }
            .subscribe()
        val preloadDisposable = viewModel.preloadEvents.hide().observeOn(AndroidSchedulers.mainThread()).subscribe()
        val chapterEndDisposable = chapterEndViewModel.giftEvents.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .filter { gifts -> gifts.isNotEmpty() }
            .doOnNext { binding!!.readerPageView.invalidate() }
            .subscribe()
        val giftDisposable = viewModel.giftState.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { giftId -> onSelected(giftId) }
            .subscribe()
        // Every emitted range is stored for downloadChapters. Only ranges with a non-zero end open
        // the download exchange dialog.
        val downloadDisposable = viewModel.downloadState.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { range -> downloadRange = range }
            .observeOn(Schedulers.io())
            .filter { range -> range.end != 0 }
            .map { range -> range.start }
            .map { start -> indexOfChapter(start) }
            .map { index -> index + 1 }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { showExchangeDialog(1, "download") }
            .subscribe()
        val adFreeTimeDisposable = viewModel.adFreeTimeState.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { updateAdFreeLimitTime() }
            .subscribe()
        val paymentDisposable = viewModel.paymentEvents.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { isPaymentShown = true }
            .subscribe()
        val rewardDisposable = viewModel.rewardState.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { reloadChapterWithoutAd() }
            .subscribe()
        addDisposables(
            paymentDisposable,
            rewardDisposable,
            viewModel.adFreeState.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { adFree -> isAdFree = adFree }
                .subscribe()
        )
        val exchangeDataDisposable = exchangeViewModel.exchangeData.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { data -> exchangeData = data }
            .subscribe()
        disposables.addAll(
            chapterListDisposable,
            progressDisposable,
            contentDisposable,
            chapterDisposable,
            bookDisposable,
            chapterDetailDisposable,
            bookmarkStateDisposable,
            readingTimeDisposable,
            preloadDisposable,
            chapterEndDisposable,
            giftDisposable,
            commentDisposable,
            downloadDisposable,
            adFreeTimeDisposable,
            bookmarkDisposable,
            exchangeDataDisposable,
            exchangeViewModel.exchangeResult.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { exchangeDialog?.dismiss() }
                .subscribe()
        )
        disposables.addAll(
            exchangeViewModel.exchangeError.hide()
                .doOnNext { mLoadingDialog.dismiss() }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { error -> ToastUtils.show(requireContext(), error.message) }
                .subscribe()
        )
        val autoReadingDisposable = viewModel.autoReadingState.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { threeTimes -> startAutoReading(threeTimes) }
            .subscribe()
        // mVipState is also set from the user LiveData above. Whichever source emits last decides
        // the VIP state.
        addDisposables(
            autoReadingDisposable,
            viewModel.vipState.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { vip -> mVipState = vip }
                .subscribe()
        )
        */
    }
    /* waits on loadingView, startChapter (found nowhere in the build)

    fun setStatusVisibility(visible: Boolean) {
        isStatusShown = visible
        binding!!.loadingView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onExtrasReceived(configs: Map<String, AdConfig2?>) {
        val newChapter = configs["new_chapter"]
        if (newChapter != null) {
            newChapterAdInterval = newChapter.interval
            newChapterAdStart = newChapter.startChapter
        }
        val chapterAds = configs["chapter_ads_native"]
        if (chapterAds != null) {
            chapterAdInterval = chapterAds.interval
            chapterAdStart = chapterAds.startChapter
        }
        val chapterEnd = configs["chapter_end_native"]
        if (chapterEnd != null) {
            chapterEndAdConfig = chapterEnd
            chapterEndAdInterval = chapterEnd.interval
        }
        // loadBottomBanner does nothing once the container already holds an ad view. Visibility is
        // then decided by updateBottomAd from the new reader_bottom config, and a missing config
        // keeps the banner hidden.
        loadBottomBanner()
        bottomAdConfig = configs["reader_bottom"]
        updateBottomAd(0)
        adFreeConfig = configs["reader_rewarded_adsfree"]
    }

    */
    fun startAutoReading(threeTimes: Boolean) {
        toggleTopBar()
        binding!!.readerAutoReadingController.visibility = View.VISIBLE
        /* waits on updateAdFreeLimitTime (parked in this file)
        updateAdFreeLimitTime()
        */
        val speed = autoReadingSettings.autoReadingSpeed
        mAutoReadingController.start(speed)
        // The end of each pass reaches the page view through the reader's listener (AnimatorListenerRouter).
        mAutoReadingController.callback = readerEventListener
        val properties = JSONObject()
        properties.put("is_3times", threeTimes)
        properties.put("is_ad", false)
        SensorsTracker.sensorsApi?.track("enter_auto_reading", properties)
        // readType 1 marks auto reading and stopAutoReading sets it back to 0. It also decides the
        // reading_method of read_chapter events.
        viewModel.readType = 1
    }

    fun startReportTimer(delay: Long) {
        // At most one timer runs at a time. A second start, from onResume or the READ_REPORT
        // broadcast, is ignored until stopReportTimer clears reportTimer.
        if (reportTimer != null) {
            return
        }
        reportStartTime = System.currentTimeMillis()
        val timer = Timer("report")
        reportTimer = timer
        // The first report fires after `delay` ms and then one every minute. Each one reports the
        // whole seconds read since the previous report. TimerTask runs on the Timer's own background
        // thread, not the main thread.
        timer.schedule(timerTask {
            val seconds = ((System.currentTimeMillis() - reportStartTime) / 1000L).toInt()
            reportStartTime += seconds * 1000L
            readingTimeViewModel.report(seconds, true)
        }, delay, TimeUnit.MINUTES.toMillis(1L))
    }

    fun stopAutoReading() {
        // Returns early unless auto reading is running or its controller is in state 2.
        if (!mAutoReadingController.isRunning && mAutoReadingController.state != 2) {
            return
        }
        viewModel.readType = 0
        mAutoReadingController.stop()
        binding!!.readerAutoReadingController.visibility = View.GONE
        /* waits on updateAdFreeLimitTime (parked in this file)
        updateAdFreeLimitTime()
        */
        // If the settings panel is open it is closed as well.
        if (binding!!.readerBottomPanel.isShown) {
            toggleTopBar()
        }
    }
    fun stopReportTimer() {
        val timer = reportTimer
        if (timer != null) {
            // Reports the partial time since the last report, rounded down to whole seconds plus
            // one. For example, 95.4 s gives 95 + 1 = 96, and 0.3 s still reports 1.
            val seconds = ((System.currentTimeMillis() - reportStartTime) / 1000L).toInt() + 1
            readingTimeViewModel.report(seconds, false)
            timer.cancel()
            reportTimer = null
        }
    }
    /* waits on bottomPanel, ScreenUtils, reloadChapter, adFreeMinutes (found nowhere in the build)

    override fun onRewardedVideoStateChanged(page: String, loadingState: LoadingState) {
        if (pendingAdPage.isNotEmpty()) {
            when (loadingState) {
                LoadingState.LOADING -> mLoadingDialog.show()
                LoadingState.LOADED -> mLoadingDialog.dismiss()
                LoadingState.FAILED -> mLoadingDialog.dismiss()
                else -> {
                }
            }
        }
    }

    fun toggleSettings() {
        if (binding!!.bottomPanel.isShown) {
            ScreenUtils.hideSystemBars(requireView())
            binding!!.bottomPanel.animate().translationY(binding!!.bottomPanel.height.toFloat())
                .withEndAction { binding?.bottomPanel?.visibility = View.GONE }
            return
        }
        val view = requireView()
        view.postDelayed({ ScreenUtils.showSystemBars(view) }, 50L)
        binding!!.bottomPanel.animate().translationY(0.0f)
            .withStartAction { binding?.bottomPanel?.visibility = View.VISIBLE }
    }

    override fun onAdClosed(page: String) {
        mLoadingDialog.dismiss()
        if (rewardedCoins > 0) {
            ToastUtils.show(requireContext(), getString(R.string.ad_claimed_success, rewardedCoins))
            viewModel.reloadChapter()
            // Reset so that a later ad closing without a reward does not repeat the toast or the
            // reload.
            rewardedCoins = 0
        }
        // After a rewarded ad-free video, the toast shows the granted minutes and the method
        // returns early.
        if (page == "reader_rewarded_adsfree") {
            if (isRewardedAdFree) {
                ToastUtils.show(
                    requireContext(),
                    getString(R.string.ad_free_watch_ad_toast, adFreeConfig?.adFreeMinutes)
                )
                return
            }
        } else if (page == "plug_screen") {
            requireActivity().finish()
        }
    }

    */
    /** While auto reading runs, a tap on the page's middle only hides the menu (ReaderGestureListener). */
    fun hideBottomBar() {
        if (binding!!.readerBottomPanel.isShown) toggleTopBar()
    }

    fun toggleTopBar() {
        // Hiding sets the views to GONE only when the slide-out ends, so they stay visible while
        // they animate. Showing makes them VISIBLE as the slide-in starts.
        if (binding!!.topPanel.isShown) {
            SystemBarsHelper.hideSystemBars(requireView())
            binding!!.topPanel.animate().translationY(-binding!!.topPanel.height.toFloat())
                .withEndAction { binding?.topPanel?.visibility = View.GONE }
            binding!!.readerBottomPanel.animate().translationY(binding!!.readerBottomPanel.height.toFloat())
                .withEndAction { binding?.readerBottomPanel?.visibility = View.GONE }
            return
        }
        val view = requireView()
        // System bars are shown 50 ms after the request. When hiding, they are hidden at once.
        view.postDelayed({ SystemBarsHelper.updateSystemBars(requireActivity().window, true) }, 50L)
        binding!!.topPanel.animate().translationY(0.0f)
            .withStartAction { binding?.topPanel?.visibility = View.VISIBLE }
        binding!!.readerBottomPanel.animate().translationY(0.0f)
            .withStartAction { binding?.readerBottomPanel?.visibility = View.VISIBLE }
            /* waits on updateAdFreeLimitTime (parked in this file)
            .withEndAction { updateAdFreeLimitTime() }
            */
    }
    /* waits on GiftAnimator (found nowhere in the build)

    override fun onQueried(url: String) {
        GiftAnimator.play(binding!!.giftSuccessFrame, binding!!.giftSuccessImage, url, this)
    }

    */
    /**
     * Lays a chapter the view model loaded out for the page and hands it to the page view:
     * direction -1 before the current chapter, 1 after it, 0 in its place at the given position
     * (-1: the first page). WelvaNoActionHandler kind 22 does this with the ad pages; it
     * waits on the ad and unlock pages.
     */
    private fun showChapter(item: ContentItem) {
        val provider = item.chapterProvider ?: return
        val readerView = binding?.readerPageView ?: return
        // Pages take the page view's size (ReaderView.onSizeChanged): a chapter that comes before it is laid out after.
        if (readerLayout.pageWidth <= 0f) return readerView.doOnNextLayout { showChapter(item) }
        provider.loadText(readerLayout)
        provider.layoutPages(readerLayout)
        when (item.direction) {
            -1 -> readerView.setPreviousChapter(provider, false)
            1 -> readerView.setNextChapter(provider, false)
            else -> {
                readerView.setCurrentChapter(provider, item.position.toLong())
                // The chapters before and after are loaded beside it.
                readerEventListener.navigateChapter(0)
            }
        }
    }

    /** The reader has a chapter open (ReaderActivity's back press asks before its exit flow). */
    fun isReady(): Boolean = binding != null && viewModel.hasCurrentChapter()

    /** Leaves the reader (the back press, the exit recommendation's exit, the add-to-library prompt). */
    fun exitReader() {
        activity?.finish()
    }

    fun addToLibraryAndExit() {
        viewModel.addToShelf()
        exitReader()
    }

    /**
     * The more menu's bookmark row (ReaderMenuClickListener kind 11's job): on a chapter's text page it
     * takes the page's mark away, or marks the page at its text offset with the words it starts with.
     */
    private fun toggleBookmark() {
        val view = binding!!.readerPageView
        val chapter = view.getMCurrentChapterItem() as? ChapterItem ?: return
        val chapterId = chapter.getChapterId()
        if (view.getCurrentBookmarkPosition().isNotEmpty()) {
            viewModel.deleteBookmark(chapterId, view.getCurrentBookmarkPosition().toList())
        } else {
            viewModel.addBookmark(
                chapterId,
                view.getCurrentPosition().toInt(),
                indexOfChapter(chapterId),
                viewModel.chapterCache[chapterId]?.detail?.name ?: "",
                view.getChapterPageWords()
            )
        }
        toggleTopBar()
    }

    /**
     * The open chapter's marks follow the bookmark list (ReaderActionHandler kind 3's job; that twin is another
     * version's): the chapter's positions are replaced, and each shown page of it is marked or not at once.
     */
    private fun refreshPageBookmarks(bookmarks: List<app.model.Bookmark>?) {
        val view = binding?.readerPageView ?: return
        val chapter = view.getMCurrentChapterItem() as? ChapterItem ?: return
        val positions = bookmarks.orEmpty().filter { it.chapterId == chapter.getChapterId() }.map { it.chapterPosition }
        chapter.bookmarkPositions.clear()
        chapter.bookmarkPositions.addAll(positions)
        for (child in view.children.filter { it is PageView }) {
            val pageView = child as PageView
            val page = pageView.currentPageItem.page as? LayoutPage ?: continue
            if (pageView.currentPageItem.chapterId != chapter.getChapterId()) continue
            // Only a listed position with at least one line counts, so empty pages never show the mark.
            val marked = positions.contains(page.startOffset) && page.lines.isNotEmpty()
            pageView.currentPageItem.hasBookmark = marked
            pageView.setMBookmarkDrawable(if (marked) view.bookmarkDrawable else null)
            pageView.refresh()
        }
    }

    /**
     * The more menu's report row: the issue report dialog (app.reader.IssueReportDialog, as the paragraph tooltip opens
     * it in LibraryCompletionAction) over the chapter on screen; the problem chosen goes to the server.
     */
    private fun reportChapter() {
        val chapterId = binding!!.readerPageView.getMCurrentChapterItem()?.getChapterId() ?: return
        toggleTopBar()
        IssueReportDialog().apply {
            arguments = bundleOf(Pair("text", viewModel.chapterCache[chapterId]?.detail?.name ?: ""))
            dialogState = { type, content -> viewModel.reportChapter(chapterId, type, content) }
        }.show(childFragmentManager, "IssueReportDialog")
    }

    /** The drawer shows the list of its selected tab: the catalogue or the bookmarks. */
    private fun showDrawerTab() {
        val marks = binding!!.tableMark.isSelected
        binding!!.readerCatalog.visibility = if (marks) View.GONE else View.VISIBLE
        binding!!.bookmarksList.visibility = if (marks) View.VISIBLE else View.GONE
    }

    companion object {
        const val KEY_BOOK_ID = "book_id"
        const val KEY_CHAPTER_ID = "chapter_id"
        const val KEY_LAST_POSITION = "last_position"
    }
}
