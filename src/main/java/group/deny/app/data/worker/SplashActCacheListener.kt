package group.deny.app.data.worker

import app.model.ActOperationList
import app.provider.MoshiProvider
import app.repository.DataRepository
import app.util.AdapterUtil
import com.bumptech.glide.load.DataSource
import com.elritix.data.ExchangeRepository
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.ActOperationModelJsonAdapter

class SplashActCacheListener(
    val repository: DataRepository,
    val body: ActOperationList
) {
    fun cacheActOperation(
        resource: Any,
        model: Any,
        dataSource: DataSource
    ) {
        // Only the first operation is cached; an empty list throws here, before anything is
        // written.
        val firstOperation = body.list[0]
        val output = ActOperationModel(
                firstOperation.id,
                firstOperation.title,
                firstOperation.desc,
                firstOperation.url,
                firstOperation.groupId,
                firstOperation.startTime,
                firstOperation.endTime,
                firstOperation.updateTime,
                firstOperation.popPosition,
                firstOperation.popType,
                firstOperation.popRelationId,
                firstOperation.image,
                firstOperation.cancelRect,
                firstOperation.confirmRect,
                firstOperation.type
        )
        // The repository must be an ExchangeRepository, or this cast throws.
        val coreStore = (repository as ExchangeRepository).coreStore
        val preferences = coreStore.preferences
        val generateKey = coreStore.getBalance()
        val currentLanguage = preferences.getLanguage()
        // The key depends on the getBalance value and the current language, joined by joinKey with
        // a fixed suffix.
        val key = AdapterUtil.joinKey(generateKey, currentLanguage, ":act_splash:")
        preferences.setString(
                key, ActOperationModelJsonAdapter((preferences.provider as MoshiProvider).getMoshi()).toJson(
                output
        ))
        // The time key puts the language before the full key, e.g. language "en" and key K give
        // "en:K:time".
        val key2 = StringBuilder().append(currentLanguage).append(":").append(key).append(":time")
            .toString()
        // Written after the JSON, so a stored time follows a completed JSON write.
        preferences.setLong(System.currentTimeMillis(), key2)
    }


}
