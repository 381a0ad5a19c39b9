package app.cache

import ad.config.AdConfig2
import app.util.ActiveNotificationModel

/**
 * Cache initializer lambda.
 *
 * Side effects: passes the config to the shared repository.
 */
object RepoInitializer : Function1<AdConfig2, Unit> {
    override fun invoke(config: AdConfig2) {
        // Each call passes the config again; repeated calls are not filtered here.
        ActiveNotificationModel.repo.init(config)
    }
}
