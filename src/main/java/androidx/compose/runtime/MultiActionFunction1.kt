package androidx.compose.runtime

/* kind 0 waits on the Compose runtime's DerivedSnapshotState, StateObject, internal.IntRef and androidx.collection's MutableObjectIntMap (exist nowhere in the build)
import androidx.collection.MutableObjectIntMap
import androidx.compose.runtime.internal.IntRef
import androidx.compose.runtime.snapshots.StateObject
*/
import com.briveto.app.ui.home.HomeController
import com.briveto.app.ui.home.HomeExposureViewModel
import com.briveto.app.ui.home.model_helpers.EpoxyCarouselNoSnapBuilder
/* kind 3 waits on RecommendEmitter, AppDatabaseProvider, RecommendModelJsonAdapter (exist nowhere)
import com.elritix.data.BookShelfRepository
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.RecommendModelJsonAdapter
*/
import com.xm.analytics.SensorsEvents
import kotlin.jvm.internal.Ref
import kotlin.math.min
import app.model.StoreRecommend
import org.json.JSONObject
/* kind 3 waits on RecommendEmitter, AppDatabaseProvider, RecommendModelJsonAdapter (see above)
import provider.AppDatabaseProvider
import stream.RecommendEmitter
*/

/**
 * Function shared by several call sites; [kind] selects which action runs on the input.
 */
class MultiActionFunction1(
    val index: Int,
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : Function1<Any?, Any?> {

/* kind 3 waits on RecommendEmitter, AppDatabaseProvider, RecommendModelJsonAdapter (see above)
    /**
     * Fixes kind to 3, which runs the last branch.
     */
    constructor(
        recommendRepository: BookShelfRepository,
        index: Int,
        page: String,
        recommendEmitter: RecommendEmitter
    ) : this(index, 3, recommendRepository, page, recommendEmitter)
*/

    /**
     * Fixes kind to 2.
     */
    constructor(
        recommendId: String,
        pageName: String,
        index: Int,
        homeExposureViewModel: HomeExposureViewModel
    ) : this(index, 2, recommendId, pageName, homeExposureViewModel)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // Only kind 1 returns a value; every other kind returns Unit. Any kind other than 0, 1 or
        // 2 falls to the last branch.
        when (kind) {
            /* kind 0 waits on the Compose runtime's DerivedSnapshotState, StateObject, internal.IntRef and androidx.collection's MutableObjectIntMap (see above)
            0 -> {
                val derivedState = first as DerivedSnapshotState<*>
                val modificationScope = second as IntRef
                val usageTracker = third as MutableObjectIntMap<StateObject>

                when {
                    // A derived state that reads itself would recurse forever, so it fails here.
                    input === derivedState -> {
                        throw IllegalStateException("A derived state calculation cannot read itself")
                    }
                    input is StateObject -> {
                        // For example, element 5 and index 2 give 3.
                        val statesCreatedAt = modificationScope.element - index
                        // Int.MAX_VALUE as the default makes the first read store the computed
                        // value, and later reads keep only the smaller one.
                        val mapIndex = usageTracker.getOrDefault(input, Int.MAX_VALUE)

                        val minAge = min(statesCreatedAt, mapIndex)
                        usageTracker[input] = minAge
                    }
                }
            }
            */
            1 -> {
                val storeRecommend = first as StoreRecommend
                val homeController = second as HomeController
                val intRef = third as Ref.IntRef
                return HomeController.buildCarousel(storeRecommend, homeController, intRef, index, input as EpoxyCarouselNoSnapBuilder)
            }
            2 -> {
                val recommendId = first as String
                val pageName = second as String
                val homeExposureViewModel = third as HomeExposureViewModel
                val indexInPage = index

                val trackProperties = JSONObject().apply {
                    put("recommend_id", recommendId)
                    put("page", pageName)
                    put("index_in_page", indexInPage)
                }
                SensorsEvents.sdkInstance?.track("recommend_show", trackProperties)
                homeExposureViewModel.recommendKeys.add(recommendId)
                // The id is recorded as shown and its pending timer entry is removed.
                homeExposureViewModel.recommendTimers.remove(recommendId)
            }
            /* kind 3 waits on RecommendEmitter, AppDatabaseProvider, RecommendModelJsonAdapter (see above)
            else -> {
                val recommendRepository = first as BookShelfRepository
                val page = second as String
                val recommendEmitter = third as RecommendEmitter
                val model = input as RecommendModel
                val mmkv = recommendRepository.coreStore.holder
                val currentTimeMillis = System.currentTimeMillis()
                val userId = recommendRepository.coreStore.userId().toString()
                val language2 = mmkv.getLanguage2()

                val adapter = RecommendModelJsonAdapter((mmkv.value as AppDatabaseProvider).moshi())
                val recommendJson = adapter.toJson(model)

                // For example, language "en", page "home", index 2 and user 42 give
                // "en:home:recommend_time:2_42".
                mmkv.setLongPref(currentTimeMillis, "$language2:$page:recommend_time:$index" + "_$userId")

                // Uses the same key shape as the time entry, so both are scoped by language, page,
                // index and user.
                val key = "$language2:$page:recommend:$index" + "_$userId"
                mmkv.setStringPref(key, recommendJson)
                // The model is emitted once, after it has been stored, and then the stream
                // completes.
                recommendEmitter.onNext(model)
                recommendEmitter.onComplete()
            }
            */
            else -> throw UnsupportedOperationException("MultiActionFunction1 kind $kind")
        }
        return Unit
    }
}
