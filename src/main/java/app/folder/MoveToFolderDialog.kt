/*
 * Shows a bottom-aligned list of folders to pick as a move target, plus an add button that offers
 * a not-yet-used new folder name. The caller passes the folder list and the current folder's name
 * in the arguments and sets onSelectCallback and onCancelCallback. onViewCreated wires every click
 * to one of those callbacks and dismisses the dialog. Click subscriptions live in disposables from
 * onViewCreated until onDestroyView, and the FragmentTrackHelper calls forward lifecycle events to
 * the analytics SDK.
 */
package app.folder

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.briveto.app.ui.library.folder.FolderInfo
import com.briveto.app.ui.library.folder.FolderListAdapter

import app.binding.FolderMoveDialogBinding

import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

@SensorsDataIgnoreTrackAppViewScreen
class MoveToFolderDialog : DialogFragment() {
    val folderAdapter by lazy { FolderListAdapter() }
    val disposables = CompositeDisposable()
    /**
     * Read only when a click fires, so it may be set any time before the user taps.
     */
    var onSelectCallback: (FolderInfo) -> Unit = {}
    var onCancelCallback: (Unit) -> Unit = {}
    /**
     * Read from the arguments on first use, and a missing key yields an empty list. The list also
     * feeds the name check in onViewCreated.
     */
    val folderList by lazy { arguments?.getParcelableArrayList<FolderInfo>("folder_list") ?: ArrayList() }
    val currentName by lazy { arguments?.getString("current_name") ?: "" }
    /**
     * Set in onViewCreated to the first unused candidate name. It stays empty if all 100
     * candidates are taken.
     */
    var newFolderName = ""

    lateinit var mBinding: FolderMoveDialogBinding
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BottomSheetEditStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent, so the window's size and position are set later in onStart.
        mBinding = FolderMoveDialogBinding.bind(layoutInflater.inflate(R.layout.dialog_move_to_folder, null, false))
        return mBinding.root
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onStart() {
        super.onStart()
        // Makes the window full width and wrap-content height, aligns it to the bottom and makes
        // it transparent behind the layout.
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                window.setGravity(Gravity.BOTTOM)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.folderList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.folderList.adapter = folderAdapter
        val flowClose = mBinding.dialogMoveToFolderClose.clicks()
        val flowCancel = mBinding.dialogMoveToFolderCancel.clicks()
        // Merges the close and cancel clicks.
        val merged = Observable.merge(flowClose, flowCancel)
        // Both close and cancel report through onCancelCallback before dismissing.
        val closeDisposable = merged.subscribe {
            onCancelCallback.invoke(Unit)
            dismissAllowingStateLoss()
        }
        // The add button dismisses first, then hands the caller a FolderInfo named newFolderName
        // with size 0.
        val flowAddFolder = mBinding.dialogMoveToFolderAdd.clicks().subscribe {
            dismissAllowingStateLoss()
            onSelectCallback.invoke(FolderInfo(newFolderName, 0))
        }
        disposables.addAll(closeDisposable, flowAddFolder)
        folderAdapter.setOnItemClickListener { adapter, view, position ->
            onSelectCallback.invoke(adapter.getItem(position) as FolderInfo)
            dismissAllowingStateLoss()
        }
        // The folder the item is already in is left out, so it cannot be picked as the target.
        // notifyDataSetChanged then redraws the list.
        folderAdapter.setNewData(folderList.filterNot {
            it.folderName == currentName
        })
        folderAdapter.notifyDataSetChanged()

        // Names are checked against the full list, current folder included. Candidate 0 formats
        // new_collection with an empty argument and trims it, and candidates 1 to 99 insert the
        // number. For example, if candidates 0 and 1 are taken, newFolderName gets the one
        // formatted with "2".
        val pre = folderList.map { it.folderName }
        for (i in 0 until 100) {
            val v = if (i == 0) {
                String.format(getString(R.string.new_collection), "").trim()
            } else {
                String.format(getString(R.string.new_collection), i.toString())
            }
            if (!pre.contains(v)) {
                newFolderName = v
                break
            }
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    override fun onDestroyView() {
        // clear disposes the click subscriptions but leaves the container usable, so a recreated
        // view can add new ones.
        disposables.clear()
        super.onDestroyView()
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
