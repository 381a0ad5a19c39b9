/*
 * Shows a two-page rewards pager with a title-strip indicator, driven by the "path" and
 * "showTitle" arguments. When the toolbar is hidden, it rewrites the tab strip's constraints at
 * runtime. The pager and indicator are bound through ViewPager2Helper, and the starting page is
 * chosen from the path. It observes the activity-scoped view model: selected-tab changes go to
 * RewardsDispatcher, and mission updates relabel the first tab title.
 */
package com.briveto.app.ui.rewards

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.distinctUntilChanged
import app.pager.ViewPager2Helper
import com.obvevel.app.R
import com.briveto.app.BaseFragment
import app.binding.RewardsTabBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class RewardsFragment : BaseFragment<RewardsTabBinding>() {
    /**
     * Missing arguments or a missing key default to true, so only an explicit false hides the
     * toolbar.
     */
    private val showTitle: Boolean by lazy {
        arguments?.getBoolean("showTitle", true) != false
    }
    val viewModel: RewardsViewModel2 by activityViewModels { RewardsViewModel2.Factory }
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RewardsTabBinding {
        return RewardsTabBinding.inflate(inflater, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.toolbar.visibility = if (showTitle) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (!showTitle) {
            // Without the toolbar, the tab strip drops its end constraint
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding!!.layoutTitle)
            // If the layout holds no constraint for rewards_tab, nothing is changed.
            constraintSet.getConstraint(R.id.rewards_tab)?.let {
                it.layout.endToStart = ConstraintSet.UNSET
                it.layout.endToEnd = ConstraintSet.UNSET
                it.layout.endMargin = 0
                it.layout.goneEndMargin = Int.MIN_VALUE
            }
            binding!!.layoutTitle.run {
                constraintSet.applyTo(this)
                setConstraintSet(null)
                requestLayout()
            }
        }
        val tags = arrayOf(
            getString(R.string.title_earn_rewards),
            getString(R.string.title_exchange_mall)
        )

        binding!!.rewardsPager.adapter = RewardsPagerAdapter(
            childFragmentManager,
            lifecycle
        )
        binding!!.rewardsTab.navigator = CommonNavigator(requireContext()).also {
            it.adapter = RewardsTitleAdapter(tags, this)
        }
        ViewPager2Helper.bind(binding!!.rewardsPager, binding!!.rewardsTab)
        // A path of exactly "/exchange" opens the second page (index 1), and any other or empty
        // path opens the first. Passing false skips the scroll animation.
        binding!!.rewardsPager.setCurrentItem(
            if (arguments?.getString("path", "") == "/exchange") {
                1
            } else {
                0
            },
            false
        )
        binding!!.toolbar.setNavigationOnClickListener {
            requireActivity().run {
                setResult(
                    RewardsActivity.DEFAULT_CODE,
                    Intent()
                )
                finish()
            }
        }
        viewModel.selectedTab.observe(viewLifecycleOwner) { RewardsDispatcher(this, 0).invoke(it) }
        // distinctUntilChanged drops repeated equal values, so titles are not rewritten for the
        // same count. Only index 0 gets the value appended: a value of 3 shows the earn title
        // followed by "(3)". The adapter is then notified so the indicator refreshes its titles.
        viewModel.missions.distinctUntilChanged().observe(viewLifecycleOwner) {
            tags.forEachIndexed { index, s ->
                if (index == 0) {
                    ((binding!!.rewardsTab.navigator as CommonNavigator).getPagerTitleView(index) as TextView).text =
                        "$s($it)"
                }
            }
            ((binding!!.rewardsTab.navigator as CommonNavigator).adapter as RewardsTitleAdapter).notifyDataSetChanged()
        }
    }
}
