/*
 * Shows the settings screen and wires its rows to click handlers and view model streams. Account
 * rows are shown only when the current user id is positive, and the notification rows are checked
 * again on every resume. The view model's data, error and state subjects are observed on the main
 * thread, and those subscriptions are kept in the fragment's disposables. The size of the cached
 * image folder is summed on an io thread and passed into the view model. A lifecycle observer from
 * SettingsFactory is added in onViewCreated and removed in onDestroyView.
 */
package com.briveto.app.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.support.SourceObservable
import androidx.fragment.app.u0_2
import app.binding.SettingsBinding
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.briveto.app.BaseFragment
import com.briveto.app.ui.library.StateMapper
import com.briveto.app.ui.rewards.RewardsCallbackDispatcher
import androidx.core.app.NotificationManagerCompat
import io.reactivex.internal.functions.Functions
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import app.core2.AppGlobals
import java.io.File
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers

class SettingsFragment : BaseFragment<SettingsBinding>(), ScreenAutoTracker {
    /**
     * Built on first access, so SettingsFactory kind 0 runs once per fragment instance; the cast
     * throws ClassCastException if that kind yields another type.
     */
    val viewModel: SettingsViewModel by lazy { SettingsFactory(this, 0).invoke() as SettingsViewModel }
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SettingsBinding {
        return SettingsBinding.bind(inflater.inflate(R.layout.settings_frag, container, false))
    }
    override fun getScreenUrl(): String {
        return "settings"
    }

    /**
     * The backslash stops Kotlin from reading $title as a string template, so the analytics
     * property key is the literal text "$title".
     */
    override fun getTrackProperties(): JSONObject {
      return u0_2.w("\$title", "settings")
    }
    /**
     * The same lazy instance is added in onViewCreated and removed in onDestroyView, so the add
     * and remove calls stay paired across view recreations.
     */
    val lifecycleObserver: UpdateSnackbar by lazy {
        SettingsFactory(this, 3).invoke() as UpdateSnackbar
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lifecycle.removeObserver(lifecycleObserver)
    }

    /**
     * Read on each resume, so a change to the notification permission made elsewhere shows here
     * when the screen returns.
     */
    override fun onResume() {
        super.onResume()
        val context = requireContext()
        val isOpen: Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
        // The divider needs both a signed-in user (id above 0) and notifications turned off; with
        // id 0 and notifications off, the divider is hidden but the prompt row on the next line is
        // still shown.
        binding!!.notifyDivider.visibility = if (AppGlobals.currentUserId() > 0 && !isOpen) View.VISIBLE else View.GONE
        binding!!.settingNotifyView.visibility = if (!isOpen) View.VISIBLE else View.GONE
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val noOpCallback = Functions.EMPTY_ACTION
        val noOpAction = Functions.EMPTY_ACTION
        super.onViewCreated(view, savedInstanceState)

        val imageCacheDir = requireContext().cacheDir?.let { cacheDir ->
            File(cacheDir, "image_manager_disk_cache").takeIf { it.isDirectory || it.mkdirs() }
        }
        imageCacheDir?.absolutePath
        val settingsViewModel = viewModel
        // The folder is created if it is absent; if cacheDir is null or mkdirs fails, the result
        // is null and no size task starts.
        val diskCacheDir = requireContext().cacheDir?.let { cacheDir ->
            File(cacheDir, "image_manager_disk_cache").takeIf { it.isDirectory || it.mkdirs() }
        }
        if (diskCacheDir != null) {
            // runs the disk cache task and keeps its subscription in the view model
            val cacheDisposable = Observable.fromCallable { diskCacheDir.walkTopDown().filter { it.isFile }.sumOf { it.length() } }.subscribeOn(Schedulers.io()).map(RewardsCallbackDispatcher(StateMapper(23), 26)).doOnNext(RewardsCallbackDispatcher(SubjectForwarder(settingsViewModel, 1), 27)).subscribe()
            // This subscription is held by the view model's disposables, not the fragment's, so
            // its lifetime follows the view model.
            settingsViewModel.disposables.add(cacheDisposable)
        }
        // All three account rows use the same rule: visible only for a positive current user id.
        binding!!.accountSettings.visibility = if (AppGlobals.currentUserId() > 0) View.VISIBLE else View.GONE
        binding!!.settingsLoginout.visibility = if (AppGlobals.currentUserId() > 0) View.VISIBLE else View.GONE
        binding!!.topDivider.visibility = if (AppGlobals.currentUserId() > 0) View.VISIBLE else View.GONE
        binding!!.settingsBottomText.text = getString(R.string.about_copyright, "2.4.2", "166b4c02a9")
        binding!!.toolbar.setNavigationOnClickListener(SettingsClickHandler(this, 4))
        binding!!.aboutTerms.setOnClickListener(SettingsClickHandler(this, 5))
        binding!!.aboutPrivacy.setOnClickListener(SettingsClickHandler(this, 6))
        val unit = TimeUnit.MILLISECONDS
        // throttleFirst passes the first click and drops any further click within the next 400 ms,
        // so taps at 0 ms and 250 ms trigger one action and a tap at 450 ms triggers another.
        val checkUpdateClicks = SourceObservable(binding!!.settingsCheckUpdate).throttleFirst(400L, unit)
        checkUpdateClicks.doOnNext(SettingsDispatcher(SettingsActionHandler(this, 0), 0)).subscribe()
        val clearCacheClicks = SourceObservable(binding!!.settingsClearCache).throttleFirst(400L, unit)
        clearCacheClicks.doOnNext(SettingsDispatcher(SettingsActionHandler(this, 1), 1)).subscribe()
        binding!!.accountSettings.setOnClickListener(SettingsClickHandler(this, 0))
        binding!!.settingsLoginout.setOnClickListener(SettingsClickHandler(this, 1))
        binding!!.settingNotifyTurn.setOnClickListener(SettingsClickHandler(this, 2))

        // hide() exposes each subject only as an Observable, so this code cannot push into it.
        // observeOn moves each handler to the main thread, where views may be touched.
        val dataSubject = viewModel.dataSubject
        val dataDisposable = dataSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(SettingsDispatcher(SettingsActionHandler(this, 2), 2)).subscribe()
        val errorSubject = viewModel.errorSubject
        disposables.addAll(
            dataDisposable,
            errorSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(SettingsDispatcher(SettingsActionHandler(this, 3), 3)).subscribe()
        )
        val stateSubject = viewModel.stateSubject
        // Unlike the data and error streams, this one passes the fragment's SettingsDispatcher as
        // onNext and sets the error and complete handlers explicitly.
        val stateDisposable = stateSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe(SettingsDispatcher(this, 4), Functions.ON_ERROR_MISSING, noOpAction)
        disposables.add(stateDisposable)
        lifecycle.addObserver(lifecycleObserver)
        // The advertising id row (AdIdFetcher): asked off the main thread, shown when Play services answer.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { fetchAdId(this@SettingsFragment) }
    }

}
