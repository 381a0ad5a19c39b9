/*
 * Runs ApiClient against a local MockWebServer. Before each test the server's address is set as
 * the base URL property, and each test builds its ApiClient after that. Each test queues one
 * response, makes one call through ApiService, then reads the recorded request to check its line,
 * headers and body. The error test also watches ExceptionTransform.loginExpired.
 */
package app.network2

import app.api2.ApiService
import com.elritix.data.network.request.AuthMobileModel
import com.elritix.data.transform.ExceptionTransform
import com.moloco.sdk.internal.publisher.r_2
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import source.ApiClient

/** The one API client (ApiClient, ServiceFactory, AuthHeaderInterceptor) against a local server. */
class ApiClientTest {
    private val server = MockWebServer()

    @Before
    fun start() {
        server.start()
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.url("/").toString())
        r_2.k = "en"; r_2.e = "test-agent"; r_2.i = "1.0"; r_2.j = "device-1"; r_2.l = "UTC"; r_2.m_2 = "op"
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun callCarriesHeadersAndParsesModel() {
        server.enqueue(MockResponse().setBody("""{"coin":12,"premium":3,"gold_total":5}"""))
        val client = ApiClient()
        // The token set on the interceptor comes back as the Authorization header asserted below.
        client.authInterceptor.value.authToken = "token-1"

        val balance = client.create(ApiService::class.java).getBalance().blockingGet()

        assertEquals(12, balance.coin)
        // gold_total in the JSON maps to goldTotal.
        assertEquals(5, balance.goldTotal)
        val request = server.takeRequest()
        assertEquals("GET /v1/user.surplus?lang=en HTTP/1.1", request.requestLine)
        assertEquals("token-1", request.getHeader("Authorization"))
        assertEquals("device-1", request.getHeader("Device-Uuid"))
        assertEquals("test-agent", request.getHeader("User-Agent"))
    }

    @Test
    fun postWritesBodyAndReadsNestedModel() {
        server.enqueue(MockResponse().setBody("""{"user":{"user_id":9,"user_nick":"ann","token":"t-9"}}"""))

        val auth = ApiClient().create(ApiService::class.java).loginByMobile(AuthMobileModel("555", "pw")).blockingGet()

        assertEquals("t-9", auth.user.token)
        // The nested user_id field is read as user.id.
        assertEquals(9, auth.user.id)
        val request = server.takeRequest()
        assertEquals("POST /v1/user.login?lang=en HTTP/1.1", request.requestLine)
        assertEquals("""{"mobile":"555","password":"pw"}""", request.body.readUtf8())
    }

    @Test
    fun errorBodyBecomesResolvedErrorAndLoginExpired() {
        // A 401 with a JSON body makes the call fail, and resolveError then reads the code and
        // message from that body.
        server.enqueue(MockResponse().setResponseCode(401).setBody("""{"code":5003,"message":"login expired"}"""))
        val expired = ExceptionTransform.loginExpired.test()

        // runCatching turns the failed blockingGet into the exception it threw.
        val error = runCatching { ApiClient().create(ApiService::class.java).getBalance().blockingGet() }
            .exceptionOrNull()!!
        val resolved = ExceptionTransform.resolveError(error)

        assertEquals(5003, resolved.code)
        assertEquals("login expired", resolved.desc)
        // By this point loginExpired has emitted exactly once.
        expired.assertValueCount(1)
    }
}
