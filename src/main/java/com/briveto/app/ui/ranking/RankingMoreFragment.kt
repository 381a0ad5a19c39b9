/*
 * Shows the ranking screen: a title bar and a tab strip bound to a ViewPager2 of ranking groups.
 * The pager adapter, view model and rank id are created lazily through RankingLazyProvider and
 * cast to their types. Once the view exists, two view-model streams are observed on the main
 * thread, and their subscriptions are added to disposables. One stream fills the title and tips.
 * The other installs the tabs, wires the indicator to the pager and selects the starting page.
 */
package com.briveto.app.ui.ranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvevel.app.R
import com.briveto.app.BaseFragment
import com.briveto.app.ui.discover.TabIndicatorAdapter
import app.pager.ViewPager2Helper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import databinding.HomeRankingFragBinding
import io.reactivex.android.schedulers.AndroidSchedulers

class RankingMoreFragment : BaseFragment<HomeRankingFragBinding>() {

    /**
     * The cast holds because id 0 makes the provider return a RankingPagerAdapter. The two
     * properties below rely on the same pairing of id and type.
     */
    @Suppress("UNCHECKED_CAST")
    val controller by lazy(RankingLazyProvider(this, 0) as () -> RankingPagerAdapter)

    @Suppress("UNCHECKED_CAST")
    val viewModel by lazy(RankingLazyProvider(this, 1) as () -> RankingViewModel)

    @Suppress("UNCHECKED_CAST")
    val rankIdArgument by lazy(RankingLazyProvider(this, 2) as () -> Int?)

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): HomeRankingFragBinding {
        return HomeRankingFragBinding.bind(inflater.inflate(R.layout.home_ranking_frag, parent, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.ivBack.setOnClickListener { requireActivity().finish() }
        // An empty or null titleStr falls back to rankingName for the title.
        disposables.addAll(
            viewModel.result.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { r ->
                    if (r != null) {
                        (binding as? HomeRankingFragBinding)?.tvTitle?.text = if (r.titleStr.isNullOrEmpty()) r.rankingName else r.titleStr
                        (binding as? HomeRankingFragBinding)?.tvTips?.text = r.tipsStr
                    }
                }
                .subscribe()
        )
        // The ranking groups, a page each under their titles; the page shown first holds the
        // ranking of rank_id (the first page when none does).
        disposables.add(
            viewModel.tabs.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { r ->
                    val tabs = r.data ?: return@subscribe
                    // The adapter gets the new tab list before it is attached to the pager. Each
                    // emission rebuilds the navigator and rebinds the indicator.
                    controller.rankingTabs = tabs
                    controller.notifyDataSetChanged()
                    val navigator = CommonNavigator(requireContext())
                    navigator.adapter = TabIndicatorAdapter(this, 1)
                    binding!!.rankingTab.navigator = navigator
                    ViewPager2Helper.bind(binding!!.rankingPager, binding!!.rankingTab)
                    binding!!.rankingPager.adapter = controller
                    // indexOfLast picks the last group holding the rank, so a rank listed in
                    // several groups opens on the later one. A result of -1 for no match is
                    // clamped to 0, and the strip and the pager are moved together so they agree.
                    val index = tabs.indexOfLast { tab -> tab.rankingSelectList.any { it.rankId == rankIdArgument } }
                    binding!!.rankingTab.onPageSelected(maxOf(index, 0))
                    // Passing false switches pages without the smooth-scroll animation.
                    binding!!.rankingPager.setCurrentItem(maxOf(index, 0), false)
                }
        )
    }
}
