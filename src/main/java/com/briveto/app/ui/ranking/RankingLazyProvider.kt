/*
 * Supplies the lazily created values of a RankingMoreFragment, chosen by id. Id 0 gives a pager
 * adapter that starts with no tabs. Id 1 gives a RankingViewModel scoped to the fragment. Any
 * other id gives the rank_id argument, or null when the fragment has no arguments.
 */
package com.briveto.app.ui.ranking

import androidx.lifecycle.ViewModelProvider
import app.reader.ViewModelFactory

class RankingLazyProvider(val owner: RankingMoreFragment, val id: Int) : (() -> Any?) {

    // 0: pager adapter, 1: view model, otherwise: the rank id argument
    override fun invoke(): Any? = when (id) {
        0 -> RankingPagerAdapter(owner.childFragmentManager, owner.lifecycle).apply { rankingTabs = listOf() }
        1 -> ViewModelProvider(owner, ViewModelFactory(15))[RankingViewModel::class.java]
        else -> owner.arguments?.let { it.getInt("rank_id", 0) }
    }

}
