/*
 * Drives the library tab inside the real main screen under Robolectric, with the app's Room
 * database and WorkManager, and a local HTTP server whose state the tests read and change
 * directly. openLibrary is the way in for every test except the last one: it starts the main
 * screen, waits for the guest user, runs the test's setup through io, opens tab 0 and waits for
 * the shelf pull work to end. Touches go through tap, tapAt or raw MotionEvents, so the list's own
 * touch handling runs. Each wait uses until with a block that gives null until the expected state
 * appears. Tests that open dialogs finish by calling ShadowDialog.reset.
 */
package com.briveto.app.ui.library

import com.elritix.data.OnStandInServer
import com.elritix.data.io
import com.elritix.data.mainScreen
import com.elritix.data.openTab
import com.elritix.data.shelfIds
import com.elritix.data.tapAt
import com.elritix.data.texts
import com.elritix.data.until
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core2.AppGlobals
import com.briveto.app.ui.main.MainActivity
import com.briveto.app.widgets.bottomnavigation.LottieBottomNav
import com.obvevel.app.R
import group.deny.app.widgets.StatusLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The library tab as the main screen shows it, over the app's Room database and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LibraryTabTest : OnStandInServer() {
    /**
     * Finds the centre of v in window coordinates, then shifts it by list's left and top before
     * passing it to tapAt with list. For example, a row 200 wide whose window x is 40 gives x 140
     * before the shift. list defaults to v's parent.
     */
    private fun tap(v: View, list: View = v.parent as View) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f
        val y = at[1] + v.height / 2f
        tapAt(list, x - list.left, y - list.top)
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by openLibrary, or directly by the last test. Started activities and the bottom
     * navigation are read from it.
     */
    private lateinit var activity: MainActivity

    /**
     * Starts the main screen, waits for the start's guest sign-in (UuidLoginWorker; the shelf is that user's), runs [before],
     * opens the library tab and waits for the tab's pull of the cloud shelf (BookshelfPullWorker) to end.
     */
    private fun openLibrary(before: (uid: Int) -> Unit = {}): LibraryFragment {
        activity = mainScreen().get()
        // The guest sign-in at start fills userInfo. Its id is the key for this user's shelf in
        // the server state.
        val uid = until { AppGlobals.store.userInfo }!!.id
        // Runs the setup through io because it touches the database and blocks on the store. The
        // trailing 0 only gives the block a value to return.
        io { before(uid); 0 }
        // Index 0 is the library's place in the bottom navigation; the store is at 1, as the
        // empty-shelf test shows.
        val fragment = openTab<LibraryFragment>(activity, 0)
        // Keeps waiting while no BookshelfPullWorker run is listed yet, and until every listed run
        // has finished, so the shelf that follows already reflects the pull.
        until { AppGlobals.workManager.getWorkInfosForUniqueWork("BookshelfPullWorker").get().takeIf { w -> w.isNotEmpty() && w.all { it.state.isFinished } } }
        return fragment
    }

    /** A long press on the list's first row, and the book-info dialog it opens. */
    private fun bookInfo(fragment: LibraryFragment, list: View): BookInfoDialogFragment {
        val row = (list as ViewGroup).getChildAt(0)
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val time = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // Holding the press for one second of looper time passes the long-press timeout, so the up
        // event that follows ends a long press and not a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        list.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        // Waits until the long press has added the dialog to the fragment's child manager under
        // this tag.
        val dialog = until { fragment.childFragmentManager.findFragmentByTag("LibraryBooInfoDialog") as BookInfoDialogFragment? }!!
        // The dialog's binding is only usable once its view has been created.
        until { dialog.view }
        return dialog
    }

    /**
     * blockingAwait finishes the shelving before setup goes on, which is why callers run it inside
     * openLibrary's io block.
     */
    private fun shelve(bookId: Int) = AppGlobals.createFavoriteStore().addToBookshelf(bookId).blockingAwait()

    /** The library with book 101 shelved and moved into a new collection, "Fantasy", once the shelf shows it. */
    private fun openWithCollection(): LibraryFragment {
        val fragment = openLibrary { shelve(101) }
        val shelf = fragment.binding!!.shelfList
        // Moving the book is only started once the book shows, so the move acts on a shelf that
        // has loaded.
        until { texts(shelf, R.id.item_shelf_name, shown = true).takeIf { it.isNotEmpty() } }
        fragment.viewModel.moveBooksToFolder("Fantasy", setOf(101), true)
        // A folder tile's name appearing means the collection now exists on the shelf.
        until { texts(shelf, R.id.item_shelf_name_folder, shown = true).takeIf { it.isNotEmpty() } }
        return fragment
    }

    @Test
    fun aShelvedBookIsListedAndADeletedOneLeavesTheShelf() {
        var uid = 0
        val fragment = openLibrary { uid = it; shelve(101) }
        val shelf = fragment.binding!!.shelfList
        assertEquals(listOf("The Glass Forest"), until { texts(shelf, R.id.item_shelf_name, shown = true).takeIf { it.isNotEmpty() } })
        // Shelving is also sent to the server; takeIf keeps waiting until this user's server shelf
        // holds the book.
        assertEquals(setOf(101), until { server.state.users[uid]!!.shelf.keys.takeIf { it.isNotEmpty() } })
        // No loading spinner over a shelf with books, nor over an empty one (below).
        assertEquals(StatusLayout.State.CONTENT, fragment.binding!!.statusLayout.state)

        // Edit, choose the book, delete it and confirm.
        fragment.binding!!.toolbar.menu.performIdentifierAction(R.id.bookshelf_manager_edit, 0)
        // Edit mode rebinds the rows, so the first child is awaited before the tap.
        until { shelf.getChildAt(0) }
        tap(shelf.getChildAt(0))
        // In edit mode a tap selects the book instead of opening the reader.
        until { fragment.selectAdapter.selectedIds.takeIf { it.isNotEmpty() } }
        fragment.binding!!.shelfDelete.performClick()
        // The delete confirmation is reached through sharedPool; its binding is there only while
        // the dialog is shown.
        val dialog = until { fragment.sharedPool.binding }!!
        dialog.confirmButton.performClick()
        until { texts(shelf, R.id.item_shelf_name, shown = true).takeIf { it.isEmpty() } }
        assertEquals(emptyList<String>(), texts(shelf, R.id.item_shelf_name, shown = true))
        // shelfIds reads the local store, so the book is gone from the data as well as from the
        // list.
        assertEquals(emptyList<Int>(), shelfIds())
        // The server's copy of the shelf loses it too.
        assertEquals(emptySet<Int>(), until { server.state.users[uid]!!.shelf.keys.takeIf { it.isEmpty() } })
        // Clears the dialogs that Robolectric has recorded as shown.
        ShadowDialog.reset()
    }

    @Test
    fun aLongPressedBookShowsItsInfoWhoseDetailButtonOpensTheBookPage() {
        val fragment = openLibrary { shelve(102) }
        val shelf = fragment.binding!!.shelfList
        assertEquals(listOf("Letters to Harbour Street"), until { texts(shelf, R.id.item_shelf_name, shown = true).takeIf { it.isNotEmpty() } })

        val dialog = bookInfo(fragment, shelf)
        dialog.getBinding().actionBookDetail.performClick()
        // nextStartedActivity gives the intent the detail button sent, with the book id as a
        // string extra.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("com.briveto.app.ui.bookdetail.BookDetailActivity", opened.component!!.className)
        assertEquals("102", opened.getStringExtra("book_id"))
        // The info dialog is expected to close itself after it opens the book page.
        until { dialog.isAdded.takeIf { !it } }
        ShadowDialog.reset()
    }

    @Test
    fun aSignInBringsTheCloudShelfDown() {
        var uid = 0
        val fragment = openLibrary { uid = it }
        // Shelved on another device, then this one signs in.
        synchronized(server.state) { server.state.users[uid]!!.shelf[103] = 1L }
        // Only the login broadcast is sent, and no sign-in flow runs; this broadcast is what is
        // expected to start the pull.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("elritix.intent.action.USER_LOGIN"))
        assertEquals(listOf("The Clockmaker's Alibi"), until { texts(fragment.binding!!.shelfList, R.id.item_shelf_name, shown = true).takeIf { it.isNotEmpty() } })
    }

    @Test
    fun chosenBooksMovedToANewCollectionShowInItsFolder() {
        val fragment = openLibrary { shelve(101) }
        val shelf = fragment.binding!!.shelfList
        until { texts(shelf, R.id.item_shelf_name, shown = true).takeIf { it.isNotEmpty() } }

        // Edit, choose the book, move it to a new collection.
        fragment.binding!!.toolbar.menu.performIdentifierAction(R.id.bookshelf_manager_edit, 0)
        until { shelf.getChildAt(0) }
        tap(shelf.getChildAt(0))
        until { fragment.selectAdapter.selectedIds.takeIf { it.isNotEmpty() } }
        fragment.binding!!.shelfMove.performClick()
        val dialog = until { fragment.childFragmentManager.findFragmentByTag("MoveFolderDialog") as app.folder.MoveToFolderDialog? }!!
        until { dialog.view }
        dialog.mBinding.dialogMoveToFolderAdd.performClick()
        // The added collection takes the default name, and the book has left the loose shelf.
        assertEquals(listOf("New collection"), until { texts(shelf, R.id.item_shelf_name_folder, shown = true).takeIf { it.isNotEmpty() } })
        assertEquals(emptyList<String>(), texts(shelf, R.id.item_shelf_name, shown = true))

        // The collection opens on its book.
        fragment.binding!!.toolbar.menu.performIdentifierAction(R.id.bookshelf_manager_cancel, 0)
        // selectGroup being hidden means edit mode has ended, so the next tap opens the tile
        // instead of selecting it.
        until { fragment.binding!!.selectGroup.visibility.takeIf { it == View.GONE } }
        // A second tap that soon after the first would be a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        // The only tile now is the new collection, and tapping it opens folderRv on its book.
        tap(shelf.getChildAt(0))
        assertEquals(listOf("The Glass Forest"), until { texts(fragment.binding!!.folderRv, R.id.item_shelf_name, shown = true).takeIf { it.isNotEmpty() } })
        ShadowDialog.reset()
    }

    @Test
    fun theToolbarsSearchButtonOpensTheSearch() {
        val fragment = openLibrary()
        val toolbar = fragment.binding!!.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.single { it.contentDescription == app.getString(R.string.library_search) }.performClick()
        assertEquals("com.briveto.app.ui.search.SearchActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun anEmptyShelfsFindBooksOpensTheStore() {
        val fragment = openLibrary()
        val nav = activity.findViewById<LottieBottomNav>(R.id.navigation)
        // The empty view only shows while the shelf is empty. Its action is awaited until it is on
        // screen.
        val findBooks = until { fragment.selectAdapter.emptyView?.findViewById<View>(R.id.state_empty_action)?.takeIf { it.isShown } }!!
        // The library's index before the action is clicked; afterwards it is expected to be 1, the
        // store.
        assertEquals(0, nav.selectedIndex)
        assertEquals(StatusLayout.State.CONTENT, fragment.binding!!.statusLayout.state)
        findBooks.performClick()
        assertEquals(1, until { nav.selectedIndex.takeIf { it == 1 } })
    }

    @Test
    fun theMoreMenusDownloadsOpensTheDownloadsManager() {
        val fragment = openLibrary()
        fragment.binding!!.toolbar.menu.performIdentifierAction(R.id.bookshelf_manager_more, 0)
        // actionHandler keeps the popup, so the test can read whether it is showing and reach its
        // views.
        val popup = fragment.actionHandler.popupWindow
        assertEquals(true, popup.isShowing)
        popup.contentView.findViewById<View>(R.id.lib_download_list).performClick()
        assertEquals("com.briveto.app.ui.download.manage.ChapterDownloadManageActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        // Choosing an entry is expected to dismiss the popup.
        assertEquals(false, popup.isShowing)
    }

    @Test
    fun theMoreMenuRemovesTheUpdateMarks() {
        val fragment = openLibrary { shelve(101) }
        // The shelf's pull found a new chapter of the book.
        io { AppGlobals.store.database.run { runInTransaction { openHelper.writableDatabase.execSQL("update book_shelf set bookUpdateState=1 where bookId=?", arrayOf<Any>(101)) } } }
        // Each call reads, through io, the ids of this user's books that are still marked in the
        // database.
        val marked = { io { AppGlobals.store.database.bookShelfDao().getBooks(AppGlobals.store.userId()).filter { it.bookUpdateState }.map { it.bookId } } }
        assertEquals(listOf(101), until { fragment.selectAdapter.data.filter { it.bookShelf.bookUpdateState }.map { it.bookShelf.bookId }.takeIf { it.isNotEmpty() } })
        assertEquals(listOf(101), marked())

        fragment.binding!!.toolbar.menu.performIdentifierAction(R.id.bookshelf_manager_more, 0)
        val remove = fragment.actionHandler.popupWindow.contentView.findViewById<View>(R.id.lib_remove)
        // Checked visible first; performClick would still fire on a hidden view, so this shows the
        // entry is really offered.
        assertEquals(View.VISIBLE, remove.visibility)
        remove.performClick()
        val notice = until { fragment.childFragmentManager.fragments.filterIsInstance<app.dialog.NoticeDialog>().firstOrNull()?.view }!!
        // In this notice the negative button is the one that goes ahead with removal, as the
        // cleared marks below show.
        notice.findViewById<View>(R.id.negative).performClick()
        assertEquals(emptyList<Int>(), until { marked().takeIf { it.isEmpty() } })
        // The success toast is awaited, since it appears after the database update.
        assertEquals(app.getString(R.string.library_remove_mark_success), until { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() })
        ShadowDialog.reset()
    }

    @Test
    fun theInfoDialogsDeleteAsksThenTakesTheBookOffTheShelf() {
        val fragment = openLibrary { shelve(101) }
        val shelf = fragment.binding!!.shelfList
        until { texts(shelf, R.id.item_shelf_name, shown = true).takeIf { it.isNotEmpty() } }
        bookInfo(fragment, shelf).getBinding().actionBookDelete.performClick()
        // Delete from the info dialog goes through the same sharedPool confirmation as the edit
        // bar's delete.
        until { fragment.sharedPool.binding }!!.confirmButton.performClick()
        assertEquals(emptyList<String>(), until { texts(shelf, R.id.item_shelf_name, shown = true).takeIf { it.isEmpty() } })
        ShadowDialog.reset()
    }

    @Test
    fun aBookMovedOutOfItsCollectionReturnsToTheShelf() {
        val fragment = openWithCollection()
        val shelf = fragment.binding!!.shelfList
        // After openWithCollection the only tile is Fantasy, and tapping it opens the folder list.
        tap(shelf.getChildAt(0))
        val folder = fragment.binding!!.folderRv
        until { texts(folder, R.id.item_shelf_name, shown = true).takeIf { it.isNotEmpty() } }

        // The long press here is on folderRv, so the info dialog acts on the book inside the
        // collection.
        bookInfo(fragment, folder).getBinding().actionBookMoveOut.performClick()
        assertEquals(listOf("The Glass Forest"), until { texts(shelf, R.id.item_shelf_name, shown = true).takeIf { it.isNotEmpty() } })
        // The emptied collection leaves the shelf.
        assertEquals(emptyList<String>(), until { texts(shelf, R.id.item_shelf_name_folder, shown = true).takeIf { it.isEmpty() } })
        ShadowDialog.reset()
    }

    @Test
    fun twoNewCollectionsEachShowAndListTheirOwnBook() {
        val fragment = openLibrary { shelve(101); shelve(102) }
        val shelf = fragment.binding!!.shelfList
        // Waits for both books before moving, so each move finds its book on a loaded shelf.
        until { texts(shelf, R.id.item_shelf_name, shown = true).takeIf { it.size == 2 } }
        fragment.viewModel.moveBooksToFolder("Forest", setOf(101), true)
        until { texts(shelf, R.id.item_shelf_name_folder, shown = true).takeIf { it.size == 1 } }
        fragment.viewModel.moveBooksToFolder("Harbour", setOf(102), true)
        until { texts(shelf, R.id.item_shelf_name_folder, shown = true).takeIf { it.size == 2 } }
        val books = mapOf("Forest" to "The Glass Forest", "Harbour" to "Letters to Harbour Street")
        // The tile order is not assumed: each tile's own name picks the book expected inside it.
        for (i in 0..1) {
            val tile = shelf.getChildAt(i)
            // One book, one cover on the collection's tile.
            assertEquals(View.INVISIBLE, tile.findViewById<View>(R.id.item_shelf_folder_cover2).visibility)
            // Gives 400 ms of looper time between this tap and the shade click from the loop's
            // previous pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
            tap(tile)
            val name = tile.findViewById<TextView>(R.id.item_shelf_name_folder).text.toString()
            assertEquals(listOf(books[name]), until { texts(fragment.binding!!.folderRv, R.id.item_shelf_name, shown = true).takeIf { it.isNotEmpty() } })
            // Clicking the shade closes the open collection. GONE is awaited before the next tile
            // is tapped.
            fragment.binding!!.bgFolderView.performClick()
            until { fragment.binding!!.bgFolderView.visibility.takeIf { it == View.GONE } }
        }
    }

    @Test
    fun theEditBarMovesABookChosenInAnOpenCollection() {
        val fragment = openWithCollection()
        val shelf = fragment.binding!!.shelfList
        fragment.binding!!.toolbar.menu.performIdentifierAction(R.id.bookshelf_manager_edit, 0)
        // Lets edit mode settle before the collection tile is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        tap(shelf.getChildAt(0))
        val folder = fragment.binding!!.folderRv
        // Inside the open collection in edit mode, the tap checks the book in folderBookAdapter.
        tap(until { folder.getChildAt(0) }!!)
        until { fragment.folderBookAdapter.checkedIds.takeIf { it.isNotEmpty() } }
        // A finger on the bar's Move, over the open collection's dimmed shade.
        val move = fragment.binding!!.shelfMove
        val at = IntArray(2).also { move.getLocationInWindow(it) }
        // tapAt on the root view sends the touch through the whole window, shade included. The
        // dialog opening shows that the tap reached Move.
        tapAt(move.rootView, at[0] + move.width / 2f, at[1] + move.height / 2f)
        until { fragment.childFragmentManager.findFragmentByTag("MoveFolderDialog") }
        // The collection stays open behind the move dialog.
        assertEquals(View.VISIBLE, fragment.binding!!.bgFolderView.visibility)
        ShadowDialog.reset()
    }

    @Test
    fun theInfoDialogsMoveToACollectionPutsTheBookInTheNewCollection() {
        val fragment = openLibrary { shelve(101); shelve(102) }
        val shelf = fragment.binding!!.shelfList
        until { texts(shelf, R.id.item_shelf_name, shown = true).takeIf { it.size == 2 } }
        // Reads the first book before the long press, as the one the info dialog will move.
        val book = fragment.selectAdapter.data[0].bookShelf
        bookInfo(fragment, shelf).getBinding().actionBookMoveTo.performClick()
        val dialog = until { fragment.childFragmentManager.findFragmentByTag("MoveFolderDialog") as app.folder.MoveToFolderDialog? }!!
        until { dialog.view }
        dialog.mBinding.dialogMoveToFolderAdd.performClick()
        assertEquals(listOf("New collection"), until { texts(shelf, R.id.item_shelf_name_folder, shown = true).takeIf { it.isNotEmpty() } })
        // Only that book went into it; the other stays on the shelf.
        assertEquals(1, texts(shelf, R.id.item_shelf_name, shown = true).size)
        // The new collection's tile is first on the shelf; tapping it shows that only the moved
        // book is inside.
        tap(shelf.getChildAt(0))
        assertEquals(listOf(book.bookName), until { texts(fragment.binding!!.folderRv, R.id.item_shelf_name, shown = true).takeIf { it.isNotEmpty() } })
        ShadowDialog.reset()
    }

    @Test
    fun theShelfsBannerShowsTheServersOperationAndItsTapOpensItsLink() {
        val fragment = openLibrary { shelve(101) }
        until { fragment.binding!!.libraryRecommendBannerCard.takeIf { it.isShown } }
        // Searches depth-first for the first ImageView with a click listener, taken as a banner
        // page. It gives null until the banner's pages are bound.
        fun page(v: View): View? = if (v is android.widget.ImageView && v.hasOnClickListeners()) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { page(g.getChildAt(it)) } }
        until { page(fragment.binding!!.recommendBannerView) }!!.performClick()
        // The operation's link goes through DeepLinkRouter to the app's navigator.
        val opened = shadowOf(activity).nextStartedActivity
        // The tapped link is expected to arrive as a navigation intent for book 104's page, with
        // library as its source_page.
        assertEquals("elritix.intent.action.NAVIGATION", opened.action)
        assertEquals("/novel/detail/104", opened.data!!.path)
        assertEquals("library", opened.data!!.getQueryParameter("source_page"))
    }

    @Test
    fun aShelfTapAndTheInfoDialogsReadNowOpenTheReaderOnTheBook() {
        val fragment = openLibrary { shelve(102) }
        val shelf = fragment.binding!!.shelfList
        until { texts(shelf, R.id.item_shelf_name, shown = true).takeIf { it.isNotEmpty() } }
        tap(shelf.getChildAt(0))
        // nextStartedActivity removes the intent it returns, so the later read sees only the one
        // sent by Read now.
        val reader = until { shadowOf(activity).nextStartedActivity }!!
        assertEquals("com.briveto.app.ui.reader.ReaderActivity", reader.component!!.className)
        assertEquals("102", reader.getStringExtra("book_id"))

        // Keeps the long press that follows from landing right after the earlier tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        bookInfo(fragment, shelf).getBinding().readNow.performClick()
        val again = until { shadowOf(activity).nextStartedActivity }!!
        assertEquals("com.briveto.app.ui.reader.ReaderActivity", again.component!!.className)
        assertEquals("102", again.getStringExtra("book_id"))
        // The source_page extra is checked only on the Read now path.
        assertEquals("library", again.getStringExtra("source_page"))
        ShadowDialog.reset()
    }

    @Test
    fun anAccountReaderSeesTheGradeBooksNotOnTheShelfFirstAndATapReadsOne() {
        val fragment = openLibrary { _ ->
            AppGlobals.store.database.userDao().run { insert(getLoginUser()!!.copy(userIdentity = 2)) }
            shelve(101)
        }
        val shelf = fragment.binding!!.shelfList
        // The server's grade books are 101-103: 101 is on the shelf, so only 102 and 103 come in front of it.
        assertEquals(listOf("Letters to Harbour Street", "The Clockmaker's Alibi", "The Glass Forest"),
            until { texts(shelf, R.id.item_shelf_name, shown = true).takeIf { it.size == 3 } })
        // The first row is now the recommendation for 102, and tapping it opens the reader like a
        // shelved book.
        tap(shelf.getChildAt(0))
        val reader = until { shadowOf(activity).nextStartedActivity }!!
        assertEquals("com.briveto.app.ui.reader.ReaderActivity", reader.component!!.className)
        assertEquals("102", reader.getStringExtra("book_id"))
    }

    @Test
    fun aRecommendationsUnlikePopupTakesItOffTheShelfAndTheServerRecommendsItNoMore() {
        var uid = 0
        // The uid is ignored; each call rewrites the current login user with userIdentity 2.
        val account = { _: Int ->
            AppGlobals.store.database.userDao().run { insert(getLoginUser()!!.copy(userIdentity = 2)) }
        }
        val fragment = openLibrary { uid = it; account(it); shelve(101) }
        val shelf = fragment.binding!!.shelfList
        until { texts(shelf, R.id.item_shelf_name, shown = true).takeIf { it.size == 3 } }
        // The first recommendation's action icon opens the popup beside it; its "Not interested" unlikes the book.
        val action = shelf.getChildAt(0).findViewById<View>(R.id.iv_recommend_action)
        val at = IntArray(2).also { action.getLocationInWindow(it) }
        // The adapter's child clicks compare the raw, on-screen place: this tap comes through the window.
        tapAt(action.rootView, at[0] + action.width / 2f, at[1] + action.height / 2f)
        // The popup is looked up from the activity because it is not inside the list.
        val unlike = until { activity.findViewById<TextView>(R.id.unlike) }!!
        assertEquals("Not interested", unlike.text.toString())
        unlike.performClick()
        assertEquals(listOf("The Clockmaker's Alibi", "The Glass Forest"),
            until { texts(shelf, R.id.item_shelf_name, shown = true).takeIf { it.size == 2 } })
        // The popup has closed after the choice.
        assertEquals(null, activity.findViewById<View>(R.id.unlike))
        // Waits for the server state to record the dislike of 102 for this user.
        assertEquals(setOf(102), until { synchronized(server.state) { server.state.users[uid]!!.gradeDisliked.toSet() }.takeIf { it.isNotEmpty() } })

        // The next start's recommendations leave it out.
        val again = openLibrary { account(it) }
        assertEquals(listOf("The Clockmaker's Alibi", "The Glass Forest"),
            until { texts(again.binding!!.shelfList, R.id.item_shelf_name, shown = true).takeIf { it.size == 2 } })
    }

    @Test
    fun aBookDraggedInEditModeKeepsItsNewPlace() {
        // The drag guide has been seen.
        val fragment = openLibrary { shelve(101); shelve(102); AppGlobals.store.preferences.putBoolean("show_library_drag_guide", true) }
        val shelf = fragment.binding!!.shelfList
        until { texts(shelf, R.id.item_shelf_name, shown = true).takeIf { it.size == 2 } }
        fragment.binding!!.sortSelf.performClick()
        // Waits until own order is selected and both books show, and records that order for the
        // drag to reverse.
        val before = until { texts(shelf, R.id.item_shelf_name, shown = true).takeIf { fragment.binding!!.sortSelf.isSelected && it.size == 2 } }!!
        fragment.binding!!.toolbar.menu.performIdentifierAction(R.id.bookshelf_manager_edit, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // A long press on the first book, then the finger moves past the middle of the second and lets go.
        val (from, to) = shelf.getChildAt(0) to shelf.getChildAt(1)
        val (x0, y0) = from.left + from.width / 2f to from.top + from.height / 2f
        // Ends at 0.75 of the second row's width; for a row at left 300 and width 200, x1 is 450.
        val (x1, y1) = to.left + to.width * 0.75f to to.top + to.height / 2f
        val down = SystemClock.uptimeMillis()
        shelf.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Ten moves, each followed by 20 ms of looper time, give the drag a path of steps instead
        // of one jump.
        for (step in 1..10) {
            shelf.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * step / 10, y0 + (y1 - y0) * step / 10, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        shelf.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // With two books, a swap gives the reverse of the order before the drag.
        assertEquals(before.reversed(), texts(shelf, R.id.item_shelf_name, shown = true))

        // The next start's shelf, in its own order, keeps the order left.
        fragment.binding!!.toolbar.menu.performIdentifierAction(R.id.bookshelf_manager_cancel, 0)
        // A new main screen reads the saved order from the store, not from the last fragment.
        val again = openLibrary()
        again.binding!!.sortSelf.performClick()
        assertEquals(before.reversed(), until { texts(again.binding!!.shelfList, R.id.item_shelf_name, shown = true).takeIf { again.binding!!.sortSelf.isSelected && it.size == 2 } })
    }

    @Test
    fun theSortBarOrdersTheShelfAndRemembersTheChoice() {
        val fragment = openLibrary { shelve(101); shelve(102) }
        val shelf = fragment.binding!!.shelfList
        until { texts(shelf, R.id.item_shelf_name, shown = true).takeIf { it.size == 2 } }
        fragment.binding!!.sortUpdate.performClick()
        until { fragment.binding!!.sortUpdate.isSelected.takeIf { it } }
        assertEquals(listOf(false, true, false), fragment.binding!!.run { listOf(sortRead, sortUpdate, sortSelf).map { it.isSelected } })
        // Clicking sortUpdate is expected to save 2 under library_book_sort. The default -2 would
        // show that nothing was saved.
        assertEquals(2, AppGlobals.store.preferences.getInt("library_book_sort", -2))
        val updates = fragment.selectAdapter.data.map { it.bookShelf.bookUpdate }
        // The shown data is ordered by bookUpdate from the largest down.
        assertEquals(updates.sortedDescending(), updates)
    }

    @Test
    fun theDragGuideShowsOnTheFirstEditOnlyAndATapDismissesIt() {
        // Not yet shown, as on a first start (an earlier test's edit here may have shown it).
        val fragment = openLibrary { shelve(101); AppGlobals.store.preferences.putBoolean("show_library_drag_guide", false) }
        val shelf = fragment.binding!!.shelfList
        until { texts(shelf, R.id.item_shelf_name, shown = true).takeIf { it.isNotEmpty() } }
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // Gives the guide's mask container among the content view's children, or null when no
        // guide is showing.
        val mask = { (0 until content.childCount).map { content.getChildAt(it) }.firstOrNull { it is group.deny.highlight.HighlightGuide.MaskContainer } as ViewGroup? }

        // Drag needs the shelf in its own order; the first edit then shows the guide over the first book, with its text.
        fragment.binding!!.sortSelf.performClick()
        until { fragment.binding!!.sortSelf.isSelected.takeIf { it } }
        fragment.binding!!.toolbar.menu.performIdentifierAction(R.id.bookshelf_manager_edit, 0)
        val guide = until { mask() }!!
        assertEquals(app.getString(R.string.library_guide_drag), (guide.getChildAt(0) as TextView).text.toString())
        guide.performClick()
        // Unit gives until a non-null result once the mask has gone.
        until { if (mask() == null) Unit else null }
        // Dismissing the guide stores it as seen, which is what stops it from showing on a later
        // edit.
        assertEquals(true, AppGlobals.store.preferences.getBoolean("show_library_drag_guide", false))

        // Out of edit mode and back in: no guide again.
        fragment.binding!!.toolbar.menu.performIdentifierAction(R.id.bookshelf_manager_cancel, 0)
        fragment.binding!!.toolbar.menu.performIdentifierAction(R.id.bookshelf_manager_edit, 0)
        // A second of looper time, so a guide that was going to show would be there by the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(null, mask())
    }

    @Test
    fun theSortGuideShowsOnTheBannersLaterLoadAndItsTapBringsTheLongClickGuide() {
        // Does not use openLibrary, because the slow request has to be opened after setup and
        // before the tab loads.
        activity = mainScreen().get()
        val uid = until { AppGlobals.store.userInfo }!!.id
        // Neither guide shown yet; no operations cached from an earlier start.
        io { shelve(101); AppGlobals.store.preferences.run {
            putBoolean("show_library_filter_guide", false); putBoolean("show_library_long_click_guide", false)
            // Empties the cached operations entry under the key built from the language and the
            // balance, so the first load has nothing to show.
            putString(language() + ":" + AppGlobals.store.getBalance() + "-18:act_operation", "") }; 0 }
        // Waits for the shelving upload, then for the pull, so neither request is held up behind
        // the slow one.
        until { server.state.users[uid]!!.shelf.keys.takeIf { 101 in it } }
        until { AppGlobals.workManager.getWorkInfosForUniqueWork("BookshelfPullWorker").get().takeIf { w -> w.all { it.state.isFinished } } }
        // A slow network: the stand-in server answers one request at a time, and one whose body is still on its way holds the rest.
        val slow = java.net.Socket("127.0.0.1", server.port)
        // Declares one byte of body and sends none, so the server, answering one request at a
        // time, holds the later requests until that byte arrives.
        slow.getOutputStream().write("POST /v1/slow HTTP/1.1\r\nHost: 127.0.0.1\r\nContent-Length: 1\r\n\r\n".toByteArray())
        val fragment = openTab<LibraryFragment>(activity, 0)
        // The first load answers from the (empty) cache while the refresh is on its way.
        until { fragment.recommendBanner }
        assertEquals(false, fragment.binding!!.libraryRecommendBannerCard.isShown)
        // Sending the missing byte lets the held request finish, and the queued refresh goes
        // through.
        slow.getOutputStream().write("x".toByteArray())
        slow.close()

        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val mask = { (0 until content.childCount).map { content.getChildAt(it) }.firstOrNull { it is group.deny.highlight.HighlightGuide.MaskContainer } as ViewGroup? }
        // Collects the text of every TextView under v, depth-first.
        fun words(v: View): List<String> = if (v is TextView) listOf(v.text.toString())
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { words(g.getChildAt(it)) } } ?: emptyList()
        // The server's answer is saved and loads again: the banner, and the sort guide over the sort bar.
        val sort = until { mask()?.takeIf { app.getString(R.string.library_guide_sort) in words(it) } }!!
        assertEquals(true, fragment.binding!!.libraryRecommendBannerCard.isShown)
        sort.performClick()
        val longClick = until { mask()?.takeIf { app.getString(R.string.library_guide_long_click) in words(it) } }!!
        // Tapping the sort guide stores it as seen and brings up the long-click guide.
        assertEquals(true, AppGlobals.store.preferences.getBoolean("show_library_filter_guide", false))
        longClick.performClick()
        until { if (mask() == null) Unit else null }
        assertEquals(true, AppGlobals.store.preferences.getBoolean("show_library_long_click_guide", false))
    }
}
