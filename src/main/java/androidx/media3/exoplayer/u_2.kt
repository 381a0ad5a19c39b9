/*
 * One class adapts a captured target and an integer index to several callback interfaces, and kind
 * chooses which branch invoke runs. perform hands the index to a side sheet behavior. invoke
 * delivers a player event to a listener. subscribe serves a per-index genre list from a local
 * cache first and asks the API only when the cache is missing or older than a day.
 * onActivityResult forwards a result to a new CallbackManagerImpl and then unregisters the
 * launcher held in target.
 */
package androidx.media3.exoplayer

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.n1_2
import androidx.compose.runtime.p1
import androidx.fragment.app.u0_2
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.facebook.internal.CallbackManagerImpl
import com.google.android.material.sidesheet.SideSheetBehavior
import com.elritix.data.BookShelfRepository
import com.elritix.data.DelegatingOperator
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.NewGenreListModelJsonAdapter
import core.AppComponent
import keys.KeyBuilder
import kotlin.jvm.internal.Ref
import legacyplayback.LegacyListenerEvent
import playback.ListenerEvent
import reactive.Emitter
import reactive.RecommendEmitter
import app.api2.ApiService
import rxsupport.FunctionAdapter
import sheet.ViewAction
import java.util.concurrent.TimeUnit

class u_2(
    val target: Any,
    val index: Int,
    val kind: Int,
) : ListenerEvent, ActivityResultCallback<Any?>, ViewAction, RecommendEmitter, LegacyListenerEvent {
    /**
     * Used for activity results: target is the launcher reference, and index becomes the request
     * code passed on in onActivityResult.
     */
    constructor(index: Int, target: Ref.ObjectRef<*>) : this(target, index, 2)

    /**
     * Passes index to the behavior's A and always reports the action as handled.
     */
    override fun perform(view: View): Boolean {
        (target as SideSheetBehavior<*>).A(index)
        return true
    }

    /**
     * For kind 0, index goes in as the timeline-change reason, with playbackInfo.a as the
     * timeline. For kind 1, it is the media-item-transition reason. Any other kind uses the older
     * listener type.
     */
    override fun invoke(payload: Any?) {
        when (kind) {
            0 -> {
                val playbackInfo = target as z0
                val listener = payload as Player.Listener
                listener.onTimelineChanged(playbackInfo.a, index)
            }
            1 -> {
                val mediaItem = target as MediaItem
                val listener = payload as Player.Listener
                listener.onMediaItemTransition(mediaItem, index)
            }
            else -> {
                val item = target as com.google.android.exoplayer2.j0_2
                val listener = payload as com.google.android.exoplayer2.z0
                listener.s(item, index)
            }
        }
    }

    override fun subscribe(emitter: Emitter) {
        val repository = target as BookShelfRepository
        val store = repository.dataSource.local
        val prefix = store.keyPrefix()
        // The key includes index, so each index has its own cached list and its own timestamp
        // entry under prefix:cacheKey:time.
        val cacheKey = KeyBuilder.build(index, prefix, ":newGenre:")
        val json = store.getString(cacheKey, "")
        // A missing entry reads as the default and so as blank, which leaves the model null
        // instead of parsing.
        val model = if (json.isBlank()) null
        else NewGenreListModelJsonAdapter((store.component as AppComponent).moshi()).fromJson(json)
        val time = store.getLong("$prefix:$cacheKey:time")
        val (cachedTime, cachedModel) = Pair(time, model)
        // The cached list is emitted before its age is checked, so subscribers may get stale data
        // first and then a refreshed list.
        if (cachedModel != null) {
            emitter.onNext(cachedModel)
        }
        // A cached list younger than one day is final; otherwise it is refreshed from the network.
        if (TimeUnit.DAYS.toMillis(1L) + cachedTime >= System.currentTimeMillis() && cachedModel != null) {
            emitter.onComplete()
            return
        }
        // This is reached when nothing is cached or the cache is older than a day. For example,
        // data stored at T and read at T + 25 h gives T + 86,400,000 ms < T + 90,000,000 ms, so
        // the list is fetched.
        val request = (repository.dataSource.remote.api as ApiService).getNewGenreList(index)
        val errorMapper = FunctionAdapter(u0_2.v(request, request, "it"), 16)
        val mapped = request.onErrorResumeNext(errorMapper)
        val onSuccess = DelegatingOperator(n1_2(repository, index, emitter, 4), 20)
        val withSuccess = mapped.doOnSuccess(onSuccess)
        val onFailure = DelegatingOperator(p1(26, cachedModel, emitter), 21)
        // The returned disposable is not kept. The emitter reaches both operators, and the failure
        // one also gets cachedModel.
        withSuccess.doOnError(onFailure).subscribe()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Any?) {
        val launcherRef = target as Ref.ObjectRef<ActivityResultLauncher<*>?>
        val pair = result as android.util.Pair<*, *>
        CallbackManagerImpl().onActivityResult(index, (pair.first as Number).toInt(), pair.second as Intent?)
        // If the reference is already null, the method returns here. Otherwise it clears the
        // reference under the launcher's lock, so the unregister happens once per stored launcher.
        val launcher = launcherRef.element ?: return
        synchronized(launcher) {
            launcher.unregister()
            launcherRef.element = null
        }
    }
}
