/*
 * Background job that, when AppGlobals.getCount() is positive, fetches the shield list from the
 * remote source and saves it through the search store; otherwise it succeeds without a request.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.core2.AppGlobals
import kotlinx.coroutines.coroutineScope
import com.elritix.data.CoreStore
import com.elritix.data.transform.ExceptionTransform

class ShieldChapterWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = coroutineScope {
        if (AppGlobals.getCount() > 0) {
            val repository = AppGlobals.createSearchStore()
            // The cast throws if the delegate is not a CoreStore, and the list is saved only when
            // the fetch succeeds.
            val error = (repository.delegate as CoreStore).getRemote().getShieldList()
                .compose(ExceptionTransform.singleTransformer())
                .doOnSuccess { repository.saveShieldList(it) }
                .ignoreElement()
                .blockingGet()
            if (error == null) Result.success() else Result.failure()
        } else {
            Result.success()
        }

    }
}
