/*
 * Implements several callback interfaces in one class, with the integer type fixed at construction
 * choosing which cast and call each callback makes on the stored target. Consumers go through
 * accept and mappers through apply, while onRefresh drives either a page refresh or the exclusive
 * list reload, and invoke copies playback data into a stats tracker. The target is held as Any?,
 * so a type that does not match the target's real class fails with ClassCastException only when
 * the callback fires.
 */
package com.elritix.data

import androidx.compose.runtime.p1
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.f_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.applovin.shadow.okhttp3.Call
import com.applovin.shadow.okhttp3.EventListener
import com.applovin.shadow.okhttp3.internal.Util
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.briveto.app.ui.rewards.RewardsAction
import com.vungle.ads.internal.platform.c_2

import exclusive.ExclusiveAction
import exclusive.ExclusiveFragment
import exclusive.ExclusiveResultAction

import functions.ValueConsumer
import functions.ValueMapper

import layouts.ExclusiveLayoutBinding

import listeners.ListenerCallback

import pages.PageFragment
import pages.PageViewModel

import playback.PlaybackListener
import playback.PlaybackStatsTracker
import playback.PlaybackTag

import transform.DataTransformer

class CallbackDispatcher(val target: Any?, val type: Int) :
    ValueConsumer<Any?>, ValueMapper<Any, Any?>, EventListener.Factory, OnSuccessListener<AppSetIdInfo>,
    ListenerCallback<PlaybackListener>, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The tag is ignored; only target and type are kept.
     */
    constructor(tag: PlaybackTag?, target: Any?, type: Int) : this(target, type)

    override fun accept(p1: Any?) {
        // Types not listed here, such as 20 or 26, fall through to the ExclusiveResultAction cast.
        when (type) {
            1 -> (target as p1).invoke(p1)
            2 -> (target as DataWriter).invoke(p1)
            6 -> (target as p1).invoke(p1)
            12 -> (target as DataUpdater).invoke(p1)
            19 -> (target as RewardsAction).invoke(p1)
            21 -> (target as RewardsAction).invoke(p1)
            22 -> (target as ExclusiveAction).invoke(p1)
            23 -> (target as ExclusiveAction).invoke(p1)
            24 -> (target as ExclusiveAction).invoke(p1)
            25 -> (target as ExclusiveAction).invoke(p1)
            27 -> (target as ExclusiveAction).invoke(p1)
            28 -> (target as DataUpdater).invoke(p1)
            else -> (target as ExclusiveResultAction).invoke(p1)
        }
    }

    override fun apply(p1: Any): Any? {
        return when (type) {
            // Any type outside this list, such as 12 or 14, is cast to DataTransformer instead.
            0, 3, 4, 5, 7, 8, 9, 10, 11, 13 -> (target as ModelMapper).invoke(p1)
            else -> (target as DataTransformer).invoke(p1)
        }
    }

    /**
     * The type is not consulted; every call builds its listener from the same target.
     */
    override fun create(call: Call): EventListener {
        return Util.a(target as EventListener, call)
    }

    override fun onRefresh() {
        when (type) {
            18 -> {
                target as PageFragment
                val viewModel = target.viewModelLazy.value as PageViewModel
                viewModel.refresh()
            }
            else -> {
                target as ExclusiveFragment
                // The !! throws if the fragment's binding is already null.
                val binding = target.binding!!
                val view = (binding as ExclusiveLayoutBinding).refreshLayout
                view.isRefreshing = true

                // Order matters: the spinner is shown and paging reopened first, then pending
                // requests are cancelled and loadedItems cleared before load(true) starts over.
                target.loadMoreListener.setHasMoreData(true)

                target.exclusiveController.refreshData()

                val viewModel = target.obtainViewModel()
                viewModel.cancelRequests()
                viewModel.loadedItems.clear()
                viewModel.load(true)
            }
        }
    }

    override fun invoke(p1: PlaybackListener) {
        when (type) {
            // Type 16 records the error held as target; every other type adds the target's
            // counters to the tracker.
            16 -> {
                p1 as PlaybackStatsTracker
                target as PlaybackException
                p1.playbackError = target
            }
            else -> {
                p1 as PlaybackStatsTracker
                target as f_2
                // The totals accumulate across calls, e.g. skippedTotal 3 plus h 2 gives 5.
                p1.skippedTotal += target.h
                p1.droppedTotal += target.f
            }
        }
    }

    /**
     * Forwards the result together with the target, whatever the type.
     */
    override fun onSuccess(p1: AppSetIdInfo) {
        c_2.a(target as c_2, p1)
    }
}
