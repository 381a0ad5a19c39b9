/*
 * Writes a batch of results into the database reached through the wrapper, and chooses one of
 * three paths by type when run. Type 0 takes numeric ids, then inserts or time-stamps a row for
 * each one and records metadata for it. Type 1 takes names and removes each one for the book. Any
 * other type, 2 by default, copies shelf entities under this book with two running counters, moves
 * stored entries absent from the list on with the same counters, then runs two cleanup calls.
 */
package app.database.task

import com.elritix.data.database.AppDatabase

import app.adapter.DatabaseHolder
import app.book.BookLibraryEntity
import app.book.BookShelfEntity
import app.dispatch.SourceWrapper

class ChapterUpdateTask(val holder: SourceWrapper, val bookId: Int, val result: ArrayList<*>) : Runnable {

    /**
     * Stays 2 unless the secondary constructor sets it, so a task built with the primary
     * constructor takes the shelf branch.
     */
    private var type = 2

    constructor(bookId: Int, type: Int, result: ArrayList<*>, holder: SourceWrapper) : this(holder, bookId, result) {


        this.type = type
    }




    override fun run() {



        when (type) {
            0 -> {

                result.forEachIndexed { index, value ->

                    val id = (value as Number).toInt()
                    // earlier entries of the list get a higher order
                    val order = result.size - index

                    // The casts throw ClassCastException unless the source is a DatabaseHolder
                    // whose delegate is an AppDatabase.
                    val session = (holder.source as DatabaseHolder).delegate as AppDatabase

                    val chapter = session.getChapterDao()

                    if (chapter.find(bookId, id) == null) {

                        val item = BookLibraryEntity()

                        item.apply {

                            // Inside apply, this is the new item, so the item's bookId gets the
                            // list's id, not the task's bookId.
                            this.bookId = id
                            isFavorite = true
                            sortOrder = order
                        }

                        session.getChapterDao().insert(item)
                    } else {

                        // The time is in whole seconds, so 12345 ms becomes 12.
                        session.getChapterDao().updateTime(System.currentTimeMillis() / 1000L, id, bookId)
                    }


                    // Runs for every id, whether it was just inserted or only updated.
                    holder.insertMetadata(bookId, id, 0)

                }

            }

            1 -> {

                // The cast is unchecked, so an element that is not a String fails only when the
                // loop reads it.
                for (name in result as ArrayList<String>) {

                    ((holder.source as DatabaseHolder).delegate as AppDatabase).getCommentDao().remove(bookId, name)

                }

            }
            else -> {

                val session = (holder.source as DatabaseHolder).delegate as AppDatabase


                var last = session.getCommentDao().getTopFavorite(bookId)
                var last2 = session.getCommentDao().getMaxTop(bookId)



                (result as Iterable<BookShelfEntity>).forEach {

                    // Both counters rise before use, so with a start of 5 the first entity gets 6
                    // and the second gets 7.
                    last2++
                    last++

                    session.getCommentDao().insert(
                        BookShelfEntity(
                            bookId,
                            it.sectionId,
                            it.bookStatus,
                            it.bookUpdate,
                            it.bookChapters,
                            it.lastChapterId,
                            it.lastChapterTitle,
                            it.isGive,
                            it.bookId,
                            it.bookName,
                            it.subClassName,
                            it.cover,
                            it.badgeText,
                            it.badgeColor,
                            it.tId,
                            holder.findFolderName(bookId),
                            last,
                            last2,
                            it.top,
                            it.createTime,
                            it.bookChecked,
                            it.bookUpdateState,
                            it.totalPv,
                            it.sourceTotalPv
                        )
                    )

                }

                val i = session.getCommentDao().getFavoriteLike()

                if (i.isNotEmpty()) {

                    // stored entries that are not part of the new result
                    val missing = i.filter { saved ->
                        (result as Iterable<BookShelfEntity>).firstOrNull { it.bookId == saved.bookId } == null
                    }

                    // Numbering goes on after the new entries: after two entries starting from 5,
                    // the missing ones get 8, 9 and so on.
                    for (item in missing) {

                        last2++
                        last++

                        session.getCommentDao().increase(last2, last, bookId, item.bookId)

                    }

                }


                // These two calls come after the inserts and the renumbering.
                session.getCommentDao().removeLike(bookId)
                session.getCommentDao().cleanUp()

            }
        }

    }



}
