package com.briveto.app.ui.history

import android.view.View
import app.framework.common.ui.reader_group.ReaderTaskRunnable
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * One listener class serves all three dialog buttons. The constructor's kind picks the action.
 */
class DeleteDialogClickListener(
    private val dialog: HistoryDeleteDialog,
    private val kind: Int
) : View.OnClickListener {

    // kind 0 toggles the checkbox, 1 cancels, any other value deletes the selected books
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                dialog.binding.selectCheckBox.isChecked = !dialog.binding.selectCheckBox.isChecked
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                dialog.dismissDialog(false, false)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                // If no fragment is attached, nothing is deleted, but the dialog still closes
                // below.
                dialog.fragmentRef?.also { wrapper ->
                    val deleteCache = dialog.binding.selectCheckBox.isChecked
                    val frag = wrapper.target as HistoryFragment
                    // An empty selection never starts the background task.
                    if (frag.adapter.selectedBookIds.isNotEmpty()) {
                        val vm = frag.viewModel.value as HistoryViewModel
                        val disposable = Completable.fromAction(HistoryDeleteTask(
                                frag.adapter.selectedBookIds,
                                vm,
                                deleteCache
                            ))
                            .subscribeOn(Schedulers.io())
                            .c(ReaderTaskRunnable(vm, 3))
                            .e()
                        // Held by the view model, whose onCleared ends it together with its other
                        // subscriptions.
                        vm.disposables.add(disposable)
                    }
                }
                dialog.dismissDialog(false, false)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
