package com.briveto.app.ui.settings

import android.content.Intent
import android.os.Build
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.briveto.app.ui.rewards.RewardsCallbackDispatcher
import com.briveto.app.ui.settings.account.AccountSettingActivity
import com.briveto.app.ui.web.ExternalWebActivity
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.Completable
import io.reactivex.functions.Action
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Handles click events for settings items; [action] selects the item.
 */
class SettingsClickHandler(
    val fragment: SettingsFragment,
    val action: Int
) : View.OnClickListener {

    /**
     * Every branch records the click for analytics after its action, so a click whose action
     * throws is not recorded.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                AccountSettingActivity.start(fragment.requireContext())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                // Sign out in the background and report the result on the main thread
                val viewModel = fragment.viewModel
                val repository = viewModel.repository1
                // The sign-out (the stored user and its token cleared) runs on the IO scheduler, and its completion or error is
                // delivered on the main thread.
                val clearCache = Completable.fromAction { repository.coreStore.clear() }.subscribeOn(Schedulers.io())
                val completable = clearCache.observeOn(AndroidSchedulers.mainThread())
                val onComplete = Action { viewModel.stateSubject.onNext(Any()) }
                val onError = RewardsCallbackDispatcher(SubjectForwarder(viewModel, 0), 25)
                // Errors go to SubjectForwarder(viewModel, 0), and completion runs
                // stateSubject, which leaves the screen for the login page.
                val observer = CallbackCompletableObserver(onError, onComplete)
                completable.subscribe(observer)
                // The observer is also the disposable, so adding it to viewModel.disposables ties
                // the clear's lifetime to that container.
                viewModel.disposables.add(observer)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            2 -> {
                // Open the system notification settings of this app
                val intent = Intent()
                // API 26 and later take the package through the platform extra and start a new
                // task. Older versions use the app_package and app_uid extras instead. A null
                // context puts null in those extras.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("android.provider.extra.APP_PACKAGE", fragment.context?.packageName)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                } else {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("app_package", fragment.context?.packageName)
                    intent.putExtra("app_uid", fragment.context?.applicationInfo?.uid)
                }
                fragment.startActivity(intent)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            3 -> {
                // Code 3 is the install action of UpdateSnackbar and finishes the downloaded
                // update.
                fragment.lifecycleObserver.completeUpdate2()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            4 -> {
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            5 -> {
                ExternalWebActivity.openUrl(fragment.requireContext(),
                    "https://h5.reader.example/v1/h5/common/termsService.html"
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                // Every code not matched above, including negative ones, opens the privacy
                // agreement.
                ExternalWebActivity.openUrl(fragment.requireContext(),
                    "https://h5.reader.example/v1/h5/common/privacyAgreement.html"
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
