/*
 * Wraps a target object so that one class can act as an Rx consumer, mapper, filter or observable
 * source. For accept, test and apply, the target is cast to a one-argument function and called
 * with the value, whatever the kind. For subscribe, the target is cast to ModerationRepository
 * instead, so a given instance only works in the roles its target fits. subscribe builds two more
 * instances around lambdas, of kinds 9 and 10, as the success and error side effects of its
 * network call, and these feed their results back into the emitter it was handed.
 */
package com.elritix.data

import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.transform.ExceptionTransform
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.api2.ApiService
import text.KeyFormatter
import time.TimeUtils
import java.util.concurrent.TimeUnit
import io.reactivex.Completable
import io.reactivex.Single

// Adapts a target to the consumer, function, source and predicate interfaces. Every caller hands in a
// function (a mapper, a handler or an emitter step), whatever the kind; the kind only tells the call sites apart.
class DelegatingOperator(
    val target: Any,
    val kind: Int,
) : io.reactivex.functions.Consumer<Any>, io.reactivex.functions.Function<Any, Any>, io.reactivex.ObservableOnSubscribe<Any>, io.reactivex.functions.Predicate<Any> {
    /**
     * A target that is not a function throws ClassCastException here.
     */
    override fun accept(value: Any) {
        // Kinds 0, 2, 4, 9, 10, 12, 13, 20 and 21 take the same cast-and-call path as the else
        // branch, so a new kind needs no branch of its own here, and the function's return value
        // is discarded.
        when (kind) {
            0 -> (target as Function1<Any?, Any?>).invoke(value)
            2 -> (target as Function1<Any?, Any?>).invoke(value)
            4 -> (target as Function1<Any?, Any?>).invoke(value)
            9 -> (target as Function1<Any?, Any?>).invoke(value)
            10 -> (target as Function1<Any?, Any?>).invoke(value)
            12 -> (target as Function1<Any?, Any?>).invoke(value)
            13 -> (target as Function1<Any?, Any?>).invoke(value)
            20 -> (target as Function1<Any?, Any?>).invoke(value)
            21 -> (target as Function1<Any?, Any?>).invoke(value)
            else -> (target as Function1<Any?, Any?>).invoke(value)
        }
    }

    /**
     * Ignores kind. A non-Boolean result throws ClassCastException instead of being read as false.
     */
    override fun test(t: Any): Boolean {
        // The cast to Function1 does not check parameter types, so a target that expects some
        // other argument type fails only when it is called with an item it cannot take.
        val c = target as Function1<Any?, Any?>
        return c.invoke(t) as Boolean
    }

    /**
     * Every kind, listed or not, applies the target function.
     */
    override fun apply(af: Any): Any? {
        // Branches 1 through 28 and else are identical, so for any input the result is exactly the
        // target function's return value.
        when (kind) {
            1 -> {
                val c = target as Function1<Any?, Any?>
                return c.invoke(af)
            }

            3 -> {
                val c = target as Function1<Any?, Any?>
                return c.invoke(af)
            }

            5 -> {
                val c = target as Function1<Any?, Any?>
                return c.invoke(af)
            }

            6 -> {
                val c = target as Function1<Any?, Any?>
                return c.invoke(af)
            }

            8 -> {
                val c = target as Function1<Any?, Any?>
                return c.invoke(af)
            }

            11 -> {
                val c = target as Function1<Any?, Any?>
                return c.invoke(af)
            }

            14 -> {
                val c = target as Function1<Any?, Any?>
                return c.invoke(af)
            }

            15 -> {
                val c = target as Function1<Any?, Any?>
                return c.invoke(af)
            }

            17 -> {
                val c = target as Function1<Any?, Any?>
                return c.invoke(af)
            }

            18 -> {
                val c = target as Function1<Any?, Any?>
                return c.invoke(af)
            }

            19 -> {
                val c = target as Function1<Any?, Any?>
                return c.invoke(af)
            }

            22 -> {
                val c = target as Function1<Any?, Any?>
                return c.invoke(af)
            }

            23 -> {
                val c = target as Function1<Any?, Any?>
                return c.invoke(af)
            }

            25 -> {
                val c = target as Function1<Any?, Any?>
                return c.invoke(af)
            }

            26 -> {
                val c = target as Function1<Any?, Any?>
                return c.invoke(af)
            }

            27 -> {
                val c = target as Function1<Any?, Any?>
                return c.invoke(af)
            }

            28 -> {
                val c = target as Function1<Any?, Any?>
                return c.invoke(af)
            }

            else -> {
                val c = target as Function1<Any?, Any?>
                return c.invoke(af)
            }
        }
    }

    // Emits the cached ranking tabs, then loads them from the network unless the cache is under ten minutes old.
    override fun subscribe(emitter: io.reactivex.ObservableEmitter<Any>) {
        // The target must be the repository whose coreStore supplies the preferences, the cache
        // serializer and the API; any other target throws ClassCastException here.
        val c = target as ModerationRepository
        val sectionId = c.coreStore.preferences.sectionId()
        val preferences = c.coreStore.preferences
        val language = preferences.language()
        // The same key is reused below to store the freshly loaded copy, so the read and the write
        // always refer to one slot per section and language.
        val key = KeyFormatter.format(sectionId, language, ":rank_tab2:")
        val cached = preferences.getString(key, "")
        // This builder copy of the cache's serializer, with Kotlin reflection adapters added, both
        // reads the cached JSON and writes the fetched model, so the two stay in the same format.
        val adapter = c.coreStore.cache.serializer.newBuilder().add(KotlinJsonAdapterFactory()).build()
            .adapter(RankingTabListModel::class.java)
        val cache: Pair<Long, RankingTabListModel>
        // With no cached string, the time is 0 and the model is empty, which fails the list check
        // below and forces a network load.
        if (cached.isBlank()) {
            cache = Pair(0L, RankingTabListModel())
        } else {
            val cachedAt = preferences.getLong("$language:$key:time")
            val parsed = adapter.fromJson(cached)
            // JSON that parses to null falls back to an empty model but keeps the stored time, and
            // the empty list still forces a load.
            cache = Pair(cachedAt, parsed ?: RankingTabListModel())
        }
        val (cachedAt, model) = cache
        // Cached tabs are emitted at once, before the freshness check, so a subscriber may receive
        // the cached copy and then the fresh one as two separate items.
        if (model.list.isNotEmpty()) {
            emitter.onNext(model)
        }
        val maxAge = TimeUnit.MINUTES.toMillis(10L)
        // The cache counts as fresh only when the stored time passes TimeUtils' check, is within
        // ten minutes, and the list is not empty. For example, stored 1,000,000 ms and now
        // 1,500,000 gives 1,000,000 + 600,000 = 1,600,000 ≥ 1,500,000, so the stream ends with
        // only the cached item, while at now 1,700,000 it goes on to load.
        if (TimeUtils.isValidTimestamp(cachedAt) && cachedAt + maxAge >= System.currentTimeMillis() && model.list.isNotEmpty()) {
            emitter.onComplete()
            return
        }
        // The API object is read from field b and cast; the request is made by section only, and
        // the language enters only the cache key.
        val request = (c.coreStore.apiService.b as ApiService).getRankingTabs(sectionId)
        // Errors are converted by ExceptionTransform first, so the error handler below passes on
        // the resolved error rather than the raw one.
        val transformed = request.onErrorResumeNext { e: Throwable -> Single.error(ExceptionTransform.resolveError(e)) }
        // The loaded tabs are stored with their time under the same keys, then emitted.
        val resultHandler = DelegatingOperator({ loaded: Any? ->
            preferences.putString(key, adapter.toJson(loaded as RankingTabListModel))
            preferences.putLong("$language:$key:time", System.currentTimeMillis())
            emitter.onNext(loaded)
            emitter.onComplete()
        }, 9)
        val withResult = transformed.doOnSuccess(resultHandler)
        // On error, cached tabs complete the stream (they were emitted above); the error
        // reaches the subscriber only when nothing was cached.
        val errorHandler = DelegatingOperator({ e: Any? ->
            if (model.list.isEmpty()) emitter.onError(e as Throwable) else emitter.onComplete()
        }, 10)
        // doOnError only observes: the error keeps travelling downstream after the handler has
        // run.
        val withError = withResult.doOnError(errorHandler)
        val completable = Completable.fromSingle(withError)
        // Subscribing here is what starts the request, and onErrorComplete swallows the error
        // after the handler has already reported or completed it, so this inner subscription
        // raises nothing of its own.
        completable.onErrorComplete().subscribe()
    }
}
