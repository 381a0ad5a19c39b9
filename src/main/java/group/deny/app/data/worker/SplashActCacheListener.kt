/*
 * A Glide listener that caches the splash activity once its image has loaded. It turns the first
 * operation in the list into JSON and saves it in preferences under repository.actSplashKey(),
 * then saves the time of that write under a second key that starts with the language. Both
 * callbacks return false, so Glide still passes the image or the failure to its target. A failed
 * load saves nothing.
 */
package group.deny.app.data.worker

import android.graphics.drawable.Drawable
import app.model.ActOperationList
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.elritix.data.ExchangeRepository
import com.elritix.domain.model.ActOperation
import com.elritix.data.network.model.ActOperationModel

/** The splash operation's image is preloaded: the operation is cached for the next splash. */
class SplashActCacheListener(
    val repository: ExchangeRepository,
    val body: ActOperationList
) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = false

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        cacheActOperation(resource, model, dataSource)
        return false
    }

    fun cacheActOperation(
        resource: Any,
        model: Any,
        dataSource: DataSource
    ) {
        // Throws if the list is empty, because only index 0 is read.
        val firstOperation = body.list[0] as ActOperation
        // Copies every field into the network model so that the Moshi adapter below can serialize
        // it.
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
        val coreStore = repository.coreStore
        val preferences = coreStore.preferences
        // The language is read here to build the timestamp key below.
        val currentLanguage = preferences.language()
        // The key depends on the user and the current language (ExchangeRepository.actSplashKey).
        val key = repository.actSplashKey()
        preferences.putString(
                key, preferences.moshi.adapter(ActOperationModel::class.java).toJson(
                output
        ))
        // For example, language "en" and key "k" give the key "en:k:time".
        val key2 = StringBuilder().append(currentLanguage).append(":").append(key).append(":time")
            .toString()
        // Wall-clock milliseconds taken when the JSON is saved.
        preferences.putLong(key2, System.currentTimeMillis())
    }


}
