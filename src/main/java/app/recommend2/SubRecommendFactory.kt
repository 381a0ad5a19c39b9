/*
 * Supplies the values behind the fragment's lazy properties, one per mode, so each is built only
 * on first access and can depend on the others.
 */
package app.recommend2

import androidx.compose.runtime.snapshots.x_2
import androidx.lifecycle.ViewModelProvider
import app.core2.AppGlobals
import app.db.tasks.DialogLambda
import app.db.tasks.ViewModelFactory
import com.briveto.app.ui.bookdetail.BookDetailClickListener2
import com.briveto.app.ui.home.HomeBannerClickHandler
import com.briveto.app.ui.home.HomeController
import com.briveto.app.ui.home.HomeExposureViewModel

class SubRecommendFactory(val fragment: SubRecommendFragment, val mode: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                // Reading recommendIdLazy here runs mode 1 first, so the view model is keyed on
                // the argument id; the provider scopes it to the fragment.
                return ViewModelProvider(fragment, ViewModelFactory((fragment.recommendIdLazy.value as Number).toInt(), 13)).get(RecommendViewModel::class.java)
            }

            1 -> {
                val mBundle = fragment.getArguments()
                // Without arguments the id is -1; with arguments but no recommend_id key,
                // Bundle.getInt gives 0.
                return if (mBundle != null) mBundle.getInt("recommend_id") else -1
            }

            2 -> {
                return ViewModelProvider(fragment, app.reader.ViewModelFactory(10)).get(HomeExposureViewModel::class.java)
            }

            else -> {
                // The controller is built with its click and visibility listeners already set,
                // each holding the fragment, so it is complete before the fragment hands its
                // adapter to the list.
                return HomeController("SubRecommend", AppGlobals.getLanguageTag()).apply {
                    setOnEpoxyItemClickedListener(BookDetailClickListener2(fragment, 6))
                    setOnBookItemVisibleChangeListener(x_2(fragment, 22))
                    setOnBookItemFullVisibleChangeListener(DialogLambda(fragment, 10))
                    setOnBannerVisibleChangeListener(HomeBannerClickHandler(fragment, 3))
                }
            }
        }
    }
}
