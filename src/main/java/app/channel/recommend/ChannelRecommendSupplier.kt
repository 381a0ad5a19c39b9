/*
 * Builds the recommend fragment's lazily created collaborators, selected by index. Index 0 gives
 * the fragment-scoped RecommendViewModel, 1 the channel id from the arguments, 2 the exposure view
 * model and 3 a configured HomeController. Any other index gives the load-more scroll listener.
 * Results come back as Any? and are cast by the fragment's lazy properties, so each index must
 * match the type its property expects.
 */
package app.channel.recommend

import android.os.Bundle
import androidx.compose.runtime.snapshots.x_2
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.briveto.app.ui.bookdetail.BookDetailClickListener2
import com.briveto.app.ui.comment.dialog.CommentDialogLoadMoreListener
import com.briveto.app.ui.home.HomeBannerClickHandler
import com.briveto.app.ui.home.HomeController
import com.briveto.app.ui.home.HomeExposureViewModel
import app.core2.AppGlobals
import app.db.tasks.DialogLambda
import factory.ExposureViewModelFactory
import viewmodel.ViewModelFactory

class ChannelRecommendSupplier(val fragment: ChannelRecommendFragment, val index: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (index) {
            0 -> {
                // ViewModelProvider returns this fragment's existing instance if there is one, so
                // the factory and the channel id it reads are used only on first creation.
                return ViewModelProvider(
                    fragment,
                    ViewModelFactory(fragment.channelId, 2)
                )[RecommendViewModel::class.java]
            }
            1 -> {
                val id: Bundle? = fragment.getArguments()
                if (id != null) {
                    val string: String? = id.getString("channel_id")
                    if (string != null) {
                        return string
                    }
                }
                // Missing arguments, a missing key and a null value all fall back to an empty
                // string.
                return ""
            }
            2 -> {
                return ViewModelProvider(
                    fragment,
                    ExposureViewModelFactory(10)
                )[HomeExposureViewModel::class.java]
            }
            3 -> {
                // The controller is tagged "ChannelRecommend" with the app language tag. Its click
                // listener and its book, full-visibility and banner listeners each receive the
                // fragment with their own index.
                var controller: HomeController = HomeController("ChannelRecommend", AppGlobals.languageTag())
                controller.setOnEpoxyItemClickedListener(BookDetailClickListener2(fragment, 5))
                controller.setOnBookItemVisibleChangeListener(x_2(fragment, 21))
                controller.setOnBookItemFullVisibleChangeListener(
                    DialogLambda(
                        fragment,
                        8
                    )
                )
                controller.setOnBannerVisibleChangeListener(
                    HomeBannerClickHandler(
                        fragment, 2
                    )
                )
                return controller
            }
            else -> {
                // Uses the recycler view's layout manager, normally the 12-span grid set in
                // onViewCreated; a 6-span grid is made only if none is set yet. Throws if binding
                // is still null.
                return CommentDialogLoadMoreListener(
                    fragment,
                    fragment.binding!!.recyclerView.getLayoutManager()
                        ?: GridLayoutManager(fragment.requireContext(), 6), 7
                )
            }
        }
    }
}
