/*
 * Shows the paginated gift wall for one book, with pull-to-refresh, load-more, a send-gift button
 * and a gift success overlay. The view model's data and state subjects are observed on the main
 * thread and routed through GiftWallCallback instances, which update the adapter and status
 * layout. Refreshing, selecting a gift and the first load all reset the firstPage flag and request
 * page 0. Every subscription is added to the fragment's disposables.
 */
package com.briveto.app.ui.gift.giftwall

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.credentials.u_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseFragment
import com.briveto.app.ui.discover.DiscoverListener

import app.binding.GiftListBinding
import app.event.Callbacks
import io.reactivex.android.schedulers.AndroidSchedulers
import app.support.SourceObservable
import app.ui.status.StatusLayoutObserver

@SensorsDataIgnoreTrackAppViewScreen
class GiftWallFragment : BaseFragment<GiftListBinding>(), Callbacks {
    lateinit var mStateHelper: StatusLayoutObserver
    /**
     * Shared with GiftWallCallback. True means the next data delivery replaces the list instead of
     * appending to it.
     */
    var firstPage = true
    /**
     * Defaults to "0" when no argument is given, which matches the activity's fallback value.
     */
    var bookId = "0"
    /**
     * Created once per fragment, so it can outlive a destroyed view. This is why onViewCreated
     * clears its data.
     */
    val adapter by lazy { GiftWallAdapter() }
    /**
     * The view model factory comes from a GiftWallAction built with this fragment, so creating the
     * view model depends on fragment state.
     */
    val viewModel: GiftWallViewModel by viewModels(
        factoryProducer = GiftWallAction(this, 1) as () -> ViewModelProvider.Factory
    )

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): GiftListBinding {
        return GiftListBinding.bind(inflater.inflate(R.layout.bookreward_frag, container, false))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // A missing or null book_id argument also falls back to "0".
            bookId = it.getString("book_id") ?: "0"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing stale rows from an earlier view makes sure the first page starts from an empty
        // list.
        adapter.data.clear()
        binding!!.giftListRefresh.setScollUpChild(binding!!.giftListRv)
        binding!!.giftListRv.adapter = adapter
        binding!!.giftListRv.layoutManager = LinearLayoutManager(context)
        adapter.setOnLoadMoreListener(
            DiscoverListener(this, 15), binding!!.giftListRv
        )
        // mStateHelper is lateinit and first assigned here. Callbacks that touch it must not run
        // before onViewCreated.
        mStateHelper = StatusLayoutObserver(binding!!.giftListState)
        mStateHelper.bindLifecycle(viewLifecycleOwner)
        mStateHelper.showEmptyWithImage(
            R.drawable.img_list_empty_state, getString(R.string.there_is_nothing)
        )
        mStateHelper.showRetryError(
            getString(R.string.something_went_wrong),
            GiftWallClickListener(this, 0)
        )
        binding!!.toolbar.setNavigationOnClickListener(
            GiftWallClickListener(
                this,
                1
            )
        )
        binding!!.toolbar.title = getString(R.string.gift_wall)
        // Taps on the send-gift button go to callback type 2, which launches login through
        // launchLoginIfNeeded.
        disposables.add(
            u_2.j(binding!!.sendGift)
                .subscribe(DiscoverListener(GiftWallCallback(this, 2), 18))
        )
        // Pull-to-refresh events go to callback type 3, which falls through to the reload branch.
        addDisposables(
            SourceObservable(binding!!.giftListRefresh, 1)
                .doOnNext(DiscoverListener(GiftWallCallback(this, 3), 14))
                .subscribe()
        )
        // Page data goes to callback type 0 on the main thread, because it changes the adapter and
        // RecyclerView.
        addDisposables(
            viewModel.dataSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DiscoverListener(GiftWallCallback(this, 0), 16))
        )
        // Page state goes to callback type 1, which drives the status layout and load-more end.
        addDisposables(
            viewModel
                .stateSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DiscoverListener(GiftWallCallback(this, 1), 17))
        )
    }

    /**
     * After a gift is selected, the list is reloaded from page 0 and the next page replaces the
     * current rows.
     */
    override fun onSelected(giftId: Int) {
        u_2.C(binding!!.giftSuccessFrame, binding!!.giftSuccessImage, giftId, this)
        viewModel.loadPage(0)
        firstPage = true
    }

    override fun onQueried(url: String) {
        u_2.D(binding!!.giftSuccessFrame, binding!!.giftSuccessImage, url, this)
    }
}
