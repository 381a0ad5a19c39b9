package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.briveto.app.ui.web.ExternalWebActivity
import app.core2.AppGlobals

/**
 * Translates URIs into navigation events. Two schemes are supported:
 * - `http(s)` — `h5` / `h5cdn` hosts open in [ExternalWebActivity],
 *   other hosts in the system browser
 * - `lmxsapp` — internally navigated; unknown paths fall back to
 *   `navigator/home`
 */
class DeepLinkRouter {

    /** The screens' form: an instance opening a link with its source page. */
    fun openUrlFromSource(context: Context, url: String, sourcePage: String = "other"): Boolean =
        Companion.openUrlFromSource(context, url, sourcePage)

    companion object {

    /**
     * Path rules. Each entry pairs a path pattern with a flag.
     */
    val pathRules: List<Pair<Regex, Boolean>> = listOf(
        Regex("/pay$") to true,
        Regex("/novel/read/\\d+(?:/\\d+)?$") to false,
        Regex("/novel/detail/\\d+$") to false,
        Regex("/lottery$") to false,
        Regex("/exchange$") to false,
        Regex("/notification$") to true,
        Regex("/notification/.*+$") to true,
        Regex("/genre$") to false,
        Regex("/ranking/.*+$") to false,
        Regex("/ranking$") to false,
        Regex("/more/\\d+$") to false,
        Regex("/recommend/\\d+$") to false,
        Regex("/discount/zone/\\d+$") to false,
        Regex("/search$") to false,
        Regex("/account/link$") to false,
        Regex("/settings$") to false,
        Regex("/account/info$") to false,
        Regex("/member/payment$") to false,
        Regex("/member/update$") to false,
        Regex("/novel/preview/\\d+$") to false,
        Regex("/tagbooks$") to false,
        Regex("/channel/\\d+$") to false,
        Regex("/library$") to true,
    )

    /** Whether an lmxsapp path is a known route, and whether that route needs a signed-in user. */
    fun routeOf(path: String): Pair<Boolean, Boolean> =
        pathRules.firstOrNull { it.first.containsMatchIn(path) }?.let { true to it.second } ?: (false to false)

    /**
     * Open a URI internally / externally.
     */
    fun open(context: Context, uri: Uri): Boolean {
        val raw = uri.toString()
        val trimmed = raw.trim()

        // The prefix test runs on the trimmed string, so it catches both http and https. Any other
        // scheme falls through to the lmxsapp check below.
        if (trimmed.startsWith("http")) {

            // h5 / h5cdn 主机改写为网页地址后用 ExternalWebActivity 打开。
            if (uri.host == "h5") {
                val httpsUrl = trimmed.replace("https://h5/", "https://h5.reader.example/v1/", true)
                ExternalWebActivity.openUrl(context, httpsUrl)
                return true
            }
            if (uri.host == "h5cdn") {
                val httpsUrl = trimmed.replace("https://h5cdn/", "https://h5.reader.example/v1/", true)
                ExternalWebActivity.openUrl(context, httpsUrl)
                return true
            }
            // 第三方 http/https URL — 走系统浏览器
            try {
                // BROWSABLE limits the handlers to activities that accept links from a browser
                // context.
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    addCategory(Intent.CATEGORY_DEFAULT)
                    data = Uri.parse(trimmed)
                }
                context.startActivity(intent)
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                return true
            }
        }

        if (uri.scheme == "lmxsapp") {
            val rawPath = uri.path.orEmpty()
            val (isKnown, needsLogin) = routeOf(rawPath)

            // Unknown paths go to "home". buildUpon keeps the query, so source_page and the other
            // parameters still reach the navigator.
            val navPath = if (!isKnown) "home" else rawPath
            val navUri = uri.buildUpon()
                .scheme("lmxsapp")
                .authority("navigator")
                .path(navPath)
                .build()

            // This is the only case where open returns false. It is checked after the target is
            // built but before anything is started.
            if (needsLogin && AppGlobals.count <= 0) {
                return false
            }

            // Sent only to this app's own navigation handler.
            try {
                val intent = Intent("elritix.intent.action.NAVIGATION").apply {
                    addCategory(Intent.CATEGORY_DEFAULT)
                    data = navUri
                    // The explicit package stops other apps that declare the same action from
                    // receiving the intent.
                    setPackage(context.packageName)
                }
                context.startActivity(intent)
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                return true
            }
        }
        // Schemes other than http and lmxsapp are ignored but still reported as handled.
        return true
    }

    /**
     * openUrlFromSource — tracking-aware URI open; the `refer` query param
     * (if present) is used as the source page.
     *
     * Returns false if the URI is opaque (non-hierarchical) and cannot be
     * processed. Otherwise delegates to [open].
     *
     * The source page and book ID are added as query parameters.
     *
     * @param context   Android context for intent delivery.
     * @param url       Raw URL string to open.
     * @param sourcePage Fallback source page label when `refer` is absent.
     */
    fun openUrlFromSource(
        context: Context,
        url: String,
        sourcePage: String = "other",
    ): Boolean {
        val uri = Uri.parse(url.trim())
        // getQueryParameter throws on opaque URIs such as "mailto:x", so they have to be rejected
        // before the query is read.
        if (uri.isOpaque) {

            return false
        }

        val refer = uri.getQueryParameter("refer")
        val enrichedUri = uri.buildUpon()
            .appendQueryParameter("source_page", refer ?: sourcePage)
            .appendQueryParameter("source_book_id", "0")
            .build()

        return open(context, enrichedUri)
    }

}
}
