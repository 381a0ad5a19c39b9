package cache

import app.ads5.AdEventHolder
import app.ads5.AdPoolItem

/**
 * The loaded ads: per page (the basic config's ads) and in the pools. Each page keeps at most
 * [pageLimit] ads; the oldest goes first.
 */
class AdCallbackWrapper(private val pageLimit: Int) {
    val pageCache = LinkedHashMap<String, MutableList<AdEventHolder>>()
    val poolItems = mutableListOf<AdPoolItem>()

    fun put(page: String, ad: AdEventHolder) {
        val items = pageCache.getOrPut(page) { mutableListOf() }
        items.add(ad)
        while (items.size > pageLimit) items.removeAt(0)
    }

    fun addBidding(item: AdPoolItem) {
        poolItems.add(item)
    }

    fun getPageItems(page: String): List<AdEventHolder> = pageCache[page].orEmpty().toList()

    fun getBasicAds(page: String): List<AdEventHolder> = getPageItems(page)

    fun getBiddingAds(): List<AdPoolItem> = poolItems.toList()

    fun getAllItems(): List<AdPoolItem> = poolItems.toList()
}
