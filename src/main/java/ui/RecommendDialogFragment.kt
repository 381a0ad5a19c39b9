/*
 * Shows a centered dialog holding a horizontal Epoxy list of the books in one Recommend, with
 * Sensors analytics tracking. onCreateView inflates the binding. onViewCreated then attaches the
 * visibility tracker, layout manager, controller adapter and spacing decorations, feeds the
 * recommend to the controller, reports the popup and wires the close button. Two streams from the
 * fragment-scoped LibraryViewModel2 are observed on the main thread: one passes book ids to the
 * controller, the other shows a toast. Both subscriptions sit in a composite that is cleared when
 * the view is destroyed, and the remaining lifecycle hooks forward to FragmentTrackHelper.
 */
package ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DialogUserActionType6Binding
import app.core2.AppGlobals
import app.download.MultiTypeItemDecoration
import app.home.epoxy.ProviderFunction
import app.model.BookDetailViewPagerInfo
import app.model.Recommend
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui.clicks.HomeItemClickListener
import app.ui.status.EpoxySpacingDecoration
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.briveto.app.ui.library.LibraryViewModel2
import com.briveto.app.ui.home.HomeExposureViewModel
import com.briveto.app.ui.library.dialog.RecommendDialogController
import com.xm.analytics.SensorsEvents
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
class RecommendDialogFragment(val recommend: Recommend) : DialogFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var mBinding: DialogUserActionType6Binding
    /**
     * Holds the two stream subscriptions made in onViewCreated.
     */
    private val disposables = CompositeDisposable()

    /**
     * These lazies are first resolved in onViewCreated, not at construction. The controller is
     * built then and shared with ResultObserver.
     */
    // Typed for the click and exposure handlers that read them (BookDetailClickListener2 kind 7, DialogLambda kind 11, x_2 kind 25).
    @Suppress("UNCHECKED_CAST")
    val bookshelfViewModel = lazy(ComponentFactory(this, 0)) as Lazy<LibraryViewModel2>
    @Suppress("UNCHECKED_CAST")
    val homeViewModel = lazy(ComponentFactory(this, 1)) as Lazy<HomeExposureViewModel>
    /**
     * Built by ProviderFunction on first use and cast to EpoxyVisibilityTracker in onViewCreated,
     * so the provider has to return that type.
     */
    private val carouselSnapHelper by lazy(ProviderFunction(9))
    /**
     * ComponentFactory types this as Any, hence the casts to RecommendDialogController wherever it
     * is used.
     */
    val controller by lazy(ComponentFactory(this, 2))
    var presenter: BookDetailViewPagerInfo? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the returned root becomes the dialog's
        // content.
        mBinding = DialogUserActionType6Binding.bind(inflater.inflate(R.layout.dialog_user_action_type6, container, false))

        return mBinding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the subscriptions but keeps the composite usable, so a later
        // onViewCreated can add new ones while the old handlers stop touching the destroyed view.
        disposables.clear()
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

    override fun onStart() {
        super.onStart()
        // The dialog's window exists once super.onStart has shown it, so its size, transparent
        // background and centering are set here.
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
        }
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After the base call, the tracker's partial impression threshold is set to 75 percent and
        // it is attached to the list before the adapter arrives.
        super.onViewCreated(view, savedInstanceState)
        (carouselSnapHelper as EpoxyVisibilityTracker).partialImpressionThresholdPercentage = 75
        (carouselSnapHelper as EpoxyVisibilityTracker).attach(mBinding.rvRecommendBookList)
        mBinding.rvRecommendBookList.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Reading the controller here first resolves its lazy, building its listeners with
            // this fragment; setData below runs only after this adapter is in place.
            adapter = (controller as RecommendDialogController).adapter
        }
        mBinding.rvRecommendBookList.addItemDecoration(MultiTypeItemDecoration(13))
        EpoxySpacingDecoration(4).attachToRecyclerView(mBinding.rvRecommendBookList)
        (controller as RecommendDialogController).setData(recommend)
        SensorsEvents.trackPopupShow(recommend.id.toString(), "1", "init_bookshelf","","", AppGlobals.getCountText())
        mBinding.closeButton.setOnClickListener(HomeItemClickListener(this, 26))

        // Reading value creates the view model on first access through ComponentFactory kind 0.
        // hide stops observers from casting the stream back to a subject, and observeOn delivers
        // on the main thread, where the controller and toast run.
        val stateSubject = (bookshelfViewModel.value as LibraryViewModel2).eventSubject
        disposables.add(
            stateSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(ResultObserver(this, 0)::invoke).subscribe()
        )
        val eventSubject = (bookshelfViewModel.value as LibraryViewModel2).subject
        disposables.add(
            eventSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(ResultObserver(this, 1)::invoke).subscribe()
        )
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

}
