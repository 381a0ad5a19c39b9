package app.cache

import app.util.ActiveNotificationModel
import np.a_2

/**
 * Maps Boolean events into the repository init chain.
 *
 * Returns: the chain returned by the shared repository.
 */
object RepoMapper : Function1<Boolean, a_2> {
    override fun invoke(
        ignored: Boolean,
    ): a_2 {
        // The Boolean is ignored; true and false give the same chain.
        return ActiveNotificationModel.repo.initObservable()
    }
}
