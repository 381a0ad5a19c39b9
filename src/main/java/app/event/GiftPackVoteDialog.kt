/*
 * Shows a bottom-anchored, full-screen dialog whose gift pages sit in a pager, and wires its
 * button clicks and three view-model subjects to handler objects. The arguments bundle is read
 * lazily, and onViewCreated needs book_id, source_page and book_gift to be present. Every
 * subscription goes into one CompositeDisposable, which is cleared when the view is destroyed. The
 * lifecycle overrides also report the fragment's view, resume, pause, hidden and visibility
 * changes to the analytics helper.
 */
package app.event

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.credentials.u_2
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.binding.BookDetailHolder
import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
@SensorsDataIgnoreTrackAppViewScreen
class GiftPackVoteDialog : DialogFragment() {

    var listener: Callbacks? = null

    fun setOnSendGiftSuccessListener(listener: Callbacks) {
        this.listener = listener
    }
    /**
     * clear() rather than dispose() leaves the container usable, so a rebuilt view can add its new
     * subscriptions to it.
     */
    private val disposables = CompositeDisposable()
    private lateinit var giftAdapter: GiftPagerAdapter
    /**
     * Each value is read once, on first access. getInt and getBoolean return false or 0 for a
     * missing key, so these are null only when arguments itself is null. A missing source_page,
     * however, yields null.
     */
    val bookId by lazy { arguments?.getInt("book_id") }
    private val refresh by lazy { arguments?.getBoolean("refresh") }
    private val sourcePage by lazy { arguments?.getString("source_page") }
    private lateinit var mBinding: BookDetailHolder
    val isGift by lazy { arguments?.getBoolean("book_gift") }
    /**
     * Created on first access, which happens in onViewCreated. The result is cast to
     * WelfareViewModel, so any other type throws ClassCastException.
     */
    val eventRelay by lazy {
        GiftArgumentsProvider(this, 4).invoke() as WelfareViewModel
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BottomSheetEditStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so the root's layout params are not applied; the window size
        // is set in onStart instead.
        mBinding = BookDetailHolder.bind(layoutInflater.inflate(R.layout.dialog_gift_pack_vote, null, false))
        return mBinding.root
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The window fills the screen, anchored to the bottom, and the
            // transparent background lets the layout draw its own.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These !! throw NullPointerException when the dialog was built without arguments or
        // without a source_page, as newGiftFragment sets all of them.
        giftAdapter = GiftPagerAdapter(
            fragmentManager = childFragmentManager,
            lifecycle = lifecycle,
            bookId = bookId!!,
            source = sourcePage!!,
            gift = isGift!!,
        )
        mBinding.viewPager.apply {
            // One page on each side of the current one is kept alive.
            offscreenPageLimit = 1
            adapter = giftAdapter
        }
        // With saving off, the pager does not restore its saved state when the view is rebuilt.
        mBinding.viewPager.isSaveEnabled = false

        val closeBtn = mBinding.dialogRewardClose
        val closeClicks = u_2.j(closeBtn).subscribe(GiftDialogActionHandler(this, 0))
        disposables.add(closeClicks)

        val sendGiftView = mBinding.sendGiftInfo
        val sendGiftClicks = (u_2.j(sendGiftView).subscribe(GiftDialogActionHandler(this,2)))
        disposables.add(sendGiftClicks)
        val frameView = mBinding.frameLayout
        val frameClicks = (u_2.j(frameView).subscribe(GiftDialogActionHandler(this,3)))
        disposables.add(frameClicks)

        val relay = eventRelay
        // hide() exposes the subject only as an Observable, so handlers cannot push into it, and
        // observeOn delivers updates on the main thread, where views may be touched.
        val uiStateUpdates = relay.uiStateSubject.hide()
            .observeOn(AndroidSchedulers.mainThread()).subscribe(GiftDialogActionHandler(this,4))
        disposables.add(uiStateUpdates)

        val msg = relay.rewardStateSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe(GiftClickDispatcher(GiftDialogActionHandler(this,5), 0))
        disposables.add(msg)

        val rewardUpdates = relay.rewardSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(rewardUpdates.subscribe(GiftDialogActionHandler(this,1)))
        // Called after all subscriptions are set up, at the end of view creation.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
