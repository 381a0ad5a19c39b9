package app.cache

import app.util.ActiveNotificationModel
import io.reactivex.Completable
/**
 * Maps Boolean events into the repository init chain.
 *
 * Returns: the chain returned by the shared repository.
 */
object RepoMapper : Function1<Boolean, Completable> {
    override fun invoke(
        ignored: Boolean,
    ): Completable {
        // The Boolean is ignored; true and false give the same chain.
        return ActiveNotificationModel.repo.initObservable()
    }
}
