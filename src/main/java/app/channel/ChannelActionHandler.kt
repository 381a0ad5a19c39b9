/*
 * Forwards list exposure callbacks to the HomeExposureViewModel held in the fragment's
 * eventSourceLiveData, with kind deciding how the three untyped arguments are cast and which
 * update method runs.
 */
package app.channel

import app.functions2.TriFunction
import com.briveto.app.ui.home.HomeExposureViewModel

/**
 * Exposure callbacks of [HomeFragment], picked by [kind].
 */
class ChannelActionHandler(private val kind: Int, private val fragment: HomeFragment) : TriFunction<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any) {
        // Kind 0 expects (id, visibility, position); an argument of another type throws
        // ClassCastException.
        if (this.kind == 0) {
            val recommendId = p1 as String
            val visible = p2 as Boolean
            val position = p3 as Int
            (this.fragment.eventSourceLiveData.value as HomeExposureViewModel).updateRecommendExposure(position, recommendId, this.fragment.from, visible)
        } else {
            // Every other kind expects (visibility, bookId, tag).
            val visible = p1 as Boolean
            val bookId = p2 as String
            val tag = p3 as String
            (this.fragment.eventSourceLiveData.value as HomeExposureViewModel).updateBookExposure(bookId, tag, visible)
        }
    }
}
