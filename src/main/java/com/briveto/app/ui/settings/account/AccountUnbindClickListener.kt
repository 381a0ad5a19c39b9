/*
 * Handles the two buttons of UnbindConfirmDialog. Kind 0 only closes the dialog. Any other kind
 * closes it too, but first, when confirm is enabled and the dialog has its listener pair, it asks
 * the server to unlink that pair's site. Progress is pushed through the view model's bindSubject,
 * which the fragment observes.
 */
package com.briveto.app.ui.settings.account

import android.view.View
import app.api2.ApiService
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.briveto.app.ui.settings.SettingsDispatcher
import com.elritix.data.CoreStore
import com.elritix.data.network.model.SnsModel
import app.core3.ErrorHandler
import kotlinx.coroutines.y0_2
import app.state.ComponentResource
import app.state.LoadingState2
import io.reactivex.Completable

class AccountUnbindClickListener(
    private val dialog: UnbindConfirmDialog,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            else -> {
                // When confirm is disabled (see showUnbindConfirm) or no pair was set, the request
                // is skipped, but the dialog is still dismissed below.
                if (dialog.confirmEnabled && dialog.listener != null) {
                    val pair = dialog.listener!!
                    val fragment = pair.first as AccountSettingFragment
                    val viewModel = fragment.getViewModel()
                    val site = pair.second as String
                    // Loading is emitted before the request starts so the fragment can show
                    // progress while it runs.
                    viewModel.bindSubject.onNext(ComponentResource(LoadingState2, null))
                    val remote = (viewModel.repository.delegate as CoreStore).apiService
                    val request = Completable.fromSingle((remote.b as ApiService).cancelSns(SnsModel(site)))
                    // initialises the shared error handler before the request is composed
                    ErrorHandler.moshiLazy
                    val composed = request.onErrorResumeNext { e: Throwable -> y0_2(19)(e) as Completable }
                    // The view model's disposables owns this subscription, so it outlives the
                    // dialog and ends in onCleared.
                    viewModel.disposables.add(
                        composed
                            .doOnError(SettingsDispatcher(AccountEventForwarder(viewModel, 1), 8))
                            .doOnComplete(LoadingToggler(viewModel, 0))
                            .subscribe()
                    )
                }
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
