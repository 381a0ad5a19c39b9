/*
 * Adapts one target object to several callback interfaces, and the n fixed at construction picks
 * which cast and call each method makes. accept forwards a value to a list, event, manage or score
 * callback. apply runs a mapper and casts its result. handle either stores a provided holder or
 * registers a subscriber and starts a config load. timeUsToSample ignores n and always treats
 * target as StreamInfo. Each instance must be built with the target type its n expects, or the
 * cast throws ClassCastException.
 */
package app.download

import app.cache.ConfigCache
import app.config.ComponentHolder
import app.config.StateSubscriber
import app.extractor.StreamInfo
import app.inject.ProviderHandler
import app.inject.ValueProvider
import app.manage.ManageCallback
import app.manage.ManageListCallback
import app.manage.ManageMapper
import app.mapper.ResponseMapper
import app.rx.ValueConsumer
import app.rx.ValueFunction
import app.score.ScoreCallback
import app.seek.SampleIndexer
import app.state.ComponentResource
import app.util.ValueUtil
import com.applovin.impl.s9_2
import com.google.android.gms.tasks.Task
import java.util.concurrent.Executor

class DelegatingCallback(val target: Any?, val n: Int) :
    ValueConsumer<Any?>, ValueFunction<Any, Any?>, SampleIndexer, ProviderHandler<Any?> {

    /**
     * Converts microseconds to a sample index as l * sampleRate / 1,000,000, clamped to
     * 0..totalSamples - 1. For example, 2,500,000 µs at 44,100 Hz gives 110,250, which becomes
     * 99,999 when totalSamples is 100,000.
     */
    override fun timeUsToSample(l: Long): Long {
        val streamInfo = target as StreamInfo
        return ValueUtil.constrain(l * streamInfo.sampleRate / 1000000L, 0L, streamInfo.totalSamples - 1L)
    }

    override fun accept(o: Any?) {
        // The n values 0–5 go to DownloadListCallback, 6 and 8 to DownloadEventCallback, and 15
        // and 16 to ManageListCallback. The listed others go to ManageCallback, and every unlisted
        // n falls through to ScoreCallback.
        when (n) {
            0 -> (target as DownloadListCallback).invoke(o)
            1 -> (target as DownloadListCallback).invoke(o)
            2 -> (target as DownloadListCallback).invoke(o)
            3 -> (target as DownloadListCallback).invoke(o)
            4 -> (target as DownloadListCallback).invoke(o)
            5 -> (target as DownloadListCallback).invoke(o)
            6 -> (target as DownloadEventCallback).invoke(o)
            8 -> (target as DownloadEventCallback).invoke(o)
            9 -> (target as ManageCallback).invoke(o)
            11 -> (target as ManageCallback).invoke(o)
            13 -> (target as ManageCallback).invoke(o)
            14 -> (target as ManageCallback).invoke(o)
            15 -> (target as ManageListCallback).invoke(o)
            16 -> (target as ManageListCallback).invoke(o)
            18 -> (target as ManageCallback).invoke(o)
            20 -> (target as ManageCallback).invoke(o)
            23 -> (target as ManageCallback).invoke(o)
            24 -> (target as ManageCallback).invoke(o)
            else -> (target as ScoreCallback).invoke(o)
        }
    }

    /**
     * Only 7 yields a List; every other n, listed or not, is cast to ComponentResource.
     */
    override fun apply(p0: Any): Any? {
        return when (n) {
            7 -> (target as ResponseMapper).invoke(p0) as List<*>
            10 -> (target as ResponseMapper).invoke(p0) as ComponentResource<*>
            12 -> (target as ResponseMapper).invoke(p0) as ComponentResource<*>
            17 -> (target as ManageMapper).invoke(p0) as ComponentResource<*>
            19 -> (target as ManageMapper).invoke(p0) as ComponentResource<*>
            21 -> (target as ResponseMapper).invoke(p0) as ComponentResource<*>
            22 -> (target as ResponseMapper).invoke(p0) as ComponentResource<*>
            else -> (target as ResponseMapper).invoke(p0) as ComponentResource<*>
        }
    }

    override fun handle(provider: ValueProvider<Any?>) {
        when (n) {
            // Only n 27 stores the provided ComponentHolder into the target's reference. Every
            // other n takes the subscriber path.
            27 -> (target as ComponentHolder).reference.set(provider.get() as ComponentHolder)
            else -> {
                // The subscriber is added to k.d before the load task is fetched. The success
                // listener then runs on the k.c executor with k, the task and this subscriber.
                val subscriber = target as StateSubscriber
                val k = (provider.get() as com.google.firebase.remoteconfig.i_2).a().k
                (k.d as MutableSet<Any?>).add(subscriber)
                val task: Task<*> = (k.a as ConfigCache).loadTask()
                task.addOnSuccessListener(k.c as Executor, s9_2(k, 9, task, subscriber))
            }
        }
    }
}
