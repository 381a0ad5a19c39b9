/*
 * Decides where the app goes after launch. On first open it shows the privacy dialog and stops.
 * Otherwise it checks connectivity and either leaves at once, or waits for ad and signal events
 * raced against a timeout. The no-network, timeout and signal paths all go through navigateToMain,
 * which starts MainActivity and finishes the host activity.
 */
package com.briveto.app.ui.splash

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.SplashAdBinding
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.briveto.app.BaseFragment
import com.briveto.app.ui.main.MainActivity
import app.ads4.EventBuses
import io.reactivex.Observable
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import app.ads5.AdLoadState
import group.mix.ad.domain.LoadingState
import org.json.JSONObject
import app.util6.ObjectHolder
import viewutil.adjustRootView
import ui.dialog.LoadingDialog
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Leaves for MainActivity on the first of four events: a signal bus event, the open-screen ad's end, the timeout, or
 * finding no network. The privacy dialog is shown first while the first-open flag is set.
 */
class SplashFragment : BaseFragment<SplashAdBinding>(), ScreenAutoTracker {

    private var isNavigating = false
    var startTime = 0L
    val viewModelLazy: Lazy<SplashViewModel> = lazy { SplashLazyFactory(this, 0).invoke() as SplashViewModel }
    /**
     * Delegates to viewModelLazy, so the view model is created on first access.
     */
    private val preferenceStore by viewModelLazy

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SplashAdBinding =
        SplashAdBinding.bind(inflater.inflate(R.layout.splash_frag, container, false))

    val mainHandler = Handler(Looper.getMainLooper())
    private val disposables4 = io.reactivex.disposables.CompositeDisposable()
    /**
     * Delay used by the timeout path; it is read when scheduleSplashTimeout is called.
     */
    var splashDelayMillis = 3000L
    val loadingDialogLazy: Lazy<LoadingDialog> = lazy { SplashLazyFactory(this, 1).invoke() as LoadingDialog }

    fun scheduleSplashTimeout() {
        // Emits once after the delay on the main thread, then navigates; the disposable is cleared
        // in onDestroyView, so the timer does not fire after the view is destroyed.
        val timeoutDisposable = Observable
            .timer(splashDelayMillis, java.util.concurrent.TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { navigateToMain() }
            .subscribe()
        disposables4.add(timeoutDisposable)
    }


    override fun getScreenUrl() = "splash"
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "splash")


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.adjustRootView()
        // 隐私协议授权
        if (preferenceStore.repo.coreStore.preferences.getBoolean(PREF_KEY_V5, true)) {
            startTime = System.currentTimeMillis()
            PrivacyAgreementDialog().apply {
                listener = ObjectHolder(this@SplashFragment)
            }.apply {
                val manager = this@SplashFragment.childFragmentManager
                // This return leaves onViewCreated, not just the apply block, because apply is
                // inline; showing a dialog after the state is saved would throw.
                if (manager.isStateSaved()) return
                show(manager, null)
            }
            return
        }
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        // If there is no active network, or it is not connected, the ad wait is skipped and
        // navigation happens immediately.
        if (activeNetwork != null && activeNetwork.isConnected) {
            preferenceStore.loadData()
            lifecycleScope.launch {
                // The block restarts each time the view reaches STARTED and is cancelled when the
                // view drops below it; every signal bus emission calls navigateToMain, while the
                // timeout below runs independently.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The open-screen ad once its load at start ends: shown if filled, else skipped (SplashEventHandler 1 goes on).
                    launch { SplashEventHandler(this@SplashFragment, 0).invoke(EventBuses.eventBusFlow.first { it is AdLoadState && it.page == "openscreen" && it.state != LoadingState.LOADING }) }
                    EventBuses.signalBusFlow.collect {
                        navigateToMain()
                    }
                }
            }
            scheduleSplashTimeout()
        } else {
            navigateToMain()
        }
    }


    override fun onResume() {
        super.onResume()
    }


    companion object {
        private const val PREF_KEY_V5 = "is_first_open"

        fun SplashFragment.navigateToMain() {
            // Calls from the timer, the ad handler and the signal bus all lock on this fragment;
            // after the first call finishes the activity, later ones see isFinishing and return,
            // so MainActivity starts at most once per host activity.
            synchronized(this) {
                // 保证SplashFragment 实例的状态只有一次（不论从涉及的多少条路径进入）
                if (activity == null || requireActivity().isFinishing) return
                startActivity(Intent(context,MainActivity::class.java)
                    .putExtra("first",false)
                    .putExtra("deeplink", requireActivity().intent.getStringExtra("deeplink")) // a push notification's link, which MainActivity opens
                    .apply {
                        if("".isNotEmpty()){
                            putExtra("splash_act","")
                        }
                    }
                )
                requireActivity().finish()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops pending handler messages and disposes the timeout so nothing runs against a
        // destroyed view.
        mainHandler.removeCallbacksAndMessages(null)
        disposables4.clear()
    }
}
