package stub.server

import com.squareup.moshi.Moshi
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** The stand-in server's rules, over plain HTTP on a loopback port. */
class StubServerTest {

    private val server = StubServer.fromSeed().start()
    private val json = Moshi.Builder().build().adapter(Any::class.java)

    @After
    fun stop() {
        server.stop()
    }

    private fun call(path: String, token: String? = null, form: String? = null): Pair<Int, Map<*, *>> {
        val c = URL("http://127.0.0.1:${server.port}/$path").openConnection() as HttpURLConnection
        token?.let { c.setRequestProperty("Authorization", it) }
        if (form != null) {
            c.doOutput = true
            c.outputStream.use { it.write(form.toByteArray()) }
        }
        val stream = if (c.responseCode < 300) c.inputStream else c.errorStream
        return c.responseCode to json.fromJson(stream.use { it.readBytes().decodeToString() }) as Map<*, *>
    }

    private fun register() = call("v1/user.auto_register", form = "device_id=d1").second["token"] as String

    @Test
    fun aGuestRegistersAndItsTokenAuthorisesLaterCalls() {
        val (status, error) = call("v1/user.info")
        assertEquals(401, status)
        assertEquals(5002.0, error["code"])

        val (ok, user) = call("v1/user.info", register())
        assertEquals(200, ok)
        assertEquals(30.0, user["user_premium"])
    }

    @Test
    fun aChapterBoughtWithCoinsLowersTheBalanceAndIsThenReadable() {
        val token = register()
        // 101003 costs 10 and is not bought yet
        assertEquals(9008.0, call("v1/chapter2/101/101003?auto_subscribe=0", token).second["code"])

        val (status, bought) = call("v1/chapter2/101/101003?auto_subscribe=1", token)
        assertEquals(200, status)
        assertEquals(10.0, bought["subscribe_price"])
        assertEquals(20.0, call("v1/user.surplus", token).second["premium"])

        val again = call("v1/chapter2/101/101003?auto_subscribe=0", token).second
        assertEquals(0.0, again["subscribe_price"])
        assertEquals(20.0, call("v1/user.surplus", token).second["premium"])
    }

    @Test
    fun notEnoughCoinsIs9006AndTakesNothing() {
        val token = register()
        call("v1/chapter2/101/101003?auto_subscribe=1", token)
        call("v1/chapter2/101/101004?auto_subscribe=1", token) // 30 - 10 - 10 = 10 left

        val (status, error) = call("v1/chapter/103/103002?auto_subscribe=1", token) // costs 12
        assertEquals(402, status)
        assertEquals(9006.0, error["code"])
        assertEquals(10.0, call("v1/user.surplus", token).second["premium"])
        assertEquals(9008.0, call("v1/chapter/103/103002?auto_subscribe=0", token).second["code"])
    }

    @Test
    fun aStoreReceiptIsRefusedAndTheOrderStaysUnpaid() {
        val token = register()
        val order = call("v1/order.create", token, "product_id=coins_100&channel_code=google").second
        assertEquals(0.0, order["status"])

        val (status, _) = call("v1/charge.google", token, "order_id=${order["id"]}&purchase_token=t")
        assertEquals(402, status)
        assertEquals(0.0, call("v1/user.surplus", token).second["coin"])
    }
}
