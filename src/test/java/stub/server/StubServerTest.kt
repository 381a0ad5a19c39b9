package stub.server

import app.api2.ApiService
import com.elritix.data.network.adapter.CloudBookModelJsonAdapter
import com.elritix.data.network.model.CloudBookDataModelJsonAdapter
import com.elritix.data.network.model.CloudBookModel
import com.elritix.data.network.model.CloudBookShelfModel
import com.squareup.moshi.Moshi
import com.elritix.data.network.model.AuthUuidModel
import com.elritix.data.network.request.CommentPostModel
import com.elritix.data.search.network.model.request.SearchModel
import com.elritix.data.transform.ExceptionTransform
import com.moloco.sdk.internal.publisher.r_2
import comment.api.CommentApi
import app.search.network.SearchApi
import io.reactivex.Single
import lm.ContentCipher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import source.ApiClient

/** The stand-in server driven through the app's own API client (source.ApiClient) on a loopback port. */
class StubServerTest {

    private val server = StubServer.fromSeed().start()
    private val client: ApiClient
    private val api: ApiService

    init {
        r_2.k = "en"; r_2.e = "test"; r_2.i = "1.0"; r_2.j = "device-1"; r_2.l = "UTC"; r_2.m_2 = "none"
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:${server.port}/")
        client = ApiClient()
        api = client.create(ApiService::class.java)
    }

    @After
    fun stop() {
        server.stop()
    }

    /** A guest registers by its device; its token goes on the app's interceptor. */
    private fun login() {
        client.authInterceptor.value.authToken = api.autoRegister(AuthUuidModel("device-1", 0L, "")).blockingGet().user.token
    }

    private fun errorCode(call: Single<*>) = ExceptionTransform.resolveError(call.test().await().errors()[0]).code

    private fun chapter(bookId: Int, chapterId: Int, autoSubscribe: Int) =
        api.getChapterDetailNew(bookId, chapterId, autoSubscribe, 0, "")

    @Test
    fun theTokenAuthorisesCalls() {
        assertEquals(5002, errorCode(api.getBalance()))
        login()
        assertEquals(30, api.getBalance().blockingGet().premium)
    }

    @Test
    fun aChapterBoughtWithCoinsLowersTheBalanceAndIsThenReadable() {
        login()
        assertEquals(9008, errorCode(chapter(101, 101003, 0)))

        val bought = chapter(101, 101003, 1).blockingGet()
        assertEquals(10, bought.realUnlockPrice)
        assertTrue(String(ContentCipher.decrypt(101, 101003, bought.chapter.content)).startsWith("A woman in a coat of leaves"))
        assertEquals(20, api.getBalance().blockingGet().premium)

        assertEquals(0, chapter(101, 101003, 0).blockingGet().realUnlockPrice)
        assertEquals(6003, errorCode(chapter(101, 101009, 1)))
    }

    @Test
    fun notEnoughCoinsIs9006AndTakesNothing() {
        login()
        chapter(101, 101003, 1).blockingGet()
        chapter(101, 101004, 1).blockingGet() // 30 - 10 - 10 = 10 left; 103002 costs 12

        assertEquals(9006, errorCode(chapter(103, 103002, 1)))
        assertEquals(10, api.getBalance().blockingGet().premium)
        assertEquals(9008, errorCode(chapter(103, 103002, 0)))
    }

    @Test
    fun shelfSearchCommentsAndCheckInKeepTheirState() {
        login()
        api.saveBookshelf(103, 1, 0, 0f, 0f, "").blockingGet()
        val moshi = Moshi.Builder().add(CloudBookModel::class.java, CloudBookModelJsonAdapter(Moshi.Builder().build())).build()
        val shelf = CloudBookDataModelJsonAdapter(moshi).fromJson(api.pullBookshelf(2, null).blockingGet().string())!!
        assertEquals("The Clockmaker's Alibi", (shelf.books.single() as CloudBookShelfModel).bookName)

        val found = client.create(SearchApi::class.java).searchBooks(SearchModel(keyword = "holt")).blockingGet()
        assertEquals(2, found.total)

        val comments = client.create(CommentApi::class.java)
        assertEquals("1", comments.postComment(CommentPostModel(101, "Lovely", 1, 0)).blockingGet().comment?.id)
        assertEquals("Lovely", comments.getCommentPageWithOrder(101, null, 1, 0, 10, null, 0).blockingGet().data[0].commentContent)

        assertEquals(5, api.signIn(1).blockingGet().premium)
        assertEquals("signed", api.getSignList().blockingGet().welfareList[0].status)
        assertEquals(35, api.getBalance().blockingGet().premium)
    }

    @Test
    fun storeRowsBannersAndGenreGroupsReadIntoTheirModels() {
        val rows = api.getStoreRecommend2(1, 0).blockingGet()
        assertEquals("Editor's picks", rows[0].name)
        assertEquals(listOf(101, 103), rows[0].content.map { it.id })
        assertEquals("lmxsapp://navigator/novel/detail/104", api.getBanners(1, 0).blockingGet()[1].url)
        val groups = api.getNewGenreList(1).blockingGet().list
        assertEquals(listOf("Romance", "Mystery"), groups.first { it.title == "Drama" }.items.map { it.groupName })
    }

    @Test
    fun aStoreReceiptIsRefusedAndNothingIsPaid() {
        login()
        assertEquals(9010, errorCode(api.verifyGoogleCharge(mapOf("purchase_token" to "t", "product_id" to "coins_100"))))
        assertEquals(0, api.getBalance().blockingGet().coin)
    }
}
