/*
 * Builds one view model per call to create, picked by mode, and passes argument to its constructor
 * along with stores fetched from AppGlobals. ViewModelProvider calls create with the class it
 * wants. Every branch except mode 10 first checks with isAssignableFrom that the class it would
 * build fits that request, and throws IllegalArgumentException if it does not. Mode 3 has no
 * branch, so it falls to the else branch along with any mode below 0 or above 12, and builds
 * RecommendViewModel. The factory keeps only argument and mode, so one instance yields the same
 * kind of model on every call.
 */
package app.db.tasks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.download.DownloadProgressViewModel
import com.briveto.app.ui.bookdetail.BookDetailViewModel2
/* waits on BookDetailIndexViewModel (out: written against another form of the catalogue fragment)
import com.briveto.app.ui.bookdetail.index.BookDetailIndexViewModel
*/
import com.briveto.app.ui.bookdetail.topfans.FanRanksViewModel
import com.briveto.app.ui.comment.CommentViewModel
import com.briveto.app.ui.feedback.detail.FeedBackDetailViewModel
import com.briveto.app.ui.gift.giftwall.GiftWallViewModel
import com.briveto.app.ui.home.HomeViewModel
import com.briveto.app.ui.message.NotificationViewModel
import com.briveto.app.ui.reader.end.EndViewModel
import app.event.WelfareViewModel
import app.discount.ui.DiscountViewModel
import app.core2.AppGlobals
import app.recommend2.RecommendViewModel

class ViewModelFactory(val argument : Int, val mode : Int) : ViewModelProvider.Factory {
    /**
     * isAssignableFrom passes when modelClass is the built class or one of its supertypes. In mode
     * 0, a request for DownloadViewModel or for ViewModel itself gets a DownloadViewModel. A
     * request for an unrelated class throws before anything is built. This check is what keeps the
     * value returned as T of the type the caller asked for.
     */
    override fun <T : ViewModel> create(modelClass : Class<T>) : T {
        return when (mode) {
            0 -> {
                if (!modelClass.isAssignableFrom(DownloadViewModel::class.java)) {
                    throw IllegalArgumentException("No such ViewModel.")
                }
                // In modes 0 and 1, argument is the only constructor input and no AppGlobals store
                // is fetched.
                DownloadViewModel(argument) as T
            }

            1 -> {
                if (!modelClass.isAssignableFrom(DownloadProgressViewModel::class.java)) {
                    throw IllegalArgumentException("No such ViewModel.")
                }
                DownloadProgressViewModel(argument) as T
            }

            2 -> {
                if (!modelClass.isAssignableFrom(BookDetailViewModel2::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
                // The arguments follow the constructor's parameter order: argument first, then the
                // stores, with null passed in the fourth slot. Each AppGlobals store call runs
                // again on every call to create.
                BookDetailViewModel2(
                    argument,
                    AppGlobals.createHistoryStore(),
                    AppGlobals.createSearchStore(),
                    null,
                    AppGlobals.createCommentStore(),
                    AppGlobals.createSearchRepository(),
                    AppGlobals.createBookshelfStore(),
                ) as T
            }

            /* waits on its view model (3)
            3 -> {
                if (!modelClass.isAssignableFrom(BookDetailIndexViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
                BookDetailIndexViewModel(
                    argument,
                    AppGlobals.createSearchStore(),
                    AppGlobals.createHistoryStore()
                ) as T
            }

            */
            4 -> {
                if (!modelClass.isAssignableFrom(FanRanksViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
                FanRanksViewModel(argument, AppGlobals.createHistoryStore()) as T
            }

            5 -> {
                if (!modelClass.isAssignableFrom(CommentViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
                CommentViewModel(
                    argument,
                    AppGlobals.createCommentStore(),
                    AppGlobals.createHistoryStore(),
                    AppGlobals.createSettingsStore()
                ) as T
            }

            6 -> {
                if (!modelClass.isAssignableFrom(FeedBackDetailViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
                // Here argument goes second, after the search store, while most other branches
                // pass it first.
                FeedBackDetailViewModel(AppGlobals.createSearchStore(), argument) as T
            }

            7 -> {
                if (!modelClass.isAssignableFrom(GiftWallViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
                GiftWallViewModel(argument, AppGlobals.createHistoryStore()) as T
            }

            8 -> {
                if (!modelClass.isAssignableFrom(HomeViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
                // argument sits between the reading store and the search repository here, so the
                // order must track HomeViewModel's constructor.
                HomeViewModel(
                    AppGlobals.createReadingStore(),
                    argument,
                    AppGlobals.createSearchRepository()
                ) as T

            }

            9 -> {
                if (!modelClass.isAssignableFrom(NotificationViewModel::class.java)) {
                    throw IllegalArgumentException("No such ViewModel.")
                }
                // As in mode 6, the search store comes first and argument second.
                NotificationViewModel(AppGlobals.createSearchStore(), argument) as T
            }

            10 -> EndViewModel(
                argument,
                AppGlobals.createHistoryStore(),
                AppGlobals.createReadStore()
            ) as T

            11 -> {
                if (!modelClass.isAssignableFrom(WelfareViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
                WelfareViewModel(
                    argument,
                    AppGlobals.createSearchStore(),
                    AppGlobals.createHistoryStore()
                ) as T
            }


            12 -> {

                if (!modelClass.isAssignableFrom(DiscountViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
                DiscountViewModel(
                    argument,
                    AppGlobals.createReadingStore()
                ) as T
            }

            else -> {
                // This branch is reached for mode 3 and for every mode not listed above, for
                // example 13 or -1. Any such value builds RecommendViewModel when the requested
                // class allows it, and throws otherwise.
                if (!modelClass.isAssignableFrom(RecommendViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
                RecommendViewModel(
                    argument,
                    AppGlobals.createReadingStore()
                ) as T
            }
        }
    }
}
