package com.elritix.data

import androidx.compose.runtime.n1_2
import androidx.compose.runtime.p1
import androidx.fragment.app.u0_2
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RankingTabListModelJsonAdapter
import json.MoshiProvider
import app.api2.ApiService
import text.KeyFormatter
import time.TimeUtils
import transform.TransformerFunction
import java.util.concurrent.TimeUnit
import io.reactivex.Completable

// Adapts a target to the consumer, function, source and predicate interfaces; kind selects the target's type.
class DelegatingOperator(
    val target: Any,
    val kind: Int,
) : io.reactivex.functions.Consumer<Any>, io.reactivex.functions.Function<Any, Any>, io.reactivex.ObservableOnSubscribe<Any>, io.reactivex.functions.Predicate<Any> {
    /**
     * Unlisted kinds fall through to LibraryViewModel. A target of any other type throws
     * ClassCastException here.
     */
    override fun accept(value: Any) {
        when (kind) {
            0 -> (target as SuccessHandler).invoke(value)
            2 -> (target as ResponseHandler).invoke(value)
            4 -> (target as SuccessHandler).invoke(value)
            9 -> (target as n1_2).invoke(value)
            10 -> (target as p1).invoke(value)
            12 -> (target as androidx.compose.runtime.c0_2).invoke(value)
            13 -> (target as p1).invoke(value)
            20 -> (target as n1_2).invoke(value)
            21 -> (target as p1).invoke(value)
            else -> (target as LibraryViewModel).invoke(value)
        }
    }

    /**
     * Ignores kind and always treats the target as RetryBlock. A non-Boolean result throws
     * ClassCastException instead of being read as false.
     */
    override fun test(t: Any): Boolean {
        val c = target as RetryBlock
        return c.invoke(t) as Boolean
    }

    /**
     * Only 23 (LibraryViewModel) and 27/28 (BookDetailHolder) differ. Every other kind, listed or
     * not, expects RetryBlock.
     */
    override fun apply(af: Any): Any? {
        when (kind) {
            1 -> {
                val c = target as RetryBlock
                return c.invoke(af)
            }

            3 -> {
                val c = target as RetryBlock
                return c.invoke(af)
            }

            5 -> {
                val c = target as RetryBlock
                return c.invoke(af)
            }

            6 -> {
                val c = target as RetryBlock
                return c.invoke(af)
            }

            8 -> {
                val c = target as RetryBlock
                return c.invoke(af)
            }

            11 -> {
                val c = target as RetryBlock
                return c.invoke(af)
            }

            14 -> {
                val c = target as RetryBlock
                return c.invoke(af)
            }

            15 -> {
                val c = target as RetryBlock
                return c.invoke(af)
            }

            17 -> {
                val c = target as RetryBlock
                return c.invoke(af)
            }

            18 -> {
                val c = target as RetryBlock
                return c.invoke(af)
            }

            19 -> {
                val c = target as RetryBlock
                return c.invoke(af)
            }

            22 -> {
                val c = target as RetryBlock
                return c.invoke(af)
            }

            23 -> {
                val c = target as LibraryViewModel
                return c.invoke(af)
            }

            25 -> {
                val c = target as RetryBlock
                return c.invoke(af)
            }

            26 -> {
                val c = target as RetryBlock
                return c.invoke(af)
            }

            27 -> {
                val c = target as BookDetailHolder
                return c.invoke(af)
            }

            28 -> {
                val c = target as BookDetailHolder
                return c.invoke(af)
            }

            else -> {
                val c = target as RetryBlock
                return c.invoke(af)
            }
        }
    }

    // Emits the cached ranking tabs, then loads them from the network unless the cache is under ten minutes old.
    override fun subscribe(emitter: io.reactivex.ObservableEmitter<Any>) {
        val c = target as ModerationRepository
        val sectionId = c.coreStore.preferences.sectionId()
        val preferences = c.coreStore.preferences
        val language = preferences.language()
        val key = KeyFormatter.format(sectionId, language, ":rank_tab2:")
        val cached = preferences.getString(key, "")
        val cache: Pair<Long, RankingTabListModel>
        // A blank or absent entry gives timestamp 0 and an empty model. Nothing is then emitted
        // and the network is always queried.
        if (cached.isBlank()) {
            cache = Pair(0L, RankingTabListModel())
        } else {
            // The timestamp lives under the cache key with a language prefix and a ":time" suffix.
            // Whatever writes the cache must use the same form, or every read looks stale.
            val cachedAt = preferences.getLong("$language:$key:time")
            val parsed = RankingTabListModelJsonAdapter((preferences.context as MoshiProvider).moshi())
                .fromJson(cached)
            // JSON that parses to null falls back to an empty model, which forces a network load.
            cache = Pair(cachedAt, parsed ?: RankingTabListModel())
        }
        val (cachedAt, model) = cache
        // An empty cached list is not emitted, so subscribers never see an empty result ahead of
        // the network one.
        if (model.data.isNotEmpty()) {
            emitter.onNext(model)
        }
        // For example, a cache written at 1,000,000 ms is used until 1,600,000 ms inclusive;
        // 600,000 ms is ten minutes.
        val maxAge = TimeUnit.MINUTES.toMillis(10L)
        // The stream ends on cache only when all three hold. Otherwise any cached emission is
        // followed by the network result.
        if (TimeUtils.isValidTimestamp(cachedAt) && cachedAt + maxAge >= System.currentTimeMillis() && model.data.isNotEmpty()) {
            emitter.onComplete()
            return
        }
        // The same sectionId as the cache key is used, so the loaded tabs match the key they
        // replace.
        val request = (c.coreStore.apiService.b as ApiService).getRankingTabs(sectionId)
        val transformer = u0_2.v(request, request, "it")
        val transformed = request.onErrorResumeNext(TransformerFunction(transformer, 16))
        val resultHandler = DelegatingOperator(n1_2(c, sectionId, emitter, 3), 9)
        val withResult = transformed.doOnSuccess(resultHandler)
        // The error path carries the cached model and the emitter.
        val errorHandler = DelegatingOperator(p1(24, model, emitter), 10)
        val withError = withResult.doOnError(errorHandler)
        val completable = Completable.fromSingle(withError)
        io.reactivex.internal.operators.completable.c_2(completable, 3).e()
    }
}
