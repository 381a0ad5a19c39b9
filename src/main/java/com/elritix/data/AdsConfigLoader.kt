/*
 * Reads the ads configuration cached as JSON in preferences, along with its save time, and returns
 * it converted to domain types. When the cache is stale or its config has id 0, it starts a
 * network fetch. The fetch stores the new JSON and a new timestamp, then calls
 * CacheHelper.refresh(key). The current call still returns the old or default config.
 */
package com.elritix.data

import app.core.data.StoreAdapter
import app.core.data.cache.CacheHelper
import app.core.domain.model.AdConfigItem
import app.core.domain.model.AdsConfig
import com.elritix.data.network.model.AdsConfigModel
import com.elritix.data.network.model.AdsConfigModelJsonAdapter

class AdsConfigLoader(private val adapter: StoreAdapter, private val key: String) :
    (() -> AdsConfig?) {

    override fun invoke(): AdsConfig? {
        val (time, ads) = adapter.store.preferences.run {
            var (time, ads) = getString("config.ads", "").takeIf { it.isNotBlank() }
                ?.let { getLong("config.ads:time", 0L) to AdsConfigModelJsonAdapter(serializer.moshi()).fromJson(it) }
                    ?: (0L to null)
            // A missing entry, or JSON that parses to null, yields a default model with time 0,
            // and time 0 makes the staleness test below pass.
            time to (ads ?: AdsConfigModel())
        }
        // Refresh from the network when the cache is stale or holds no config
        if ((adapter.cacheDurationMillis + time) < System.currentTimeMillis() || ads.id == 0)
            // The fetch is not awaited, so its result only shows up on a later invoke that reads
            // the updated preferences.
            adapter.store.remote.client.api().getAdsConfig().doOnSuccess { newAds ->
                adapter.store.preferences.run {
                    putString("config.ads", AdsConfigModelJsonAdapter(serializer.moshi()).toJson(newAds))
                    putLong("config.ads:time", System.currentTimeMillis())
                    CacheHelper.refresh(key)
                }
            }.subscribe()

        return ads.let { config ->
            AdsConfig(config.id, config.items.map {
                // A chapter value of 1 maps to true and any other value maps to false; area is
                // trimmed of surrounding whitespace.
                AdConfigItem(
                    it.id,
                    it.chapter == 1,
                    it.mod,
                    it.area.trim(),
                    it.chapters
                )
            })
        }
    }
}
