/*
 * Packs several unrelated roles into one class. The integer a records which constructor built the
 * instance, and the untyped slots b, c and d hold that role's collaborators, which each method
 * casts back to its expected types. One role is a Room tag store for work specs, another is a
 * Compose density and layout scope, and others are Facebook token-login and ad callbacks. It also
 * covers a seeded hash generator factory, a GET request built by k and then h, an OkHttp callback
 * that syncs offline packages and signals a latch in c, and provider-style get. A method called on
 * an instance whose slots hold other types fails with ClassCastException, so each method must only
 * be used with the constructor that fills its slots.
 */
package androidx.work.impl.model

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import androidx.compose.ui.unit.LayoutDirection
import androidx.room.RoomSQLiteQuery
import androidx.work.impl.WorkDatabase_Impl

import com.facebook.FacebookException
import com.facebook.internal.o0_2
import com.facebook.login.GetTokenLoginMethodHandler
import com.facebook.login.LoginClient
import com.google.android.gms.measurement.internal.zznv

import com.elritix.compontent.jsbridge.offline.net.HttpClient
import com.elritix.compontent.jsbridge.offline.util.JsonUtils

import app.ads5.AdEvent
import adevent.AdEventHolderHolder
import app.ads4.AdEventTracker
import app.http.l0_2
import download.PackageDownloadListener
import fileutil.CommonUtils
import offline.packages.OfflinePackageInfo
import app.storage.AppConfig

import group.mix.ad.fragment.AdDelegateFragment
import group.mix.ad.manager.AdEventListener
import group.mix.ad.manager.MixAdManager2

import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.CountDownLatch

import javax.net.ssl.HttpsURLConnection

import kotlin.jvm.internal.Ref

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// One class serving several callbacks and factories; field a selects the role of an instance.
class y_2 : androidx.compose.ui.draw.a_2, o0_2, com.google.android.gms.measurement.internal.s_2,
    AdEventListener, m9.b_2, ss.b_2, Callback {

    /**
     * Role selector set once by every constructor; only get branches on it (10 versus anything
     * else), while the other methods simply assume their role's slot types.
     */
    @JvmField
    val a: Int

    /**
     * Second slot: a query-parameter map, tag inserter, Compose node, login handler, byte array or
     * the CountDownLatch signalled by the network callbacks, depending on role.
     */
    @JvmField
    var c: Any? = null
    /**
     * Third slot: header map, coordinator, login request, zznv target, ad fragment, Boolean result
     * holder or byte array, depending on role.
     */
    @JvmField
    var d: Any? = null

    /**
     * First slot: the database, base URL, density, bundle, digest or package manager the role
     * works against.
     */
    @JvmField
    var b: Any? = null

    /**
     * Leaves b, c and d null, so the caller must fill the slots its methods will cast.
     */
    constructor(kind: Int) {
        this.a = kind
    }

    /**
     * General form; note the argument order puts primary in b, secondary in c and tertiary in d.
     */
    constructor(primary: Any?, kind: Int, secondary: Any?, tertiary: Any?) : this(kind) {
        this.b = primary
        this.c = secondary
        this.d = tertiary
    }

    /**
     * Role 5: g later forwards to zznv.w with the string and list kept here.
     */
    constructor(zznv: zznv, s: String, arrayList: ArrayList<*>) : this(5) {
        this.b = s
        this.c = arrayList
        this.d = zznv
    }

    /**
     * Role 7 pairs the two lists with a freshly created vast tracker kept in d.
     */
    constructor(list: MutableList<*>?, list2: MutableList<*>?) : this(7) {
        val vastTracker = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.r_2.a()
        this.b = list
        this.c = list2
        this.d = vastTracker
    }

    /**
     * Role 0 builds the tag inserter (c) and a second helper (d) from the same database, so j and
     * l share one WorkDatabase_Impl.
     */
    constructor(workDatabase_Impl: WorkDatabase_Impl) : this(0) {
        b = workDatabase_Impl
        c = b_2(workDatabase_Impl, 6)
        d = h_2(workDatabase_Impl, 19)
    }

    /**
     * The density in b is read from the node once, here, whereas getLayoutDirection reads the node
     * on every call.
     */
    constructor(node: androidx.compose.ui.node.d_2, coordinator: androidx.compose.ui.node.t_2) : this(2) {
        this.c = node
        this.d = coordinator
        this.b = node.a.e.p
    }

    /**
     * Despite its parameter name, headerMap lands in c, which h and f treat as query parameters;
     * request headers start empty in d and are added with k.
     */
    constructor(baseRequest: String, headerMap: HashMap<String, String>) : this(9) {
        this.b = baseRequest
        this.c = headerMap
        this.d = HashMap<String?, String?>()
    }


    /**
     * Sends page event code 4 for the page named in c, then clears MixAdManager2.appState, in that
     * order.
     */
    override fun a() {
        AdDelegateFragment.dispatchPageEvent(
            this.d as AdDelegateFragment,
            this.c as String, 4
        )
        MixAdManager2.appState = null
    }

    /**
     * Size value taken from the coordinator stored by the role-2 constructor.
     */
    override fun b(): Long {
        val coordinator = this.d as androidx.compose.ui.node.t_2
        return com.facebook.appevents.g_2.M(coordinator.c)
    }

    /**
     * Reward callback: tracks the reward, decrements the show count for the key in c, and for the
     * "rewarded_video" type also asks the fragment for the reward model.
     */
    override fun c() {
        val adDelegateFragment: AdDelegateFragment = this.d as AdDelegateFragment
        val str: String? = this.c as String?
        val adEvent: AdEvent?
        val ad: AdEventHolderHolder = this.b as AdEventHolderHolder
        val config: AdEvent? = ad.config
        // With no stored config, trackAdReward receives null rather than a derived event.
        if (config != null) {
            adEvent = AdEvent.getConfig(
                config,
                androidx.compose.ui.input.key.c_2.a0(str),
                androidx.compose.ui.input.key.c_2.X(str), null, null, 0.0, null, 0, 16365
            )
        } else {
            adEvent = null
        }
        AdEventTracker.trackAdReward(adEvent)
        MixAdManager2.decrementAdConfigShowNum(str)
        if (androidx.compose.ui.input.key.c_2.X(str) == "rewarded_video") {
            adDelegateFragment.fetchRewardModel(str)
        }
    }

    /**
     * Puts the Graph "id" (or null when jsonObject is null) into the bundle as the platform user
     * id, then continues the login request held in d.
     */
    override fun d(jsonObject: JSONObject?) {
        var result: String? = null
        val bundle: Bundle = this.b as Bundle
        val handler1: GetTokenLoginMethodHandler =
            this.c as GetTokenLoginMethodHandler

        try {
            if (jsonObject != null) {
                result = jsonObject.getString("id")
            }
            bundle.putString("com.facebook.platform.extra.USER_ID", result)
            handler1.x(this.d as LoginClient.Request, bundle)
        } catch (e: JSONException) {
            val client = handler1.f()
            val request = handler1.f().g
            val message = e.message
            val parts = ArrayList<String>()
            parts.add("Caught exception")
            if (message != null) {
                parts.add(message)
            }
            val errorMessage = TextUtils.join(": ", parts)
            client.e(LoginClient.Result(request, LoginClient.Result.Code.ERROR, null, errorMessage, null))
        }
    }

    /**
     * Builds a generator state from the digest in b, nonce in c and personalization bytes in d, at
     * a fixed strength of 256.
     */
    override fun e(e: ss.c_2): ts.c_2 {
        val h = ts.b_2.h
        val digest = this.b as os.g_2
        val personalization = this.d as ByteArray
        val nonce = this.c as ByteArray

        val drbg = ts.b_2()
        val strength = ts.d_2.a.get("SHA-512") as Int
        // Fails when the strength recorded under "SHA-512" is below 256, or when the entropy
        // source reports fewer than 256 bits.
        if (256 > strength) {
            throw IllegalArgumentException("Requested security strength is not supported by the derivation function")
        } else if (e.b() < 256) {
            throw IllegalArgumentException("Not enough entropy for security strength required")
        } else {
            drbg.a = digest
            drbg.e = e
            drbg.f = 256
            val str = "SHA-512"
            val seedLength = ts.b_2.i.get(str) as Int
            drbg.g = seedLength
            val entropy = e.a()
            // 256 bits needs (256+7)/8 = 32 bytes, so 31 returned bytes are rejected even after
            // the bit check passed.
            if (entropy.size < ((256 + 7) / 8)) {
                throw IllegalStateException("Insufficient entropy provided by entropy source")
            } else {
                // The seed is derived from entropy, nonce and personalization joined in that
                // order, stretched to the seed length looked up for "SHA-512".
                val seedMaterial = ll.a_2.p(entropy, nonce, personalization)
                val seed = ts.d_2.a(digest, seedMaterial, seedLength)
                drbg.b = seed
                // The new array starts zero-filled, so c is derived from a single 0x00 byte
                // followed by the seed; d then starts at 1.
                val prefixedSeed = ByteArray(seed.size + 1)
                System.arraycopy(seed, 0, prefixedSeed, 1, seed.size)

                drbg.c = ts.d_2.a(digest, prefixedSeed, seedLength)
                drbg.d = 1L
                return drbg
            }
        }
    }

    /**
     * Ignores str and map and reports to the zznv held in d, passing true with the stored string
     * and list.
     */
    override fun g(
        str: String?,
        statusCode: Int,
        e: Throwable?,
        bArr: ByteArray?,
        map: MutableMap<String, List<String?>>?
    ) {
        (this.d as zznv).w(
            true,
            statusCode,
            e,
            bArr,
            this.b as String,
            this.c as ArrayList<*>
        )
    }

    /**
     * Kind 10 builds k9.r_2 from three providers plus two newly created values; every other kind
     * takes the second branch.
     */
    override fun get(): Any? {
        when (this.a) {
            10 -> {
                val wallClock = kf.a_2(10)
                val uptimeClock = k9.o_2()
                val sk = (this.b as qn.c_2).get() as p9.b_2
                val m = (this.c as je.c_2).get() as androidx.compose.runtime.internal.m
                val workInitializer =
                    (this.d as ll.q_2).get() as ll.j_2
                return k9.r_2(wallClock, uptimeClock, sk, m, workInitializer)
            }

            else -> {
                val context = (this.b as xp.a_2).get() as Context
                val spHelper = (this.c as xp.a_2).get() as r9.d_2
                val powerManager = (this.d as ki.e_2).get() as q9.a_2
                return io.ktor.client.plugins.api.c_2(context, spHelper, powerManager)
            }
        }
    }

    /**
     * Returns the density captured when the role-2 instance was built.
     */
    override fun getDensity(): y0.b_2 {
        return this.b as y0.b_2
    }

    override fun getLayoutDirection(): LayoutDirection {
        return (this.c as androidx.compose.ui.node.d_2).a.e.r
    }

    // Performs a GET request with the query parameters in c and the headers in d.
    @Throws(IOException::class)
    fun h(): l0_2 {
        // Performs the request synchronously on the calling thread, with 10-second connect and
        // read timeouts.
        com.google.firebase.crashlytics.internal.concurrency.e_2.b()
        var inputStream: InputStream? = null
        var httpsURLConnection: HttpsURLConnection? = null
        try {
            val baseRequest = this.b as String
            val params = this.c as HashMap<String?, String?>
            // Query string from c is appended by f before the connection opens; headers from d are
            // added afterwards, so k must run before h.
            val url = URL(f(baseRequest, params))
            httpsURLConnection = url.openConnection() as HttpsURLConnection
            httpsURLConnection.readTimeout = 10000
            httpsURLConnection.connectTimeout = 10000
            httpsURLConnection.requestMethod = "GET"
            val headerMap = this.d as HashMap<String?, String?>
            for ((key1, value) in headerMap) {
                httpsURLConnection.addRequestProperty(key1, value)
            }
            httpsURLConnection.connect()
            val code = httpsURLConnection.responseCode
            // For error statuses HttpURLConnection.getInputStream throws IOException, so h then
            // throws instead of returning a code; the finally still closes and disconnects.
            inputStream = httpsURLConnection.inputStream
            var body: String? = null
            if (inputStream != null) {
                // Decodes the body as UTF-8 in 8192-char chunks; an empty body gives "" rather
                // than null.
                val bufferedReader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
                val buffer = CharArray(8192)
                val sb = StringBuilder()
                while (true) {
                    val read = bufferedReader.read(buffer)
                    if (read == -1) {
                        break
                    }
                    sb.append(buffer, 0, read)
                }
                body = sb.toString()
            }
            return l0_2(code, body)
        } finally {
            inputStream?.close()
            httpsURLConnection?.disconnect()
        }
    }

    /**
     * Same ERROR result as the JSONException path in d, built from the exception message, with
     * "Caught exception" alone when e or its message is null.
     */
    override fun i(e: FacebookException?) {
        val handler2: GetTokenLoginMethodHandler =
            this.c as GetTokenLoginMethodHandler

        val client = handler2.f()
        val request = handler2.f().g
        val message: String? = e?.message
        val parts = ArrayList<String>()
        parts.add("Caught exception")
        if (message != null) {
            parts.add(message)
        }
        val errorMessage = TextUtils.join(": ", parts)
        client.e(LoginClient.Result(request, LoginClient.Result.Code.ERROR, null, errorMessage, null))
    }

    /**
     * Returns each distinct tag of the work spec; an unknown id gives an empty list.
     */
    fun j(workSpecId: String): ArrayList<String> {
        val query: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1)
        query.U(1, workSpecId)
        val workDatabaseImpl = this.b as WorkDatabase_Impl
        workDatabaseImpl.assertNotSuspendingTransaction()
        val cursor = o8.g_2.J(
            workDatabaseImpl,
            query,
            false
        )
        // The cursor is closed and the query returned to Room's pool in finally, even if reading a
        // row throws.
        return try {
            val arrayList = ArrayList<String>(cursor.count)
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0))
            }
            arrayList
        } finally {
            cursor.close()
            query.release()
        }
    }

    fun k(key: String, value: String) {
        (this.d as HashMap<String?, String?>).put(key, value)
    }

    /**
     * Each tag is inserted in its own transaction, so a failure partway through leaves earlier
     * tags committed; an empty set does nothing.
     */
    fun l(id: String, tags: MutableSet<String>) {
        for (obj in tags) {
            val workTag = x_2(obj as String, id)
            val workDatabaseImpl = this.b as WorkDatabase_Impl
            workDatabaseImpl.assertNotSuspendingTransaction()
            workDatabaseImpl.beginTransaction()
            try {
                (this.c as b_2).f(workTag)
                workDatabaseImpl.setTransactionSuccessful()
            } finally {
                workDatabaseImpl.endTransaction()
            }
        }
    }

    /**
     * Releases the latch waiter on network failure, leaving the Boolean in d unchanged.
     */
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        (this.c as CountDownLatch).countDown()
    }

    // Syncs offline packages: downloads pending ones, saves the installed list and removes files no longer listed.
    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        val packageManager: com.android.billingclient.api.r_2 =
            this.b as com.android.billingclient.api.r_2

        // On a failed status, a null body or unparsable JSON, only the response is closed and the
        // latch counted down. The flag in d is left as it was.
        if (response.h()) {
            val responseBody: ResponseBody? = response.body
            if (responseBody != null) {
                val str = responseBody.string()
                val serverPackages: Iterable<OfflinePackageInfo>? = try {
                    com.android.billingclient.api.r_2.c(packageManager, str)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    null
                }
                if (serverPackages != null) {
                    val realRequest = this.d as Ref.BooleanRef
                    // Keyed by URL and turned into a map, so for duplicate URLs the last package
                    // wins; a non-Collection Iterable just gets a capacity of 10.
                    val byUrl = ArrayList<Pair<String?, OfflinePackageInfo>>(
                        (serverPackages as? Collection<*>)?.size ?: 10
                    )
                    for (i in serverPackages) {
                        byUrl.add(Pair(i.url, i))
                    }
                    val uniquePackages = byUrl.toMap().values.toMutableList()
                    // Saved state is the JSON array written by an earlier sync; a missing or empty
                    // value means nothing is installed yet.
                    val sp = JsonUtils.getSharedPreferences()
                        .getString("package_info", "")
                    val packageInfoList: Iterable<OfflinePackageInfo> = if (sp != null && sp.length != 0) {
                        JsonUtils.parseModels(
                            JSONArray(sp),
                            true
                        )
                    } else ArrayList<OfflinePackageInfo>()

                    val byName = ArrayList<Pair<String?, OfflinePackageInfo>>(
                        (packageInfoList as? Collection<*>)?.size ?: 10
                    )
                    for (i2 in packageInfoList) {
                        byName.add(Pair(i2.modelName, i2))
                    }
                    val savedByName = byName.toMap()
                    val mergeResults = ArrayList<Unit?>(uniquePackages.size)
                    // Example: server updateTime 5 and saved updateTime 5 with a non-empty
                    // filePath adopts the saved path and clears pendingUpgrade; a server time of 6
                    // leaves the package as parsed.
                    for (i in uniquePackages) {
                        val savedPackage = savedByName.get(i.modelName)
                        val merged = if (savedPackage != null) {
                                    if (i.updateTime <= savedPackage.updateTime) {
                                        val str2 = savedPackage.filePath
                                        if (str2 != null && str2.isNotEmpty()) {
                                            i.pendingUpgrade = false
                                            i.filePath = savedPackage.filePath
                                        }
                                    }
                                    Unit
                                } else null
                        mergeResults.add(merged)
                    }
                    val pendingPackages = ArrayList<OfflinePackageInfo>()
                    // Scans serverPackages rather than the deduplicated list; the merge changed
                    // the same objects, so merged flags are visible here.
                    for (i in serverPackages) {
                        if (i.pendingUpgrade) {
                            pendingPackages.add(i)
                        }
                    }

                    if (pendingPackages.isNotEmpty()) {
                        val allDownloaded = Ref.BooleanRef()
                        allDownloaded.element = true
                        // One latch count per pending download; the listener also gets the shared
                        // allDownloaded flag.
                        val downloadTaskCount = CountDownLatch(pendingPackages.size)

                        for (i in pendingPackages) {
                            // Names the target from a hash of name plus updateTime, so a newer
                            // version goes to a different path.
                            val name = CommonUtils.hash(i.modelName + i.updateTime)
                            val filePath = AppConfig.getRootDirPath() + "/" + name
                            val tempPath = androidx.compose.foundation.lazy.b_2.n(filePath, ".zip")

                            val apiService = packageManager.b as HttpClient
                            val listener = PackageDownloadListener(tempPath, filePath, i, downloadTaskCount, allDownloaded)

                            (apiService.httpClient as HttpClient)
                                .requestAsync(i.url, c_2(17, listener, tempPath))
                        }

                        try {
                            // Blocks this callback thread until the latch reaches zero; an
                            // interrupt is printed and the sync continues.
                            downloadTaskCount.await()
                        } catch (e2: InterruptedException) {
                            e2.printStackTrace()
                        }
                        // Publishes through d whether all downloads succeeded, as recorded in
                        // allDownloaded.
                        realRequest.element = allDownloaded.element
                        val installedPackages = ArrayList<OfflinePackageInfo>()
                        // Only packages with a non-empty filePath, whether kept from saved state
                        // or set during download, are treated as installed.
                        for (i in serverPackages) {
                            val nameStr = i.filePath
                            val notEmpty: Boolean = if (nameStr != null && nameStr.isNotEmpty()) {
                                        true
                                    } else false

                            if (notEmpty) {
                                installedPackages.add(i)
                            }
                        }

                        // Writes the same JSON keys that JsonUtils.parseModels reads on the next
                        // sync; commit writes synchronously before cleanup starts.
                        val jsonArray = JSONArray()
                        for (i in installedPackages) {
                            val jsonObject = JSONObject()
                            jsonObject.put("update_time", i.updateTime)
                            jsonObject.put("name", i.modelName)
                            jsonObject.put("url", i.url)
                            jsonObject.put("filePath", i.filePath)
                            jsonObject.put("size", i.packageSize)
                            jsonArray.put(jsonObject)
                        }
                        val edit = JsonUtils.getSharedPreferences().edit()
                        edit.putString("package_info", jsonArray.toString())
                        edit.commit()

                        // Null paths become "", which no child file's absolute path can match.
                        val filePaths = ArrayList<String>(installedPackages.size)
                        for (i in installedPackages) {
                            val nameStr2 = i.filePath
                            filePaths.add(nameStr2 ?: "")
                        }

                        val lastServerPackages: List<String> = filePaths.toList()
                        val rootPath = AppConfig.getRootDirPath()
                        val rootFile = File(rootPath)

                        // Deletes every file or directory under the root that is not an installed
                        // package path; a failed delete counts down c and returns at once.
                        if (rootFile.exists() && rootFile.isDirectory) {
                            val childFiles = rootFile.listFiles()
                            if (childFiles != null && childFiles.isNotEmpty()) {
                                for (child in childFiles) {
                                    if (!lastServerPackages.contains(child.absolutePath)) {
                                        if (child.isFile) {
                                            if (!child.delete()) {
                                                (this.c as CountDownLatch).countDown()
                                                return
                                            }
                                        } else if (child.isDirectory) {
                                            if (!CommonUtils.deleteRecursively(
                                                    child
                                                )
                                            ) {
                                                (this.c as CountDownLatch).countDown()
                                                return
                                            }
                                        }
                                    }
                                }
                            }

                            rootFile.delete()
                        }
                    } else {
                        // With nothing pending, the sync counts as successful.
                        realRequest.element = true
                    }
                }
            }
        }

        // Normal exit for every path that reaches here, including failed status, null body and bad
        // JSON: close the response, then release the waiter.
        response.close()
        (this.c as CountDownLatch).countDown()
    }

    companion object {
        // Appends the URL-encoded parameters to the request URL.
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun f(baseRequest: String, params: HashMap<String?, String?>): String {
            // Keys are appended as given and only values are URL-encoded, so {q: "a b"} gives
            // "q=a+b" and a null value gives "q="; order follows HashMap iteration.
            val sb = StringBuilder()
            val iterator = params.entries.iterator()
            if (iterator.hasNext()) {
                val first = iterator.next()
                sb.append(first.key)
                sb.append("=")
                if (first.value != null) {
                    sb.append(URLEncoder.encode(first.value, "UTF-8"))
                } else {
                    sb.append("")
                }
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    sb.append("&")
                    sb.append(next.key)
                    sb.append("=")
                    if (next.value != null) {
                        sb.append(URLEncoder.encode(next.value, "UTF-8"))
                    } else {
                        sb.append("")
                    }
                }
            }
            var str = sb.toString()
            // With no parameters the base URL is returned unchanged.
            if (str.isEmpty()) {
                return baseRequest
            }
            // A base that already has "?" gets "&" before the new pairs unless it already ends
            // with "&"; otherwise "?" is passed to b_2.p as the separator.
            if (baseRequest.contains("?")) {
                if (!baseRequest.endsWith("&")) {
                    str = "&" + str
                }
                return androidx.compose.foundation.lazy.b_2.n(baseRequest, str)
            }
            return androidx.compose.foundation.lazy.b_2.p(baseRequest, "?", str)
        }
    }
}
