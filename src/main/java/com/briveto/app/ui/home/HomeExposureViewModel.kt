/*
 * Debounces exposure events for four kinds of home items. When an item becomes visible, a
 * one-second Observable.timer keyed by its id starts. When the item becomes invisible before the
 * timer fires, its entry is removed from the kind's map and removed from the CompositeDisposable,
 * which disposes it and so cancels the report. Each kind keeps its own timer map, and three kinds
 * first check a set of ids and return early on a match. The work done on firing belongs to the
 * q1_2, a_2 and c0_2 objects wrapped in ConsumerDelegate. onCleared disposes every timer together.
 */
package com.briveto.app.ui.home

import androidx.compose.runtime.c0_2
import androidx.compose.runtime.q1_2
import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import com.elritix.data.ConsumerDelegate

import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.TimeUnit

// Each exposure is reported only after its item has stayed visible for one second.
class HomeExposureViewModel : ViewModel() {
    /**
     * updateSensorExposure ignores any id in this set.
     */
    val sensorKeys = HashSet<String>()
    val recommendKeys = HashSet<String>()
    val bannedBannerIds = HashSet<String>()
    val dismissedIds = HashSet<String>()
    /**
     * An entry means a timer for that id was started and has not been removed by a hide call.
     */
    val sensorTimers = HashMap<String, Disposable>()
    val recommendTimers = HashMap<String, Disposable>()
    val bannerTimers = HashMap<String, Disposable>()
    val pendingTimers = HashMap<String, Disposable>()
    val disposables = CompositeDisposable()

    /**
     * Disposing first stops any pending timer from firing while the collections are being cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        sensorKeys.clear()
        sensorTimers.clear()
        recommendTimers.clear()
        recommendKeys.clear()
    }

    fun updateSensorExposure(
        visible: Boolean,
        page: String,
        sensorData: ItemSensorData
    ) {
        val bookId = sensorData.bookId
        if (sensorKeys.contains(bookId)) {
            return
        }
        val sensorTimers1 = sensorTimers
        if (visible) {
            // Repeated visible calls while a timer is pending do nothing. For example, showing an
            // item at 0 s and hiding it at 0.6 s cancels the report, and showing it again at 0.8 s
            // starts a new timer that fires at 1.8 s.
            val number = sensorTimers1[bookId]
            if (number != null) {
                return
            } else {
                val npTimer = Observable.timer(1000, TimeUnit.MILLISECONDS)
                val exposure = q1_2(sensorData, page, bookId, this, 1)
                val subscription = npTimer.doOnNext(ConsumerDelegate(exposure, 0))
                    .subscribe()
                sensorTimers1[bookId] = subscription
                disposables.add(subscription)
            }
        } else {
            // CompositeDisposable.remove also disposes the timer, so the pending report never
            // fires.
            val subscription = sensorTimers1.remove(bookId)
            if (subscription != null) {
                disposables.remove(subscription)
            }
        }
    }

    /**
     * Unlike the sensor, banner and recommend paths, no set of handled ids is checked here. Only
     * an existing entry in pendingTimers blocks a new timer.
     */
    fun updateBookExposure(
        bookId: String,
        tag: String,
        visible: Boolean
    ) {
        // This uses its own timer map, apart from the sensor timers for the same id.
        val pvTimers1 = pendingTimers
        if (visible) {
            val subscription = pvTimers1[bookId]
            if (subscription != null) {
            } else {
                val npTimer = Observable.timer(1000, TimeUnit.MILLISECONDS)
                val exposure = q1_2(null, tag, bookId, this, 5)
                val timer = npTimer.doOnNext(ConsumerDelegate(exposure, 0))
                    .subscribe()
                pvTimers1[bookId] = timer
                disposables.add(timer)
            }
        } else {
            val timer = pvTimers1.remove(bookId)
            if (timer != null) {
                disposables.remove(timer)
            }
        }
    }

    fun updateBannerExposure(
        bannerType: String,
        bannerId: String,
        bannerPosition: String,
        visible: Boolean,
        eventId: String,
        groupId: String
    ) {
        // Banner ids in bannedBannerIds never start a timer and never cancel one.
        if (bannedBannerIds.contains(bannerId)) {
            return
        }
        val bannerTimers1 = bannerTimers
        if (visible) {
            val number = bannerTimers1[bannerId]
            if (number != null) {
                return
            }
            val npTimer = Observable.timer(1000, TimeUnit.MILLISECONDS)
            val exposure = com.moloco.sdk.acm.http.a_2(
                bannerType,
                bannerId,
                bannerPosition,
                eventId,
                groupId,
                this,
                1
            )
            val timer = npTimer.doOnNext(ConsumerDelegate(exposure, 0))
                .subscribe()
            bannerTimers1[bannerId] = timer
            disposables.add(timer)
        } else {
            val timer = bannerTimers1.remove(bannerId)
            if (timer != null) {
                disposables.remove(timer)
            }
        }
    }

    /**
     * This follows the same flow with early returns: skip handled ids, cancel on hide, and
     * otherwise start a timer unless one is already pending.
     */
    fun updateRecommendExposure(index: Int, recommendId: String, page: String, isVisible: Boolean) {
        if (recommendKeys.contains(recommendId)) {
            return
        }
        val recommendTimers1 = recommendTimers
        if (!isVisible) {
            recommendTimers1.remove(recommendId)?.let {
                disposables.remove(it)
            }
            return
        }
        if (recommendTimers1[recommendId] != null) {
            return
        }
        Observable.timer(1000, TimeUnit.MILLISECONDS).doOnNext(ConsumerDelegate(c0_2(recommendId, page, index, this), 0))
            .subscribe()
            .also {
                recommendTimers1[recommendId] = it
                disposables.add(it)
            }
    }
}
