package ads.config

import app.ads3.AdsApi
import com.elritix.data.CoreStore
import group.deny.ad.core.database.AppDatabase

/**
 * The ads' store: the app's database ([local]), the ads API ([source]) and the user the configs
 * belong to; [rewardListener] is told when a finished ad grants a reward.
 */
class AdConfigDao(private val core: CoreStore, val source: AdsApi) {
    val local: AppDatabase get() = core.database

    var rewardListener: (() -> Unit)? = null

    fun userId(): Int = core.userId()
}
