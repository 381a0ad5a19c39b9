/*
 * Shows a popup dialog that lists a UserActionPopActionDetail's recommended books in a horizontal
 * Epoxy list, and reports the popup and its lifecycle to Sensors analytics. A caller must pass the
 * detail to setActionDetail before the view is created, because onViewCreated and the lazily built
 * view model both read mActionDetail. Two Rx streams from the view model reach the screen on the
 * main thread: each boolean emission shows a library-full toast, and each list of ints becomes the
 * controller's book ids. Both subscriptions live in one CompositeDisposable that is cleared in
 * onDestroyView, and onDismiss is forwarded to the optional dismissListener.
 */
package app.actiondialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.binding.DialogUserActionType6Binding
import app.download.MultiTypeItemDecoration
import app.model.Book
import app.ui.clicks.HomeItemClickListener
import app.ui.status.EpoxySpacingDecoration
import app.core2.AppGlobals
import useraction.model.UserActionPopActionDetail

import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.briveto.app.DismissDispatcher
import com.briveto.app.view.actiondialog.DialogSixController
import com.briveto.app.view.actiondialog.viewmodel.ActionTypeSixViewModel
import com.briveto.app.ui.bookdetail.BookDetailClickListener2
import com.briveto.app.ui.library.ViewModelFactory
import util.ToastUtils
import com.xm.analytics.SensorsEvents

import io.reactivex.functions.Consumer as ActionConsumer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers

class UserActionType6Dialog : DialogFragment(), ActionDialogContract {
    lateinit var mBinding: DialogUserActionType6Binding
    /**
     * Reading this before setActionDetail has run throws UninitializedPropertyAccessException.
     */
    lateinit var mActionDetail: UserActionPopActionDetail
    internal var listener: com.bytedance.sdk.openadsdk.activity.single.a_2? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With both cancel paths turned off, neither the back key nor a tap outside closes the
        // dialog.
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun setListener(listener: com.bytedance.sdk.openadsdk.activity.single.a_2?) {
        this.listener = listener
    }

    override fun onClosed(value: com.bytedance.sdk.openadsdk.activity.single.a_2?) {
    }

    /**
     * Each call appends its books' ids to bookIds.
     */
    override fun setActionDetail(detail: UserActionPopActionDetail) {
        // Ids are appended with no duplicate check, so calling this twice with the same two-book
        // detail leaves four entries in bookIds.
        mActionDetail = detail
        detail.books.forEach {
            bookIds.add(it.id)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated with attachToRoot false, because the DialogFragment attaches the
        // returned root itself; the binding is stored first so that onViewCreated can use it.
        return DialogUserActionType6Binding.bind(
            inflater.inflate(
                R.layout.dialog_user_action_type6,
                container,
                false
            )
        ).also {
            mBinding = it
        }.root
    }

    /**
     * Holds a visibility tracker, not a controller; onViewCreated attaches it to the book list.
     */
    private val epoxyController by lazy {
        EpoxyVisibilityTracker()
    }

    private val controller by lazy {
        DialogSixController()
    }

    /**
     * clear() disposes the held subscriptions but keeps the container usable, so a recreated view
     * can add new ones.
     */
    private val disposables = CompositeDisposable()
    /**
     * Lazy so that the factory receives mActionDetail only on first access in onViewCreated, after
     * setActionDetail. Scoping it to this fragment keeps the same instance across recreations of
     * the fragment's view.
     */
    val viewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(mActionDetail))[ActionTypeSixViewModel::class.java]
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An item counts as partly seen once 75 percent of it is visible; for example, a card 200
        // px wide needs 150 px on screen.
        epoxyController.partialImpressionThresholdPercentage = 75
        epoxyController.attach(mBinding.rvRecommendBookList)

        mBinding.rvRecommendBookList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = controller.adapter
            // Two spacing decorations apply together: this one, and the EpoxySpacingDecoration
            // attached just below.
            addItemDecoration(MultiTypeItemDecoration(14))
        }
        EpoxySpacingDecoration(4)
            .attachToRecyclerView(mBinding.rvRecommendBookList)
        // Renders the action at once. The shelf's book ids arrive later through booksSubject.
        controller.setData(mActionDetail)
        // A book's tap (read it) and its add button go to the detail's click handler (its type-6 popup kind).
        controller.setOnEpoxyItemClickedListener(BookDetailClickListener2(this, 8))
        // Sent on every view creation, so a recreated view reports the popup again.
        SensorsEvents.trackPopupShow(
            mActionDetail.id.toString(),
            "1",
            mActionDetail.popPosition,
            mActionDetail.eventId,
            mActionDetail.groupId,
            AppGlobals.getCountText()
        )
        mBinding.actionButton.setOnClickListener(HomeItemClickListener(this, 28))
        // Each stream is observed on the UI scheduler and handled in a side effect; the subscription itself has no callbacks
        val stateSubject = viewModel.stateSubject
        // hide() keeps consumers from casting the stream back to the subject and emitting into it.
        disposables.add(
            stateSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(ActionConsumer<Boolean> {
                    it.subscribeModel()
                }).subscribe()
        )
        val booksSubject = viewModel.booksSubject
        disposables.add(
            booksSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(ActionConsumer<List<Int>> {
                    it.emit()
                }).subscribe()
        )
        // The analytics helper is called last, after the list and the subscriptions are set up.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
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

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    /**
     * Filled only by setActionDetail; its entries are nullable.
     */
    private val bookIds = ArrayList<Int?>()

    /**
     * Runs on the UI scheduler for each state emission: a book's add was refused because the
     * library is full.
     */
    private fun Boolean.subscribeModel() {
        ToastUtils.show(requireContext(), getString(R.string.library_book_full))
    }

    /**
     * Written as an extension, so the emitted list is the receiver and goes to the controller
     * unchanged.
     */
    private fun List<Int>.emit() {
        controller.setBookIds(this)
    }

    override fun onDestroyView() {
        // Cleared before super, so no later emission reaches the controller or shows a toast once
        // the view is gone.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Set by the caller; while it is null, dismissal is not passed on.
     */
    override var dismissListener: DismissDispatcher? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Forwarded only after the fragment's own dismiss handling has run.
        dismissListener?.onDismiss(dialog)
    }

    override fun show() {
    }

    override fun onPageShown(page: String) {
    }

    override fun onStart() {
        super.onStart()
        // The ?. calls skip all of this when the dialog or its window is null.
        dialog?.window?.apply {
            // Full width, and height sized to the content.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        // A transparent window background leaves only the layout's own drawing visible, and the
        // window is centered on screen.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.CENTER)
    }
}
