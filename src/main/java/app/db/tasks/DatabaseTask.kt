package app.db.tasks

import androidx.lifecycle.ViewModel
/* waits on the kinds below
import app.framework.common.ui.reader_group.ReaderViewModel
*/
/* waits on the kinds below
import com.briveto.app.ui.library.LibraryViewModel
*/
/* waits on the kinds below
import com.elritix.data.database.AppDatabase
*/
/* waits on ShelfOrderUpdateTask (exists nowhere) and the kinds below
import app.database.task.ShelfOrderUpdateTask
*/
import app.model.Book
import app.model.Download
import app.functional.ThrowingRunnable
/* waits on the kinds below
import app.adapter.DatabaseHolder
*/

class DatabaseTask(val viewModel : ViewModel, val payload : Any?, val position : Int, val otherIndex : Int, val mode : Int) : ThrowingRunnable {
    override fun run() {
        when (mode) {
            // Modes 0 and 1 build identical Download records and differ only in the repository.
            // position and otherIndex are stored as rms and images.
            0 -> (viewModel as DownloadViewModel).bookRepo.saveDownload(
				Download(
					userId = 0,
					bookId = viewModel.bookId,
					bookName = (payload as Book).name,
					subClassName = payload.subclassName,
					cover = payload.cover,
					downloadState = 1,
					downloadedChapterNum = 0,
					updateTime = System.currentTimeMillis(),
					downloadingChapterNum = position,
					chapterId = otherIndex
				)
			)

            /* waits on ReaderViewModel.readerRepository, LibraryViewModel.sectionTags, ShelfOrderUpdateTask and another form of the shelf's book entity (kinds 1 and else: these exist nowhere; no caller in the build)
            1 -> (viewModel as ReaderViewModel).readerRepository.saveDownload(
                Download(
                    id = 0,
                    bookId = viewModel.bookId,
                    bookName = (payload as Book).name,
                    sortName = payload.subclassName,
                    url = payload.cover,
                    bookStatus = 1,
                    size = 0,
                    date = System.currentTimeMillis(),
                    rms = position,
                    images = otherIndex
                )
            )

            else ->  with(viewModel as LibraryViewModel) {
                val tag = payload as String

                // A tag found in sectionTags must also be a key of sectionBooks, or !! throws. Any
                // other tag uses selectedFolders.
                val data = if (sectionTags.contains(tag)) sectionBooks[tag]!! else selectedFolders
                val shelf = data[position].bookShelf
                val shelfList = data.map { it.bookShelf }
                // Calculate the new order value based on the target position
                val order = if (shelfList.isEmpty()) {
                    0F
                } else {
                    val top = shelfList[position]
                    val cur = shelfList[otherIndex]
                    // When cur.top is 1, no midpoint is computed and top's order is reused.
                    if (cur.top != 1) {
                        var newOrder = top.order
                        // The new order is the midpoint between cur and its neighbour on the side
                        // it moves toward. For example, with orders [6, 4, 2] and cur at index 1,
                        // if top.order is greater the next neighbour gives (2+4)/2 = 3. If
                        // top.order is smaller the previous neighbour gives (6+4)/2 = 5.
                        val switchOrder = top.order > cur.order
                        for ((index, bookShelf) in shelfList.withIndex()) {
                            // tId plus folderName identify cur's slot. If nothing matches,
                            // newOrder stays top.order.
                            if (bookShelf.tId == cur.tId && bookShelf.folderName == cur.folderName) {
                                newOrder = if (switchOrder) {
                                    if (index == shelfList.size - 1) {
                                        // At the end of the list there is no next neighbour, so
                                        // the last order is halved.
                                        shelfList[shelfList.size - 1].order / 2
                                    } else {
                                        (shelfList[index + 1].order + bookShelf.order) / 2
                                    }
                                } else {
                                    if (index == 0) {
                                        // At the front of the list there is no previous neighbour,
                                        // so the order goes one above cur.
                                        cur.order + 1
                                    } else {
                                        (shelfList[index - 1].order + bookShelf.order) / 2
                                    }
                                }
                                break
                            }
                        }
                        newOrder
                    } else top.order
                }

                val tid = shelf.tId
                val folderName = shelf.folderName
                // isBook is true only for a positive bookId.
                val isBook = shelf.bookId > 0
                val core = appData.core
                val localSource = core.localSource
                val userId = core.userId()
                // Store the new order of this shelf entry inside a database transaction
                ((localSource.holder as DatabaseHolder).database as AppDatabase).runInTransaction(
                    ShelfOrderUpdateTask(isBook, localSource, order, tid, userId, folderName)
                )
            }
            */
            else -> throw IllegalStateException("DatabaseTask mode $mode waits on ReaderViewModel, ShelfOrderUpdateTask")
        }
    }
}
