/*
 * Feeds ErrorHandler.resolveError the failures a request can end in and checks the code and text
 * it returns. httpError builds the server error bodies as HTTP 400 responses. The codes -1, -2 and
 * -4 checked here are the ones errorMessage turns into local texts.
 */
package app.core3

import app.state.ComponentResource
import app.state.ErrorState
import com.elritix.data.network.model.MessageModel
import com.elritix.domain.exception.ResolvedErrorException
import com.squareup.moshi.JsonDataException
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

/** How a failed request becomes the code and text that screens show. */
class ErrorHandlerTest {

    private fun httpError(body: String) =
        HttpException(Response.error<Any>(400, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun serverErrorsKeepTheirCodeAndOnlyLoginCodesArePublished() {
        val published = mutableListOf<MessageModel>()
        // The subscription collects whatever errorSubject publishes. It is disposed in finally, so
        // collecting stops even when an assert fails.
        val d = ErrorHandler.errorSubject.subscribe { published.add(it) }
        try {
            val expired = ErrorHandler.resolveError(httpError("""{"code":5003,"message":"login expired"}"""))
            assertEquals(5003 to "login expired", expired.code to expired.desc)
            val other = ErrorHandler.resolveError(httpError("""{"code":6000,"message":"no coins"}"""))
            assertEquals(6000, other.code)
            // Both errors were resolved, but only 5003 reached the subject.
            assertEquals(listOf(5003), published.map { it.code })
        } finally {
            d.dispose()
        }
    }

    @Test
    fun otherFailuresMapToFixedCodes() {
        assertEquals(-2, ErrorHandler.resolveError(httpError("not json")).code)
        assertEquals(-1, ErrorHandler.resolveError(IOException("offline")).code)
        assertEquals(-4, ErrorHandler.resolveError(JsonDataException("bad")).code)
        assertEquals("UNKNOWN ERROR", ErrorHandler.resolveError(IllegalStateException()).desc)
        val resolved = ResolvedErrorException(9006, "no coin")
        // An exception that is already resolved comes back as the same instance, not as a copy.
        assertSame(resolved, ErrorHandler.resolveError(resolved))
        assertEquals(ErrorState(-1, "SERVER CONNECTION FAILED"), ComponentResource.error<Any>(IOException()).state)
    }
}
