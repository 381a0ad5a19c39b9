/*
 * Fetches popup act operations for argument 17 and, when the list is not empty, starts a Glide
 * preload of the first entry's image, handing the outcome to SplashActCacheListener. An empty list
 * clears the stored splash entry instead. The fetch is awaited synchronously inside doWork, and
 * the job fails only when that request errors; the preload runs on its own and does not affect the
 * result.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.bumptech.glide.Glide
import com.elritix.data.ExchangeRepository
import com.elritix.domain.model.ActOperation
import kotlinx.coroutines.coroutineScope
import app.model.ActOperationList
import app.core2.AppGlobals

class SplashActWorker(
    context: Context,
    parameters: WorkerParameters
) :
    CoroutineWorker(context, parameters) {
    override suspend fun doWork(): Result {
        return coroutineScope {
            val shelfStore = AppGlobals.createShelfStore()
            val actRepository = ExchangeRepository(AppGlobals.store, 0)
            // Blocks until the request finishes; a non-null value is the error it failed with.
            val error = shelfStore
                .getPopupAds(17)
                .doOnSuccess {
                    handleActOperations(actRepository, it)
                }
                .ignoreElement()
                .blockingGet()
            if (error != null) {
                Result.failure()
            } else {
                Result.success()
            }
        }
    }


    private fun handleActOperations(store: ExchangeRepository, data: ActOperationList) {
        if (data.list.isNotEmpty()) {
            val list = data.list
            // Only the first entry is preloaded, while the listener gets the whole list and the
            // repository.
            Glide.with(applicationContext)
                .load((list[0] as ActOperation).image)
                .listener(
                    SplashActCacheListener(
                        store, data
                    )
                )
                .preload()
        } else {
            // No operation to show: drop the stored splash entry.
            store.clearActSplash()
        }
    }
}
