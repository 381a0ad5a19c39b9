/*
 * Adapts one target object to three callback interfaces, using the action code to choose the type
 * the target is cast to before its invoke is called. accept forwards data and drops any result,
 * apply returns the target's result cast to Resource or List, and onRefresh treats the target as
 * HomeFragment and restarts its home page load. A code outside a method's listed branches falls to
 * that method's else cast.
 */
package com.briveto.app.ui.home

import androidx.compose.runtime.c0_2
import androidx.compose.runtime.p1
import androidx.compose.runtime.q1_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.framework.common.ui.reader_group.WelvaNoAction2

import app.binding.HomePageBinding

import app.functional.Function
import app.functional.ObjectConsumer

import resource.Resource

/**
 * Routes a callback to target by action code. The code must match target's type, or the cast
 * throws ClassCastException. Code 26 expects WelvaNoAction2, 28 expects q1_2, and any code not
 * listed, such as 29, expects c0_2.
 */
class ActionDelegate(
    val target: Any,
    val action: Int
) : ObjectConsumer, SwipeRefreshLayout.OnRefreshListener, Function {
    /**
     * Codes not listed here, such as 5, 12 or 18, reach the else branch, so their target must be a
     * c0_2. Whatever invoke returns is discarded.
     */
    override fun accept(data: Any) {
        when (action) {
            0, 1, 2, 3 -> (target as CheckInRewardAction).invoke(data)
            4 -> (target as HomeEventAction).invoke(data)
            14, 23 -> (target as ResourceAction).invoke(data)
            6 -> (target as HomeEventAction).invoke(data)
            7 -> (target as HomeEventAction).invoke(data)
            8 -> (target as HomeEventAction).invoke(data)
            9 -> (target as HomeEventAction).invoke(data)
            10 -> (target as HomeEventAction).invoke(data)
            11 -> (target as HomeEventAction).invoke(data)
            17 -> (target as p1).invoke(data)
            19, 24 -> (target as ListAction).invoke(data)
            20, 21, 22, 25 -> (target as ListAction).invoke(data)
            26 -> (target as WelvaNoAction2).invoke(data)
            27 -> (target as HomeItemAction).invoke(data)
            28 -> (target as q1_2).invoke(data)
            else -> (target as c0_2).invoke(data)
        }
    }

    /**
     * For code 12 or 13 the result must be a Resource. For any other code except 15 and 16, for
     * example 0, the target must be a ListAction returning a List, or the cast throws.
     */
    override fun apply(data: Any): Any {
        return when (action) {
            12 -> (target as ResourceAction).invoke(data) as Resource
            13, 15, 16 -> (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.d_2).invoke(
                data
            ) as Resource

            else -> (target as ListAction).invoke(data) as List<*>
        }
    }

    /**
     * binding must be non-null here, because the !! throws otherwise.
     */
    override fun onRefresh() {
        val homeFragment = target as HomeFragment
        (homeFragment.binding!! as HomePageBinding).refresh.isRefreshing = true
        // Marks paging as having more data again, so loading more can resume after the list is
        // reloaded.
        homeFragment.loadMoreListener.setHasMoreData(true)
        homeFragment.homeController.refreshData()
        val homeViewModel = homeFragment.homeViewModel
        homeViewModel.d()
        // Clearing disposes every subscription the view model still holds before fetchData(true)
        // subscribes anew.
        homeViewModel.disposables.clear()
        homeViewModel.fetchData(true)
    }
}
