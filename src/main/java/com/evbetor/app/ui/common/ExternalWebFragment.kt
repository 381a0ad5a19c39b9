/*
 * Shows a web page in a WebView that fills a fragment. The URL comes from the fragment arguments,
 * and for the main site's host it gets user and language query parameters plus a JavaScript
 * bridge. A WebViewClient handles every link tap: it keeps the page in this WebView when the host
 * is allowed, or passes the URL to an external opener. Three local broadcast receivers are
 * registered in onViewCreated and unregistered in onDestroyView; the pendingFunctions map links
 * the bridge's registerProduct call to the purchase receiver's later reply. Page titles and menu
 * entries are posted to a view model shared with the activity.
 */
package com.evbetor.app.ui.common

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBinding
import com.obvevel.app.R
import com.evbetor.app.BaseFragment
import com.evbetor.app.databinding.ExternalWebFragBinding
import com.evbetor.app.ui.authorization.LoginActivity
import com.evbetor.app.util.WebViewUtil
import device.DeviceInfo
import helpers.AppInfo
import helpers.SocialSdk
import helpers.ToastUtil
import helpers.WebNavigator
import imageloader.ImageLoader
import java.io.FileOutputStream
import jsbridge.JsBridge
import jsbridge.WebJsDelegate
import org.json.JSONException
import org.json.JSONObject
import pagestate.PageStateHelper
import router.WebWhitelist
import statusbar.StatusBarUtil

class ExternalWebFragment : BaseFragment<ExternalWebFragBinding>() {

    /**
     * Scoped to the activity, so other fragments in the same activity observe the titles and menu
     * bundles this fragment posts.
     */
    private val webjsViewModel: WebjsViewModel by activityViewModels()
    /**
     * Assigned only when arguments exist in onCreate, so the fragment must be created with an
     * arguments bundle or the first read in onViewCreated throws.
     */
    private lateinit var mUrl: String
    /**
     * Controls whether the top panel is shown and whether applyTitleBarStyle has any effect;
     * permitThemeLight further gates the light or dark toolbar icon switch.
     */
    private var showTitleBar = false
    private var permitThemeLight = false
    /**
     * Created in onViewCreated before any receiver is registered, so receiver callbacks and menu
     * actions can use it.
     */
    private lateinit var mDelegate: WebJsDelegate
    private lateinit var _stateHelper: PageStateHelper
    private lateinit var appName: String

    /**
     * Throws once the view is destroyed; WebView callbacks that can arrive late check viewBinding
     * for null before using this.
     */
    private val mBinding: ExternalWebFragBinding
        get() = viewBinding!!

    /**
     * Skips the reload when the sender extra equals this fragment's hashCode, which trackEvent
     * puts there. The fragment that reported a purchase therefore keeps its page while other
     * instances reload. A broadcast without the extra reads as 0 and reloads every instance whose
     * hashCode is not 0.
     */
    private val h5RefreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent?.let {
                if (it.getIntExtra("sender", 0) != this@ExternalWebFragment.hashCode()) {
                    mBinding.webView.reload()
                }
            }
        }
    }

    /**
     * Goes through loadUrl rather than reload so the main site's URL is rebuilt with the user id
     * current after login.
     */
    private val userLoginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            loadUrl(mUrl)
        }
    }

    /**
     * Looks up the JavaScript callback id that registerProduct stored for this sku and sends it
     * {"sku": sku}. The entry is then removed, so each registration is answered at most once. A
     * missing sku or an sku with no pending entry is ignored.
     */
    private val purchaseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent?.let {
                val sku = it.getStringExtra("sku") ?: return
                val fId = pendingFunctions[sku] ?: return
                mDelegate.dispatchJs(
                    JSONObject(
                        mapOf(
                            "sku" to sku
                        )
                    ), fId
                )
                pendingFunctions.remove(sku)
            }
        }
    }

    /**
     * Maps an sku to a JavaScript function id; registering the same sku again replaces the earlier
     * id.
     */
    private val pendingFunctions = LinkedHashMap<String, String>()

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return ExternalWebFragBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Adds the two layout flags to the existing ones with or, so other system UI flags
            // stay set, and content draws under the now transparent status bar.
            it.window.decorView.systemUiVisibility =
                it.window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            it.window.statusBarColor = Color.TRANSPARENT
        }

        arguments?.let {
            mUrl = it.getString("url", "")
            val source = it.getString("source", "0")
            println("h5 url--->$mUrl")
            showTitleBar = it.getBoolean("show_title_bar")
            permitThemeLight = it.getBoolean("permit_theme_light")
        }

        // Back walks the WebView history first and finishes the activity only when there is none
        // left. The callback is tied to this fragment's lifecycle, so it is active only while the
        // fragment is started.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (mBinding.webView.canGoBack()) {
                    mBinding.webView.goBack()
                } else {
                    activity?.finish()
                }
            }
        })

        val context = requireContext().applicationContext
        // Reads the application label for getAppName on the bridge client; any exception while
        // reading it falls back to an empty label.
        appName = try {
            val packageManager = context.packageManager
            val info = packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.loadLabel(packageManager)
        } catch (t: Exception) {
            ""
        }.toString()

    }

    override fun onDestroyView() {
        // Destroys the WebView while the binding is still valid, before super clears it.
        mBinding.webView.destroy()
        super.onDestroyView()
        // Unregistering here matches the registration in onViewCreated, so receivers never run
        // against a destroyed view.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(h5RefreshReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(userLoginReceiver)
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(purchaseReceiver)
    }

    override fun onPause() {
        super.onPause()
        mBinding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mBinding.webView.onResume()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val jsBridgeWebView = mBinding.webView
        mDelegate = WebJsDelegate(jsBridgeWebView)

        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            h5RefreshReceiver,
            IntentFilter("elritix.intent.action.ACTION_H5_REFRESH")
        )

        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(userLoginReceiver, IntentFilter("elritix.intent.action.USER_LOGIN"))

        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(
                purchaseReceiver,
                IntentFilter("elritix.intent.action.H5_PURCHASE_SUCCESS")
            )

        // The JavaScript setting and the bridge depend only on the host of the starting URL,
        // whether that is the main site or one of its subdomains. Pages reached later keep
        // whatever this first decision set.
        Uri.parse(mUrl).host?.let {
            if (hostMatches(it, "main-site.example")) {
                // Throws if the delegate holds no WebView reference.
                val webViewRef = mDelegate.webViewRef
                    ?: throw IllegalStateException("WebView is Null!!!")
                webViewRef.get().settings.javaScriptEnabled = true
                WebViewUtil.configure(mBinding.webView)
                mDelegate.addJsBridge(WebJsBridge())
            }
        }
        _stateHelper = PageStateHelper(mBinding.statusLayout)
        _stateHelper.setRetryListener {
            mBinding.webView.reload()
        }
        mBinding.topPanel.visibility =
            if (showTitleBar) View.VISIBLE else View.GONE
        // Refresh reloads the page and "more" opens a new menu dialog; the listener returns true
        // for every item, so clicks never propagate.
        mBinding.toolbar.inflateMenu(R.menu.web_menu)
        mBinding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.web_action_refresh) {
                mBinding.webView.reload()
            } else if (it.itemId == R.id.web_action_more) {
                createMenuDialog().showDialog(childFragmentManager)
            }

            return@setOnMenuItemClickListener true
        }
        mBinding.toolbar.setNavigationOnClickListener {
            activity?.finish()
        }
        val cookieManager = CookieManager.getInstance()
        // Cookies are accepted for this WebView, but third-party cookies are refused.
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(mBinding.webView, false)
        val webViewClient = object : WebJsDelegate.Client() {
            override fun getAppName(): String {
                return appName
            }

            override fun getBridgeVersion(): String {
                return "1"
            }

            override fun getSdkVersion(): String {
                return "1.1.0"
            }

            override fun onBridgeReset() {
            }

            // Forwards the URL string to the other overload and always returns true, so the
            // WebView never navigates without going through this routing.
            @TargetApi(21)
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val uri = request.url.toString()
                shouldOverrideUrlLoading(view, uri)
                return true
            }

            // Main- and sister-site hosts go to loadUrl. Hosts that match a supportList entry also
            // stay in this WebView. Anything else, including a URL with no host, is opened
            // externally. Example: "checkout.paypal.com" ends with ".paypal.com" and stays in the
            // WebView, while "example.org" matches no entry and goes to WebNavigator.openExternal.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val uri = Uri.parse(url)
                println("host --> ${uri.host}")
                val internalDomain = uri.host?.let {
                    hostMatches(it, "sister-site.example") || hostMatches(it, "main-site.example")
                } ?: false
                // Each entry is matched through hostMatches, so it also covers its subdomains;
                // "com.my" admits any host ending in ".com.my".
                val supportList = listOf<String>("paypal.com","sister-site.example","shareitpay.in","payermax.com","group-site.example","mcpayment.net", "dana.id", "gcash.com", "gcsh.app", "dragonpay.ph", "azurewebsites.net",
                    "grab.com", "paymaya.com", "boost-my.com","com.my", "online-metrix.net", "recaptcha.net", "paypalobjects.com",
                    "dlocal.com",
                    "group-mirror.example")
                if (!internalDomain) {
                    val external =
                        supportList.any {
                            uri.host?.let { host -> hostMatches(host, it) } ?: false
                        }
                    if (!external) {
                        WebNavigator.openExternal(requireContext(), url)
                        return true
                    }
                }
                this@ExternalWebFragment.loadUrl(url)
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Page callbacks can fire after the view is destroyed, so they return early when
                // the binding is gone.
                if (viewBinding == null) return
                _stateHelper.showLoading()
                mBinding.webProgress.visibility = View.VISIBLE
                mBinding.webProgress.progress = 0
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (viewBinding == null) return
                mBinding.webProgress.visibility = View.GONE
            }

            // Shows the error state only while the fragment is attached and its view exists.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                if (isAdded && viewBinding != null) {
                    mBinding.webProgress.visibility = View.GONE
                    _stateHelper.showError()
                }
            }
        }
        mBinding.webView.webViewClient = webViewClient
        val chromeWebViewClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                println("mst -》 onProgressChanged $newProgress")
                if (viewBinding == null) return
                // Progress 100 is not written to the bar; onPageFinished hides the bar instead.
                if (newProgress == 100) {
                } else {
                    mBinding.webProgress.progress = newProgress
                }
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                println("mst -》 onReceivedTitle $title")
                // Titles that Patterns.WEB_URL matches are skipped, so a raw address never
                // replaces the toolbar title. postValue hands the title to observers on the main
                // thread.
                if (activity != null && !Patterns.WEB_URL.matcher(title).matches()) {
                    mBinding.toolbar.title = title
                    webjsViewModel.text.postValue(title)
                }
            }
        }
        mBinding.webView.webChromeClient = chromeWebViewClient
        // Pull-to-refresh is disabled, so its reload listener only fires if the layout is enabled
        // again.
        mBinding.webRefreshLayout.isEnabled = false
        mBinding.webRefreshLayout.setOnRefreshListener {
            mBinding.webView.reload()
        }

        loadUrl(mUrl)
        StatusBarUtil.setLightStatusBar(requireActivity().window, true)
    }

    /**
     * Builds a fresh dialog on each call. A selected entry whose bundle carries an "action" string
     * has that string dispatched as a JavaScript function id with an empty JSON object, and the
     * dialog then closes. Built-in actions go through actionListener.
     */
    fun createMenuDialog(): MenuDialog {
        val dialog = MenuDialog()
        dialog.selectListener = fun(data: Bundle) {
            if (data.getString("action") != null) {
                mDelegate.dispatchJs(JSONObject(), data.getString("action"))
            }
            dialog.dismiss()
        }

        dialog.actionListener = fun(action: Action) {
            when (action) {
                Action.REFRESH -> {
                    // Resets and shows the bar before reloading, because onPageStarted may not
                    // have fired yet.
                    mBinding.webProgress.progress = 0
                    mBinding.webProgress.visibility = View.VISIBLE
                    mBinding.webView.reload()
                }
                Action.BACK -> {
                    mBinding.webView.goBack()
                }
                Action.FORWARD -> {
                    mBinding.webView.goForward()
                }
                Action.REPORT -> {
                    // Writes the current WebView drawing as a JPEG at quality 70 to
                    // webview_snapshot.jpg in the cache directory, overwriting any earlier
                    // snapshot. The finally block turns drawing caching off again either way.
                    mBinding.webView.isDrawingCacheEnabled = true
                    val drawingCache = mBinding.webView.drawingCache
                    var fileOutputStream: FileOutputStream? = null
                    val path =
                        requireActivity().cacheDir.toString() + "/webview_snapshot.jpg"
                    try {
                        fileOutputStream = FileOutputStream(path)
                        drawingCache.compress(Bitmap.CompressFormat.JPEG, 70, fileOutputStream)
                        drawingCache.recycle()
                        fileOutputStream.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        runCatching { fileOutputStream?.close() }
                        drawingCache.recycle()
                        mBinding.webView.isDrawingCacheEnabled = false
                        mBinding.webView.destroyDrawingCache()
                        (
                            requireActivity().cacheDir.toString() + "/webview_snapshot.jpg"
                            )
                    }
                }
                else -> {
                }
            }
        }
        return dialog
    }

    /**
     * Page JavaScript calls these methods through the delegate. The bridge is added only when the
     * starting URL is on the main site.
     */
    inner class WebJsBridge : JsBridge() {
        override fun matchesWhitelist(uri: String): Boolean {
            return WebWhitelist.matches(uri)
        }

        override fun finishActivity() {
            requireActivity().finish()
        }

        /**
         * Request code 100 is the one onActivityResult checks to reload the page after a
         * successful login.
         */
        override fun openLogin() {
            startActivityForResult(
                Intent(requireContext(), LoginActivity::class.java),
                100
            )
        }

        override fun openUri(uri: String) {
            WebWhitelist().open(requireContext(), uri)
        }

        override fun shareContent(title: String, url: String?) {
            SocialSdk.prepare()
            AppInfo.userId()
            SocialSdk.share(
                requireContext(),
                title,
                url
            )
        }

        override fun getStoreCode(): String {

            // Returns an empty string when the store has no code.
            return AppInfo.store.storeCode ?: ""
        }

        /**
         * Only skuId and the function id are stored, so purchaseReceiver can later call that
         * function. An empty function id registers nothing.
         */
        override fun registerProduct(product: JSONObject, functionId: String) {
            val productId = getJsonString(product, "skuId")
            val channelCode = getJsonString(product, "channel_code")
            val paymentCode = getJsonString(product, "payment_type")
            val productType = getJsonString(product, "type")
            val price = getJsonString(product, "price")

            if (functionId.isNotEmpty()) {
                pendingFunctions.put(productId, functionId)
            }
        }

        override fun applyTitleBarStyle(metas: Bundle) {
            if (showTitleBar) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                metas.getString("jssdk:titlebar:backgroudColor")?.let {
                    mBinding.toolbarimage.setBackgroundColor(Color.parseColor(it))
                }
                metas.getString("jssdk:titlebar:backgroud")?.let {
                    ImageLoader.with(mBinding.toolbarimage)
                        .load(it)
                        .into(mBinding.toolbarimage)
                }
                if (permitThemeLight) {
                    // A missing key defaults to "true"; toBoolean is true only for "true",
                    // ignoring case, so any other value picks the white icons.
                    if (metas.getString("jssdk:titlebar:themeLight", "true").toBoolean()) {
                        mBinding.toolbar.setTitleTextColor(Color.BLACK)
                        mBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
                        mBinding.toolbar.menu.findItem(R.id.web_action_refresh)
                            .setIcon(R.drawable.ic_webview_menu_refresh)
                        mBinding.toolbar.menu.findItem(R.id.web_action_more)
                            .setIcon(R.drawable.ic_webview_menu_more)
                    } else {
                        mBinding.toolbar.setTitleTextColor(Color.WHITE)
                        mBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_white)
                        mBinding.toolbar.menu.findItem(R.id.web_action_refresh)
                            .setIcon(R.drawable.ic_webview_menu_refresh_white)
                        mBinding.toolbar.menu.findItem(R.id.web_action_more)
                            .setIcon(R.drawable.ic_webview_menu_more_white)
                    }
                }
            }
        }

        override fun getUserId(): Int {
            val userId = AppInfo.userId()
            // A user id of 0 from AppInfo is reported to pages as -1.
            return if (userId == 0) -1
            else userId
        }

        override fun getInstallId2(): String {
            return DeviceInfo.getInstallId(requireContext())
        }

        override fun showMenuDialog() {
            createMenuDialog().showDialog(childFragmentManager)
        }

        /**
         * Copies the bundle into a string map, where null values become "". Only "purchase" events
         * act, and only if the amount parses as a double and the currency has exactly 3
         * characters. The amount is sent in millionths: "2.5" becomes 2500000. A refresh broadcast
         * then reloads the other instances but not this one.
         */
        override fun trackEvent(data: Bundle, eventName: String) {
            val map = mutableMapOf<String, String>()
            data.keySet().forEach {
                map[it] = data.get(it)?.toString() ?: ""
            }
            if (eventName == "purchase") {
                val price = map["amount"]?.toDoubleOrNull()
                if (price == null || map["currency"] == null || map["currency"]?.length != 3) {
                } else {
                    map["amount"]?.let {
                        val price = it.toDoubleOrNull()
                        if (price != null) {
                            SocialSdk.purchase(
                                (price * 1_000_000L).toLong(),
                                map["currency"] ?: "USD"
                            )
                        }
                    }

                    LocalBroadcastManager.getInstance(requireContext().applicationContext)
                        .sendBroadcast(
                            Intent("elritix.intent.action.ACTION_H5_REFRESH").putExtra(
                                "sender",
                                this@ExternalWebFragment.hashCode()
                            )
                        )
                }
            }
        }

        /**
         * Missing keys make getString throw JSONException, which is returned as an empty string.
         */
        fun getJsonString(product: JSONObject, key: String): String {
            return try {
                val obj = product.getString(key)
                obj
            } catch (t: JSONException) {
                ""
            }
        }

        /**
         * Null messages show no toast.
         */
        override fun showMessage(message: String?) {
            message?.let {
                ToastUtil.showToast(requireContext(), it)
            }
        }

        /**
         * Hands the page's menu bundles to the shared view model for observers in the activity.
         */
        override fun setupMenus(menus: List<Bundle>) {
            println("ExternalWebView setupMenus ${menus.size}")
            webjsViewModel.bundles.postValue(menus)
        }
    }

    /**
     * Only the host is lowercased, so domain must be given in lowercase. The dot prefix keeps
     * look-alikes out: "Pay.PayPal.com" matches "paypal.com", but "notpaypal.com" does not.
     */
    private fun hostMatches(host: String, domain: String): Boolean {
        val h = host.lowercase()
        return h == domain || h.endsWith(".$domain")
    }

    /**
     * Main-site URLs get user_id and lang query parameters and load through WebNavigator. Other
     * hosts load unchanged. A URL with no host is not loaded at all.
     */
    fun loadUrl(url: String) {

        Uri.parse(url).host?.let {
            if (hostMatches(it, "main-site.example")) {
                val uri =
                    Uri.parse(url).buildUpon()
                        .appendQueryParameter("user_id", AppInfo.userId().toString())
                        .appendQueryParameter("lang", AppInfo.language())
                WebNavigator.loadUrl(mBinding.webView, uri.build().toString())
            }
            else mBinding.webView.loadUrl(url)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 100 is the request code openLogin uses, so the page reloads only after a successful
            // login.
            100 -> if (resultCode == Activity.RESULT_OK) {
                mBinding.webView.reload()
            }
        }
    }

}
