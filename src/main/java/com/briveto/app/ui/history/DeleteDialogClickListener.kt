/*
 * Handles the three controls of the history delete dialog, with one instance per control and the
 * behaviour picked by kind. The delete path reads the dialog's checkbox and the owning fragment's
 * selected ids and runs a HistoryDeleteTask on the io scheduler. When the task completes it emits
 * true on the view model's checkedCountSubject, and the dialog is dismissed whether or not a
 * delete was started.
 */
package com.briveto.app.ui.history

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class DeleteDialogClickListener(
    private val dialog: HistoryDeleteDialog,
    private val kind: Int
) : View.OnClickListener {

    // kind 0 toggles the checkbox, 1 cancels, any other value deletes the selected books
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                dialog.binding!!.checkbox.isChecked = !dialog.binding!!.checkbox.isChecked
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                // If fragmentRef was never set, nothing is deleted, but the dialog still closes
                // below.
                dialog.fragmentRef?.also { wrapper ->
                    val deleteCache = dialog.binding!!.checkbox.isChecked
                    val frag = wrapper
                    if (frag.adapter.selectedBookIds.isNotEmpty()) {
                        val vm = frag.viewModel.value as HistoryViewModel
                        // The adapter's own selectedBookIds set is handed over. HistoryDeleteTask
                        // stores it as it is.
                        val disposable = Completable.fromAction(HistoryDeleteTask(
                                frag.adapter.selectedBookIds,
                                vm,
                                deleteCache
                            ))
                            .subscribeOn(Schedulers.io())
                            .subscribe { vm.checkedCountSubject.onNext(true) }
                        // Held by the view model, so onCleared disposes it if the screen goes away
                        // mid-delete.
                        vm.disposables.add(disposable)
                    }
                }
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
