/*
 * Shows a web page in a WebView and links it to the rest of the app. onCreate reads back the
 * arguments that newInstance sets. onViewCreated builds the view-side parts (local broadcast
 * receivers, a layout fixer, WebView settings, toolbar, status layout and clients) and then loads
 * the page. Pages on the app's own host get JavaScript, extra query parameters and headers, while
 * pages on other hosts load plainly. onActivityResult answers file choosers, a payment dialog
 * child and reloads, and the pause, resume and destroy callbacks undo what onViewCreated set up.
 */
package com.briveto.app.ui.web

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.f0_2
import androidx.collection.ArrayMap
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.binding.ExternalWebFragmentBinding
/* waits on WebBridgeCallback, WebViewBridge (the page's JS bridge: exist nowhere)
import callbacks.WebBridgeCallback
*/
import com.facebook.internal.q0_2
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseFragment
import app.core2.AppGlobals
import app.home.epoxy.SwitchFactory
import group.deny.totoro.common.config.CommonConfig
import listeners.LayoutListener
import app.ui.status.StatusLayoutObserver
/* waits on WebViewBridge
import webview.WebViewBridge
*/
import webview.WebViewDelegate
import workaround.LayoutFixer

@SensorsDataIgnoreTrackAppViewScreen
class ExternalWebFragment : BaseFragment<ExternalWebFragmentBinding>() {


    companion object {
        val approvedFlag = arrayListOf<String>(
            ".site-one.example",
            ".site-two.example",
            ".site-three.example",
            ".site-four.example",
            ".site-five.example",
            ".paypal.com",
            ".shareitpay.in",
            ".payermax.com",
            ".dlocal.com",
            ".paypalobjects.com",
            ".recaptcha.net",
            ".com.my",
            ".boost-my.com",
            ".online-metrix.net",
            ".grab.com",
            ".gcash.com",
            ".gcsh.app",
            ".dragonpay.ph",
            ".azurewebsites.net",
            ".paymaya.com",
            ".mcpayment.net",
            ".dana.id",
            ".site-six.example"
        )

        /** The page at [url]; [mask] is the callers' leftover of the optional arguments and changes nothing. */
        fun newInstance(mask: Int, url: String, sourceBookId: String?, showTitleBar: Boolean) = ExternalWebFragment().apply {
            // Only url, source_book_id and show_title_bar are stored; onCreate reads url and
            // show_title_bar back.
            arguments = Bundle().apply {
                putString("url", url)
                putString("source_book_id", sourceBookId)
                putBoolean("show_title_bar", showTitleBar)
            }
        }

        /**
         * Companion access to requireBinding, with the same null rule.
         */
        fun binding(fragment: ExternalWebFragment) = fragment.requireBinding()

        const val defaultFlag = 0
    }

    /**
     * Throws on a null binding, so call it only while the view exists.
     */
    fun requireBinding() = binding!!

    lateinit var mUrl: String

    private var showTitleBar = false
    /**
     * Pending callback from a page's file chooser; onActivityResult answers it once under request
     * code 1001 and then clears it.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Inflates without attaching; the container only supplies layout params.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ExternalWebFragmentBinding.bind(inflater.inflate(R.layout.external_web_frag, container, false))

    /**
     * Scoped to the host activity, so it is shared with anything else in that activity that asks
     * for the same type.
     */
    val viewModel by activityViewModels<ExternalWebViewModel>()
    /**
     * Each receiver is registered in onViewCreated for one local action and unregistered in
     * onDestroyView.
     */
    private val refreshReceiver =
        ExternalWebReceiver(this as ExternalWebFragment, 2)
    private val loginReceiver =
        ExternalWebReceiver(this as ExternalWebFragment, 0)
    private val purchaseReceiver =
        ExternalWebReceiver(this as ExternalWebFragment, 1)
    /**
     * Set in onViewCreated; reading it before then throws.
     */
    lateinit var mDelegate: WebViewDelegate
    private lateinit var mBugFixed: LayoutFixer
    var statusHelper: StatusLayoutObserver? = null
    private var appLabel: String? = null
    var pageTitle: String? = null
    val requestHeaders = mutableMapOf<String, String>()

    /**
     * Matches the exact host or any subdomain, ignoring case: "App-Home.Example" and
     * "pay.app-home.example" match, but "myapp-home.example" does not, because the suffix must
     * start with a dot.
     */
    fun isAppHost(host: String?): Boolean {
        if (host == null) return false
        val h = host.lowercase()
        return h == "app-home.example" || h.endsWith(".app-home.example")
    }

    fun loadUrl(url: String) {
        // A URL with no host, such as the empty string the activity falls back to, loads nothing.
        val host = Uri.parse(url).host
        if (host != null) {
            if (isAppHost(host)) {
                val parse = Uri.parse(url).buildUpon()
                    .appendQueryParameter("user_id", AppGlobals.getCount().toString())
                    .appendQueryParameter("lang", AppGlobals.getLanguageTag()).build()
                val headers = ArrayMap<String, String>()
                headers["X-App-Channel"] = CommonConfig.channel
                headers["X-App-Version"] = CommonConfig.versionName
                requireBinding().webView.loadUrl(parse.toString(), headers)
            } else {
                // Other hosts get the URL unchanged and no extra headers.
                requireBinding().webView.loadUrl(url)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var uriArr: Array<Uri>? = null
        // A successful result under code 100 only reloads the page and ends here.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            requireBinding().webView.reload()
            return
        }
        if (requestCode == 2020) {
            // Results under 2020 go on to the child fragment tagged "PaymentDialogFragment", if
            // there is one.
            childFragmentManager.findFragmentByTag("PaymentDialogFragment")
                ?.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 1001) {
            // With no data the callback gets null, which the WebView file chooser takes as a
            // cancel.
            if (data != null) {
                val dataString = data.dataString
                val clipData = data.clipData
                if (clipData != null) {
                    // Several picked files arrive as clip items, one URI each, filled in order.
                    uriArr = Array<Uri>(clipData.itemCount) { Uri.EMPTY }
                    val itemCount = clipData.itemCount
                    for (i2 in 0 until itemCount) {
                        val uri = clipData.getItemAt(i2).uri
                        uriArr[i2] = uri
                    }
                }
                // A single data URI replaces any array built from clip data.
                if (dataString != null) {
                    uriArr = arrayOf(Uri.parse(dataString))
                }
            }
            filePathCallback?.onReceiveValue(uriArr)
            // Cleared so the page's next chooser can set a fresh callback and this one is never
            // answered twice.
            filePathCallback = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.run {
            // Lets content draw under a transparent status bar.
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = Color.TRANSPARENT
        }
        arguments?.run {
            // A missing "url" gives "", which loadUrl skips; without any arguments mUrl stays
            // unset and onViewCreated throws when it reads it.
            mUrl = getString("url", "")
            showTitleBar = getBoolean("show_title_bar")
        }
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(
            this as ExternalWebFragment, f0_2(this as ExternalWebFragment, 4)
        )

        // The app's label from its application info, or "" when the application context is null or
        // the lookup throws.
        appLabel = try {
            requireContext().applicationContext?.run {
                packageManager.run {
                    getApplicationInfo(packageName, PackageManager.GET_META_DATA).loadLabel(this)
                }
            } ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }.toString()
    }

    override fun onDestroyView() {
        // Drops the fixer's view and observer references so nothing keeps the old view tree.
        mBugFixed.contentChild = null
        mBugFixed.contentGroup = null
        mBugFixed.observer = null
        requireBinding().webView.destroy()
        super.onDestroyView()
        // Unregisters the three receivers that onViewCreated registered, so a recreated view
        // starts from none.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loginReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(purchaseReceiver)
    }

    override fun onPause() {
        super.onPause()
        // Only a live observer can take listener changes, because calls on a dead one throw, hence
        // the check.
        mBugFixed.observer?.takeIf { it.isAlive }?.let {
            it.removeOnGlobalLayoutListener(LayoutListener(mBugFixed.listener, 0))
        }
        // Pauses WebView processing along with the fragment; onResume restarts it.
        requireBinding().webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        // An observer can die when the tree changes, so a new one is taken from the content child
        // before the listener is added.
        if (mBugFixed.observer?.isAlive != true) {
            mBugFixed.observer = mBugFixed.contentChild?.viewTreeObserver
        }
        mBugFixed.observer?.addOnGlobalLayoutListener(LayoutListener(mBugFixed.listener, 1))
        requireBinding().webView.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wraps the WebView; the delegate's viewRef is read back below when JavaScript is enabled.
        mDelegate = WebViewDelegate(requireBinding().webView)
        val iFilter = IntentFilter()
        iFilter.addAction("elritix.intent.action.ACTION_H5_REFRESH")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(refreshReceiver, iFilter)
        val iFilter2 = IntentFilter()
        iFilter2.addAction("elritix.intent.action.USER_LOGIN")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(loginReceiver, iFilter2)
        val iFilter3 = IntentFilter()
        iFilter3.addAction("elritix.intent.action.ACTION_H5_PURCHASE_SUCCESS")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(purchaseReceiver, iFilter3)
        val activity = requireActivity()
        mBugFixed = LayoutFixer().apply {
            visibleRect = Rect()
            // The content root's first child is the activity's own view; its FrameLayout params
            // are kept, and the !! throws if the root is empty.
            val group = activity.findViewById<View>(android.R.id.content) as ViewGroup
            contentGroup = group
            val child = group.getChildAt(0)
            contentChild = child
            contentParams = child!!.layoutParams as FrameLayout.LayoutParams
            listener = SwitchFactory(this as LayoutFixer, 19)
        }
        // Only the app's own host gets these settings; other pages keep WebView defaults, which
        // leave JavaScript off.
        if (isAppHost(Uri.parse(mUrl).host)) {
            mDelegate.viewRef.get()?.settings?.javaScriptEnabled = true
            requireBinding().webView.settings.apply {
                javaScriptEnabled = true
                cacheMode = WebSettings.LOAD_DEFAULT
                displayZoomControls = false
                builtInZoomControls = false
                domStorageEnabled = true
                userAgentString = "readerclient/Android"
                setSupportZoom(false)
                mixedContentMode = 0
            }
            requireBinding().webView.apply {
                removeJavascriptInterface("searchBoxJavaBridge_")
                removeJavascriptInterface("accessibility")
                removeJavascriptInterface("accessibilityTraversal")
            }
            /* waits on WebBridgeCallback, WebViewBridge (the page's JS bridge: exist nowhere)
            val callback = WebBridgeCallback(this, 16)
            mDelegate.viewRef.get()?.run {
                addJavascriptInterface(WebViewBridge(context).apply { this.callback = callback }, "AndroidProxy")
            }
            */
        }
        // Hidden when the activity found titlebar=hide in the URL.
        requireBinding().header.visibility = if (showTitleBar) View.VISIBLE else View.GONE
        // Bound to the view's lifecycle owner, so it follows the view rather than the fragment.
        statusHelper = StatusLayoutObserver(requireBinding().statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            // Sets the error text and retry handler up front.
            showRetryError(
                getString(R.string.something_went_wrong),
                WebToolbarClickListener(this@ExternalWebFragment, 0)
            )
        }
        requireBinding().toolbar.apply {
            inflateMenu(R.menu.web_menu)
            setOnMenuItemClickListener(ExternalWebCallbacks(this@ExternalWebFragment))
            setNavigationOnClickListener(WebToolbarClickListener(this@ExternalWebFragment, 1))
        }
        CookieManager.getInstance().apply {
            // Cookies are accepted for the page itself, but third-party cookies are refused in
            // this WebView.
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(requireBinding().webView, false)
        }
        requireBinding().webView.apply {
            // Clients are set before loadUrl below, so the first load already reports through
            // them.
            webViewClient = q0_2(this@ExternalWebFragment)
            webChromeClient = ExternalWebChromeClient(this@ExternalWebFragment)
        }
        // Pull-to-refresh is off, though its listener is still attached.
        requireBinding().refreshLayout.isEnabled = false
        requireBinding().refreshLayout.setOnRefreshListener(ExternalWebCallbacks(this))
        // Runs last, once settings, cookies and clients are in place for the first request.
        loadUrl(mUrl)
    }
}
