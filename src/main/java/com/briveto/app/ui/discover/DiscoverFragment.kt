/*
 * Drives a screen with a top panel, a pager and header buttons. It inflates the layout, routes
 * header taps through DiscoverClickListener, and subscribes to streams of the activity-scoped
 * MainViewModel, each handled by a DiscoverObserver with its own code. On later resumes it may
 * show NoticeTipsDialog when notifications are off. When the view is torn down, it saves the
 * current page's channel to preferences.
 */
package com.briveto.app.ui.discover

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.l2_2
import androidx.core.view.ViewCompat
import app.support.SourceObservable
import app.util.ActiveNotificationModel
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieDrawable
import com.obvevel.app.R
import app.reader.ViewModelFactory
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseFragment
import com.briveto.app.PaddingInsetsListener
import com.briveto.app.ui.main.MainViewModel
import com.briveto.app.ui.main.NoticeTipsDialog
import ads.config.AppStoreNavigator
import app.core2.AppGlobals
import app.binding.HomeBinding
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import notification.NotificationChecker
import util.CommonUtils
import io.reactivex.android.schedulers.AndroidSchedulers

@SensorsDataIgnoreTrackAppViewScreen
class DiscoverFragment : BaseFragment<HomeBinding>() {

    /**
     * Set in onViewCreated; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var featureAdapter: DiscoverPagerAdapter

    /**
     * Created lazily on first need and then reused, so repeated checks reuse one dialog instance
     * instead of stacking new ones.
     */
    var noticeTipsDialog: NoticeTipsDialog? = null

    private val viewModel: MainViewModel by activityViewModels(
        factoryProducer = { ViewModelFactory(11) }
    )

    /**
     * Starts true and is never changed in this class; while it is true, onResume skips the
     * notification prompt.
     */
    var initialResume = true

    /**
     * Kept as a field so that onDestroyView removes the exact instance that was added to topPanel.
     */
    val pageChangeListener = DiscoverAppBarListener(this)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): HomeBinding {
        val root = inflater.inflate(R.layout.discover_frag, container, false)
        val binding = HomeBinding.bind(root)
        // Only on API 35 and later, and only if the layout has a container view, insets are
        // applied as padding through PaddingInsetsListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val container = root.findViewById<View>(R.id.container)
            if (container != null) {
                val listener = PaddingInsetsListener(28)
                ViewCompat.setOnApplyWindowInsetsListener(container, listener)
            }
        }
        return binding
    }

    fun getMainViewModel(): MainViewModel = viewModel

    fun showPushNoticeIfNeeded() {
        // The prompt can appear only when the saved timestamp falls on a different GMT+8 calendar
        // day than now.
        val isSameDay = CommonUtils.isSameDayGmt8(AppStoreNavigator.readTimestamp(requireContext()), System.currentTimeMillis())
        if (!isSameDay) {
            val store = getMainViewModel().repo.coreStore
            val lastDate = store.preferences.getLong("show_push_notice")
            val currentDate = System.currentTimeMillis()
            val oneDayInMillis = TimeUnit.DAYS.toMillis(1)
            // More than a full day must have passed since the stored time. Stored at 10:00
            // yesterday with now at 09:00 gives 23 hours, so nothing is shown.
            if (lastDate + oneDayInMillis < currentDate) {
                val context = requireContext()
                val notificationChecker = NotificationChecker(context)
                if (!notificationChecker.notificationManager.areNotificationsEnabled()) {
                    if (noticeTipsDialog == null) {
                        noticeTipsDialog = NoticeTipsDialog()
                    }
                    noticeTipsDialog?.let {
                        // The dialog is shown only from a resumed fragment with its binding
                        // attached. The isAdded check prevents a second show while the dialog is
                        // still attached.
                        if (!it.isVisible && isResumed && !isDetached && !isBindingDetached()) {
                            if (!it.isAdded) {
                                it.show(childFragmentManager, "NoticeTipsDialog")
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!initialResume) {
            showPushNoticeIfNeeded()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.imgMainMessage.setAnimation("lottie_home_message.json")
        binding!!.imgMainMessage.setRepeatCount(LottieDrawable.INFINITE)

        featureAdapter = DiscoverPagerAdapter(childFragmentManager, lifecycle)
        featureAdapter.items = emptyList()

        // Section type "1" selects the girl icon; any other value selects the boy icon.
        if (AppGlobals.getSectionType() == "1") {
            binding!!.ivSectionChange.setImageResource(R.drawable.ic_home_section_girl)
        } else {
            binding!!.ivSectionChange.setImageResource(R.drawable.ic_home_section_boy)
        }

        binding!!.topPanel.addOnOffsetChangedListener(pageChangeListener)

        // bgSearch (0) opens search directly, while imgMainMessage (1) and homeSearch (2) both go
        // through the login check first.
        binding!!.bgSearch.setOnClickListener(DiscoverClickListener(this, 0))
        binding!!.imgMainMessage.setOnClickListener(DiscoverClickListener(this, 1))
        binding!!.homeSearch.setOnClickListener(DiscoverClickListener(this, 2))

        disposables.add(
            SourceObservable(binding!!.ivSectionChange).throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(ActiveNotificationModel(DiscoverObserver(this, 1), 29))
        )

        disposables.add(
            getMainViewModel().tabSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(ActiveNotificationModel(DiscoverObserver(this, 2), 0)).subscribe()
        )

        disposables.add(
            (getMainViewModel().bookUpdateStream.throttleFirst(1000L, TimeUnit.MICROSECONDS)
                    .observeOn(AndroidSchedulers.mainThread())).doOnNext(ActiveNotificationModel(DiscoverObserver(this, 3), 1)).subscribe()
        )

        disposables.add(
            getMainViewModel().tabStream.observeOn(AndroidSchedulers.mainThread()).doOnNext(ActiveNotificationModel(DiscoverObserver(this, 4), 26)).subscribe()
        )

        disposables.add(
            (getMainViewModel().userInfoSubject.hide().throttleFirst(1000L, TimeUnit.MICROSECONDS)
                    .observeOn(AndroidSchedulers.mainThread())).doOnNext(ActiveNotificationModel(DiscoverObserver(this, 0), 27)).subscribe()
        )

        // The filter drops events emitted while the fragment is not resumed; they are not queued
        // for later.
        lifecycleScope.launch {
            getMainViewModel().eventFlow
                .filter { isResumed }
                .collect(l2_2(this@DiscoverFragment, 5))
        }

        getMainViewModel().loadHomeConfig()
    }

    override fun onDestroyView() {
        val homeViewModel = getMainViewModel()
        // Reads the binding before super.onDestroyView is called, while the view still exists.
        val currentPosition = binding!!.mainTypePager.currentItem
        // getOrNull covers a short or empty list: page 3 with two entries yields null, so the
        // stored value falls back to home.
        val currentBook = homeViewModel.userInfoSubject.value?.getOrNull(currentPosition)
        val channelId = currentBook?.channelId ?: "home"
        homeViewModel.repo.coreStore.preferences.putString("ab_test_position", channelId)

        binding!!.topPanel.removeOnOffsetChangedListener(pageChangeListener)
        super.onDestroyView()
    }
}
