/*
 * Shows one shelf book in a bottom-anchored dialog with action buttons. Each button passes the
 * book to a handler the caller supplies, then closes the dialog. `book` and the handlers must be
 * set before the view is created, because `onViewCreated` reads them to fill the fields and wire
 * the buttons. The view binding and the folder flag are computed lazily by
 * `LazyBookInfoInitializer` (kinds 0 and 1). The lifecycle overrides forward visibility events to
 * the Sensors Data `FragmentTrackHelper`.
 */
package com.briveto.app.ui.library

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.binding.BookItemBinding
import app.model.ExtendBookShelf
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

@SensorsDataIgnoreTrackAppViewScreen
class BookInfoDialogFragment : DialogFragment() {

    /**
     * Read when the view is created and again on every click; while it is null the fields keep
     * their layout defaults and the buttons only dismiss.
     */
    var book: ExtendBookShelf? = null

    /**
     * Inflated on the first `getBinding()` call and then cached by `lazy`, so `onCreateView` and
     * `onViewCreated` work on the same view tree; it is typed `Any?`, so callers cast it.
     */
    @JvmField
    val binding: Lazy<Any?> = lazy(
        LazyBookInfoInitializer(
            owner = this,
            kind = 0
        )
    )

    /**
     * Holds the `is_folder_book` argument, or false when there are no arguments; it only chooses
     * the label of the move-to button.
     */
    @JvmField
    val isFolderBook: Lazy<Any?> = lazy(
        LazyBookInfoInitializer(
            owner = this,
            kind = 1
        )
    )

    /**
     * Button mapping: `onSelectHandler` is detail, `onDismissHandler` is catalog,
     * `onRemoveHandler` is delete, `onLoadHandler` is read-now, `onSortHandler` is move-to and
     * `onStateHandler` is move-out; each defaults to a no-op lambda, so an unset handler leaves
     * only the dismissal.
     */
    var onSelectHandler: (ExtendBookShelf) -> Any = {}

    var onDismissHandler: (ExtendBookShelf) -> Any = {}

    var onRemoveHandler: (ExtendBookShelf) -> Any = {}

    var onLoadHandler: (ExtendBookShelf) -> Any = {}

    var onSortHandler: (ExtendBookShelf) -> Any? = {}

    var onStateHandler: (ExtendBookShelf) -> Any = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Closing the dialog by touching outside it calls no handler, because only the click
        // listeners invoke handlers.
        return Dialog(requireContext(), R.style.BottomDialog).apply {
            setCanceledOnTouchOutside(true)
        }
    }

    /**
     * 获取对应的banding
     */
    fun getBinding(): BookItemBinding {
        // The cast holds because kind 0 of the initializer returns a `BookItemBinding`.
        return binding.value as BookItemBinding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root was inflated without a parent, so `container` plays no part here.
        return getBinding().root
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onStart() {
        super.onStart()
        // `dialog` is null when the fragment is not shown as a dialog, and then no window styling
        // happens.
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // Transparent backgrounds clear the window's default background so only the
                // layout's own background shows.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.decorView.setBackgroundColor(Color.TRANSPARENT)
                // Full screen width with content height, pinned to the bottom edge by the gravity
                // set on the next line.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                window.setGravity(Gravity.BOTTOM)
            }
        }
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fields are filled once, from the book as it is at view creation; later changes to
        // `book` reach only the click handlers.
        book?.let { item ->
            item.bookShelf.let {
                getBinding().bookTitle.text = it.bookName
                // A `bookStatus` of 2 selects the finished label; any other value selects the
                // publishing label.
                getBinding().bookSerialStatus.text =
                    getString(if (it.bookStatus == 2) R.string.book_finished_briefness else R.string.book_publishing_briefness)
                // `indexPosition` is shifted by one before formatting, so an `indexPosition` of 4
                // is shown as 5.
                getBinding().bookLatestReading.text =
                    requireContext().getString(R.string.dialog_book_info_latest_read)
                        .format(item.indexPosition + 1)
                // Move-out is offered only when the book belongs to a folder, that is, when
                // `folderName` is non-empty.
                getBinding().actionBookMoveOut.visibility =
                    if (it.folderName.isNotEmpty()) View.VISIBLE else View.GONE

                // `Glide.with(this)` ties the request to this fragment's lifecycle; the
                // placeholder shows while loading and `default_cover` shows when loading fails.
                val requestBuilder = Glide.with(this)
                    .load(it.cover?.vert)
                val transitionOptions = DrawableTransitionOptions.withCrossFade()
                requestBuilder
                    .transition(transitionOptions)
                    .apply(
                        com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.place_holder_cover)
                            .error(R.drawable.default_cover)
                    )
                    .into(getBinding().bookCover)
            }
        }

        // Each button hands the book to its handler.
        getBinding().actionBookDetail.setOnClickListener(
            { view ->
                // The handler gets the book, then the dialog closes.
                book?.let { onSelectHandler(it) }
                dismiss()
            }
        )

        getBinding().actionBookCatelog.setOnClickListener(
            { view ->
                // The handler gets the book, then the dialog closes.
                book?.let { onDismissHandler(it) }
                dismiss()
            }
        )

        getBinding().actionBookDelete.setOnClickListener(
            { view ->
                // The handler gets the book, then the dialog closes.
                book?.let { onRemoveHandler(it) }
                dismiss()
            }
        )

        getBinding().readNow.setOnClickListener(
            { view ->
                // The handler gets the book, then the dialog closes.
                book?.let { onLoadHandler(it) }
                dismiss()
            }
        )

        // When the folder flag is true the label reads as moving into another collection;
        // otherwise it reads as moving into a collection.
        getBinding().actionBookMoveTo.setText(
            getString(if (isFolderBook.value as Boolean) R.string.move_into_other_collection else R.string.move_into_collection)
        )

        getBinding().actionBookMoveTo.setOnClickListener(
            { view ->
                // The handler gets the book, then the dialog closes.
                book?.let { onSortHandler(it) }
                dismiss()
            }
        )

        getBinding().actionBookMoveOut.setOnClickListener(
            { view ->
                // The handler gets the book, then the dialog closes.
                book?.let { onStateHandler(it) }
                dismiss()
            }
        )
        // Called last, after every listener is attached.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
