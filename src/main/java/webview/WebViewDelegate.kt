package webview

import android.webkit.WebView
import org.json.JSONObject
import java.lang.ref.WeakReference

/** Holds the web page's WebView without keeping it alive, and answers the page's pending requests. */
class WebViewDelegate(webView: WebView) {
    val viewRef = WeakReference(webView)

    /** Calls the page's JS function [taskId] (the one it named with its request) with [data]. */
    fun dispatch(taskId: String, data: JSONObject) {
        viewRef.get()?.evaluateJavascript("$taskId($data)", null)
    }

    /** A menu entry's action: the page's JS function [action], called as [dispatch] does. */
    fun dispatchAction(action: String?, data: JSONObject) {
        if (action != null) dispatch(action, data)
    }
}
