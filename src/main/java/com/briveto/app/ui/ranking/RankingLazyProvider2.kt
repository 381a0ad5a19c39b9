package com.briveto.app.ui.ranking

import androidx.lifecycle.ViewModelProvider
import com.briveto.app.ui.home.HomeExposureViewModel
import com.briveto.app.ui.main.MainViewModel
import app.reader.ViewModelFactory

/** Lazy initializer for [RankingFragment2]; [kind] selects the value that is created. */
class RankingLazyProvider2(private val fragment: RankingFragment2, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            /* waits on RankingRefreshTask (the exposure helper it resets and reports through is missing)
            0 -> RankingRefreshTask(fragment)
            */
            0 -> error("RankingRefreshTask")
            // Without arguments this yields null; if "rank_group_id" is absent it yields 0.
            1 -> fragment.arguments?.getInt("rank_group_id", 0)
            2 -> ViewModelProvider(fragment, ViewModelFactory(15)).get(RankingViewModel::class.java)
            // Scoped to the activity, so this MainViewModel is shared beyond this fragment.
            3 -> ViewModelProvider(fragment.requireActivity(), ViewModelFactory(11)).get(MainViewModel::class.java)
            else -> ViewModelProvider(fragment, ViewModelFactory(10)).get(HomeExposureViewModel::class.java)
        }
    }
}
