/*
 * Runs one action of a book detail fragment, chosen by an integer kind: some kinds build and
 * return a value (a subscription, a view model factory, a view model, a loading dialog or a
 * fragment argument), and the rest act on the screen and return Unit. The top-level lazy wrapper
 * runs invoke on first access and casts the result to the property's declared type, so that type
 * must match what the kind returns. Kind 14 starts another task of kind 15, which falls through to
 * the else branch.
 */
package com.briveto.app.ui.bookdetail

/* waits on callback.CommentSuccessCallback: import callback.CommentSuccessCallback */
import com.obvevel.app.R
import com.briveto.app.ui.home.HomeExposureViewModel
import ui.dialog.LoadingDialog
import app.db.tasks.ViewModelFactory
import app.event.AppUtils
import app.reader.ViewModelFactory as IndexedViewModelFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.lifecycle.ViewModelProvider

/**
 * Lazy initializers and click actions of [BookDetailFragment], selected by [kind].
 */
class BookDetailTask(
    val fragment: BookDetailFragment,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        val fragment = fragment
        val kind = kind
        // Kinds 0 to 14 each have a branch; kind 15 and any other unlisted value take the else
        // branch.
        when(kind) {
            0 -> {
                // hide() passes on the subject's events without exposing the subject itself, and
                // observeOn delivers them on the Android main thread.
                val observable = fragment.detailViewModel.rewardTopSubject.hide().observeOn(AndroidSchedulers.mainThread())
                // BookDetailCallback2 of kind 1 passes each value to BookDetailCallback(fragment,
                // 20); the returned Disposable is the lazy value, so the caller owns the
                // subscription.
                return observable.doOnNext(BookDetailCallback2(BookDetailCallback(fragment, 20), 1)).subscribe()
            }
            1 -> {
                val vipViewModelFactory = ViewModelFactory(fragment.bookId.toInt(), 0)
                return vipViewModelFactory
            }
            2 -> {
                // Two fallbacks apply: no arguments bundle gives 0 here, and a bundle without the
                // key also gives 0, since Bundle.getInt defaults to 0.
                val recommendId = fragment.arguments?.getInt("recommend_id") ?: 0
                return recommendId
            }
            3 -> {
                // getString returns null for a missing key, so both a missing bundle and a missing
                // key end up as the empty string.
                val rankType = fragment.arguments?.getString("rank_type") ?: ""
                return rankType
            }
            4 -> {
                // A missing bundle or key gives "other".
                val sourcePage = fragment.arguments?.getString("source_page") ?: "other"
                return sourcePage
            }
            5 -> {
                val bookDetailViewModelFactory = ViewModelFactory(fragment.bookId.toInt(), 2)
                // The provider is scoped to the fragment's viewModelStore, so repeated lookups
                // under the same key return the instance already stored there.
                val holder = ViewModelProvider(fragment.viewModelStore, bookDetailViewModelFactory, fragment.defaultViewModelCreationExtras)
                val qualifiedName = BookDetailViewModel2::class.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The key repeats the prefix that ViewModelProvider uses for its default key, so
                // lookups through get(Class) on this store find the same instance.
                val viewModel = holder.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, BookDetailViewModel2::class.java) as BookDetailViewModel2
                return viewModel
            }
            6 -> {
                val bookScoreViewModelFactory = IndexedViewModelFactory(6)
                val holder = ViewModelProvider(fragment.viewModelStore, bookScoreViewModelFactory, fragment.defaultViewModelCreationExtras)
                val qualifiedName = BookScoreViewModel::class.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                val viewModel = holder.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, BookScoreViewModel::class.java) as BookScoreViewModel
                return viewModel
            }
            7 -> {
                val loadingDialog = LoadingDialog(fragment.requireContext())
                // The message is set before the dialog is returned, so every user of this lazy
                // value gets a labelled dialog.
                loadingDialog.setMessage(fragment.getString(R.string.loading_message))
                return loadingDialog
            }
            8 -> {
                val bookDetailViewModelFactory = IndexedViewModelFactory(5)
                val holder = ViewModelProvider(fragment.viewModelStore, bookDetailViewModelFactory, fragment.defaultViewModelCreationExtras)
                val qualifiedName = BookDetailViewModel::class.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                val viewModel = holder.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, BookDetailViewModel::class.java) as BookDetailViewModel
                return viewModel
            }
            9 -> {
                val homeExposureViewModelFactory = IndexedViewModelFactory(10)
                val holder = ViewModelProvider(fragment.viewModelStore, homeExposureViewModelFactory, fragment.defaultViewModelCreationExtras)
                val qualifiedName = HomeExposureViewModel::class.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                val viewModel = holder.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, HomeExposureViewModel::class.java) as HomeExposureViewModel
                return viewModel
            }
            10 -> {
                // Runs the refresh on the view model that kind 8 creates, which the fragment
                // exposes as detailViewModel.
                fragment.detailViewModel.refresh()
                val unit = Unit
                return unit
            }
            11 -> {
                val dialogFragment = AppUtils.newGiftFragment(fragment.bookId.toInt(), 24, "details")
                // The fragment is registered as the send-gift success listener before the dialog
                // is shown.
                dialogFragment.setOnSendGiftSuccessListener(fragment)
                dialogFragment.show(fragment.childFragmentManager, null)
                val unit = Unit
                return unit
            }
            12 -> {
                /* waits on the comment dialog's builder r_2.w and CommentSuccessCallback (exist nowhere; nothing calls kind 12: the score row's write opens CommentDialogFragment through goToReader)
                val commentDialog = com.moloco.sdk.internal.publisher.r_2.w(fragment.bookId.toInt())
                commentDialog.onCommentSuccessListener = CommentSuccessCallback(fragment)
                // This dialog gets a tag, unlike the gift dialogs, which pass null.
                commentDialog.show(fragment.childFragmentManager, "CommentDialogFragment")
                val unit = Unit
                return unit
                */
                return Unit
            }
            13 -> {
                // This is the same as kind 11 except for the second argument passed to
                // newGiftFragment.
                val dialogFragment = AppUtils.newGiftFragment(fragment.bookId.toInt(), 16, "details")
                dialogFragment.setOnSendGiftSuccessListener(fragment)
                dialogFragment.show(fragment.childFragmentManager, null)
                val unit = Unit
                return unit
            }
            14 -> {
                // The nested task has kind 15, and 15 has no branch of its own, so when runAction
                // runs it, it opens the VIP screen through the else branch.
                com.briveto.app.FragmentActions.runAction(fragment, null, null, BookDetailTask(fragment, 15), 3)
                val unit = Unit
                return unit
            }
            else -> {
                // Opens the VIP activity with "details" and "download" as its two labels, along
                // with the book id.
                AppUtils.startVipActivity(fragment.requireContext(), "details", "download", fragment.bookId)
                val unit = Unit
                return unit
            }
        }
    }
}

/** The value of [task] as the property that it initialises declares it. */
@Suppress("UNCHECKED_CAST")
fun <T> lazy(task: BookDetailTask): Lazy<T> = kotlin.lazy { task() as T }
