/*
 * Holds one StoreRecommendBanner as a read-only property.
 */
package app.home.epoxy

import app.model.StoreRecommendBanner

class BannerHolder(
    val banner: StoreRecommendBanner
)
