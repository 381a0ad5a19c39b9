/*
 * Runs ActionHandler, built from a CoreDataSource, a book id and an int, on server models, and
 * reads back what it wrote to the Room database and to the per-book MMKV chapter stores. Across
 * the tests the int is 0 with subscription models, 1 with chapter models and 2 with a catalogue.
 * The subscription and catalogue steps run inside env.io, and the signed-in user's id is used to
 * read the rows back.
 */
package com.elritix.data

import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailModelJsonAdapter
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.domain.exception.ResolvedErrorException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The data steps ActionHandler runs on server answers: subscriptions, chapter and catalogue saves. */
@RunWith(RobolectricTestRunner::class)
class ActionHandlerTest {
    private val env = ServerStore()
    private val store = env.store
    private val books = CoreDataSource(store, 0)

    @After
    fun stop() = env.close()

    @Test
    fun wholeBookSubscriptionReplacesTheChapterRows() {
        val uid = env.signIn()
        // Two chapter rows, 1 and 2, are saved for book 101 under the signed-in user.
        env.io { ActionHandler(books, 101, 0).invoke(BookSubscriptionModel(chapterIds = intArrayOf(1, 2))) }
        assertEquals(listOf(1, 2), env.io { store.database.subscribeDao().getSubscribes(101, uid) }.map { it.chapterId })
        // A whole-book subscription leaves a single row: chapter 0, flagged entire, in place of
        // rows 1 and 2.
        env.io { ActionHandler(books, 101, 0).invoke(BookSubscriptionModel(wholeSubscrpition = true)) }
        val rows = env.io { store.database.subscribeDao().getSubscribes(101, uid) }
        assertEquals(listOf(0), rows.map { it.chapterId })
        assertTrue(rows[0].entire)
    }

    @Test
    fun aRefusedChapterThrowsAndIsNotSaved() {
        // success = 0 marks the refusal; its code 3001 comes back in the thrown exception.
        val refused = ChapterDetailNewModel(success = 0, code = 3001, desc = "coins", chapter = ChapterDetailModel(101003))
        // invoke throws at once, so runCatching captures the exception instead of failing the
        // test.
        val error = runCatching { ActionHandler(books, 101, 1).invoke(refused) }.exceptionOrNull()
        assertEquals(3001, (error as ResolvedErrorException).code)
        // The refused chapter is not cached under its id.
        assertNull(store.cache.chapterStore(101).decodeString("101003"))
        // A served chapter is kept under its id.
        ActionHandler(books, 101, 1).invoke(store.getChapter("read", 101, 101001, false, false).blockingGet())
        assertTrue(store.cache.chapterStore(101).decodeString("101001") != null)
    }

    @Test
    fun aNewCatalogueDropsChangedChaptersAndRelinksTheRest() {
        val catalog = store.getRemote().getSimpleChapters(104, 0, null).blockingGet()
        val (first, second) = catalog.chapters
        val adapter = ChapterDetailModelJsonAdapter(store.cache.serializer)
        val chapters = store.cache.chapterStore(104)
        // The first chapter is cached with a code one above the catalogue's, the second with the
        // same code, so only the first differs.
        chapters.encode("${first.chapterId}", adapter.toJson(ChapterDetailModel(first.chapterId, chapterCode = first.code + 1)))
        chapters.encode("${second.chapterId}", adapter.toJson(ChapterDetailModel(second.chapterId, chapterCode = second.code)))
        env.io { ActionHandler(books, 104, 2).invoke(catalog) }
        // The changed chapter's cache entry is removed.
        assertNull(chapters.decodeString("${first.chapterId}"))
        val relinked = adapter.fromJson(chapters.decodeString("${second.chapterId}")!!)!!
        // The kept chapter is rewritten with links taken from the new catalogue: previous is the
        // first chapter, next is the third.
        assertEquals(first.chapterId, relinked.prevChapter!!.id)
        assertEquals(catalog.chapters[2].chapterId, relinked.nextChapter!!.id)
        // The catalogue's first chapter is recorded in the library extra row for user 0.
        assertEquals(first.chapterId, env.io { store.database.libraryDao().getBookExtra(0, 104)!! }.firstChapterId)
    }
}
