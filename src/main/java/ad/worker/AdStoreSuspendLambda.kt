package ad.worker

import kotlinx.coroutines.CoroutineScope
import store.AdStore

internal class AdStoreSuspendLambda : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(p1: CoroutineScope) {
            // Fails if adsStore was never initialized
            AdStore.adsStore
        }

}
