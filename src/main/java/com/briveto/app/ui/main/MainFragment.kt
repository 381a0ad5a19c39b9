/*
 * Hosts the main screen's bottom navigation and ties it to MainViewModel. On view creation it
 * builds four Lottie menu items and registers itself as the menu callback. Selecting a menu item
 * writes the index into viewModel.counter, which a coroutine collects for the view's lifetime.
 * Clicking a menu item pushes the id into bookshelfSubject. Three view-model Rx streams are
 * observed on the main thread through SwitchingCallback wrappers, and their disposables go to
 * addDisposables. The selected index is saved with the instance state and replayed on recreation.
 */
package com.briveto.app.ui.main

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.l2_2
import androidx.compose.ui.text.input.f_2
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseFragment
import com.xm.analytics.Analytics
import app.core2.AppGlobals
import databinding.MainFragmentBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import navbar.MenuClick
import navbar.NavMenuItem
import navlottie.LottieMenuItems
import navstyle.NavMenuBuilders

/**
 * Excludes the fragment from the Sensors SDK's automatic page-view tracking; view_home is tracked
 * by hand at the end of onViewCreated.
 */
@SensorsDataIgnoreTrackAppViewScreen
class MainFragment : BaseFragment<MainFragmentBinding>(),
    MenuClick {

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MainFragmentBinding {
        return MainFragmentBinding.bind(inflater.inflate(R.layout.main_frag, container, false))
    }

    val viewModel: MainViewModel by lazy(MainActivityInitializer(this, 6) as () -> MainViewModel)

    override fun onMenuSelected(newIndex: Int) {
        // The collector started in onViewCreated reacts to each new counter value.
        lifecycleScope.launch {
            viewModel.counter.value = newIndex
        }
    }

    override fun onMenuClick(menuItemId: Int) {
        viewModel.bookshelfSubject.onNext(menuItemId)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; when AppGlobals reports no items, userId is reset to 0 before the
        // update count is refreshed.
        if (!AppGlobals.hasItems()) {
            viewModel.userId = 0
            viewModel.refreshBookUpdateCount()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the navigation's current index; onViewCreated reads it back from
        // savedInstanceState.
        outState.putInt(
            "navigation_selected_id", binding!!.navigation.selectedIndex
        )
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val libraryTitle = getString(R.string.main_nav_library)
        // Throws IllegalArgumentException if the library title is blank once whitespace and
        // control characters are trimmed.
        require(libraryTitle.trim { it <= ' ' }.isNotEmpty()) { "Title cannot be empty" }
        val libraryConfig = f_2(4)
        libraryConfig.f = SpannableString(libraryTitle)
        libraryConfig.b = Color.BLACK
        libraryConfig.c = Color.GRAY
        libraryConfig.d = 10
        libraryConfig.e = 10
        libraryConfig.b = ContextCompat.getColor(requireContext(), R.color.colorAccent)
        libraryConfig.c = Color.parseColor("#FF788D82")
        val libraryItem = LottieMenuItems.build(
            "lottie/nav_library.json",
            libraryConfig,
            viewModel.tabNames[0]
        ).item as NavMenuItem
        // each following item starts from the previous item's config with a new title
        val homeBuilder = NavMenuBuilders.from(libraryConfig)
        homeBuilder.setTitle(getString(R.string.main_nav_home))
        val homeConfig = homeBuilder.config as f_2
        val homeItem = LottieMenuItems.build(
            "lottie/nav_recommend.json",
            homeConfig,
            viewModel.tabNames[1]
        ).item as NavMenuItem
        val rewardBuilder = NavMenuBuilders.from(homeConfig)
        rewardBuilder.setTitle(getString(R.string.main_nav_reward))
        val rewardConfig = rewardBuilder.config as f_2
        val rewardItem = LottieMenuItems.build(
            "lottie/nav_reward.json",
            rewardConfig,
            viewModel.tabNames[2]
        ).item as NavMenuItem
        val mineBuilder = NavMenuBuilders.from(rewardConfig)
        mineBuilder.setTitle(getString(R.string.main_nav_user))
        val mineItem = LottieMenuItems.build(
            "lottie/nav_mine.json",
            mineBuilder.config as f_2,
            viewModel.tabNames[3]
        ).item as NavMenuItem
        // List order fixes menu positions 0 to 3, matching the tabNames indices used above, so
        // selectedIndex 1 is the home item.
        val menuItemList = arrayListOf(libraryItem, homeItem, rewardItem, mineItem)
        binding!!.navigation.setCallback(this@MainFragment)
        binding!!.navigation.setMenuItemList(menuItemList)
        binding!!.navigation.selectedIndex = 1
        // firstLoad is true only on the first launch, because the flag is cleared straight after
        // it is read.
        viewModel.firstLoad =
            viewModel.repo.coreStore.preferences.getBoolean("is_first_open", true)
        if (viewModel.repo.coreStore.preferences.getBoolean("is_first_open", true)) {
            viewModel.repo.coreStore.preferences.putBoolean("is_first_open", false)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A saved index above 0 is pushed to bookshelfSubject; index 0, the library item, is
            // not replayed.
            if (savedInstanceState != null) {
                val indexId =
                    savedInstanceState.getInt("navigation_selected_id")
                if (indexId > 0) {
                    viewModel.bookshelfSubject.onNext(indexId)
                }
            }
            // collect suspends while the view lifecycle scope is active, so any code after it in
            // this block would not run.
            viewModel.counter.collect(l2_2(this@MainFragment, 6))
        }
        // The SwitchingCallback kind (1, 2 or 3) routes each stream to its MainFragmentCallback.
        val subscribe =
            viewModel.getBookUpdateStream().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(SwitchingCallback(MainFragmentCallback(this, 0), 1))
                .subscribe()
        addDisposables(subscribe)
        val disposable = viewModel.getUserInfoStream()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SwitchingCallback(MainFragmentCallback(this, 1), 2))
        addDisposables(disposable)
        // hide() exposes the subject only as an Observable, so this code cannot push values into
        // it.
        val disposable1 = viewModel.tabPositionSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(SwitchingCallback(MainFragmentCallback(this, 2), 3))
            .subscribe()
        addDisposables(disposable1)
        // sensorsApi may be null, in which case no view event is sent.
        Analytics.sensorsApi?.track("view_home", null)
    }

}
