/*
 * Base for ad dialogs: a subclass supplies initViews, initData and loadRequest, while this class
 * builds the AdRequest and wraps a ViewDialog for show and dismiss. The type field decides how the
 * request is built, so the constructor used picks the path: type 1 goes through an
 * AdRequestFactory, and every other type goes through an AdRequestBuilder. initDialog must run
 * before show or dismiss, since both use the lateinit baseDialog.
 */
package app.ads2

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import admodel.AdConfig2
import admodel.AdLoadListener
import adrequest.AdRequestFactory
import app.actiondialog.ActionDialogContract
import app.actiondialog.ViewDialog
import app.ads.scar.AdBridgeBase
import com.bytedance.sdk.openadsdk.activity.single.a_2
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.briveto.app.DismissDispatcher
import com.unity3d.scar.adapter.common.b_2
import requestbuilder.AdRequestBuilder

/**
 * 基础广告弹窗
 */
abstract class BaseAdDialog : ActionDialogContract {
  lateinit var context: Context
  val type: Int
  lateinit var adConfig: AdConfig2
  lateinit var baseDialog: ViewDialog
  var provider: Any? = null
  lateinit var adapter: b_2
  var adListener: AdBridgeBase? = null

  /**
   * Leaves context, adConfig and adapter unset, so reading any of them before it is assigned
   * throws.
   */
  constructor() {
    type = 0
  }
  
  constructor(
    context: Context,
    adConfig: AdConfig2,
    provider: Any?,
    adapter: b_2,
    type: Int
  ) {
    this.type = type
    this.context = context
    this.adConfig = adConfig
    this.provider = provider
    this.adapter = adapter
  }
  
  /**
   * Sets type 3, so loadAd takes the builder path, and runs initViews before initData.
   */
  constructor(context: FragmentActivity) {
    type = 3
    this.context = context
    initViews()
    initData()
  }
  
  fun initDialog(rootView: ViewGroup) {
    baseDialog = ViewDialog(context, rootView)
    baseDialog.window?.attributes = baseDialog.window?.attributes?.apply {
      x = 0
      y = 0
      gravity = Gravity.CENTER
    }
    baseDialog.setCanceledOnTouchOutside(false)
    // Touching outside the dialog does not cancel it, so it closes through dismiss or other cancel
    // paths.
    baseDialog.setOnDismissListener(DismissDispatcher(this, 4))
  }
  
  // 加载广告
  fun loadAd(listener: AdLoadListener?) {
    // With type 1, provider must be an AdRequestFactory; with any other type it must be an
    // AdRequestBuilder, or the cast throws.
    val adRequest = if (type == 1) {
      (provider as AdRequestFactory).createRequest(adConfig.adString)
    } else {
      val requestBuilder = provider as AdRequestBuilder
      val adString = adConfig.adString
      val agentConfig = requestBuilder.agentConfig
      // 广告字符串为空时不设置 adString
      val builder = AdRequest.Builder().setRequestAgent(agentConfig.requestAgent)
      val bundle = Bundle()
      bundle.putString("query_info_type", "requester_type_5")
      val extrasBuilder = builder.addNetworkExtrasBundle(AdMobAdapter::class.java, bundle)
      if (adString.isEmpty()) {
        extrasBuilder.build()
      } else {
        extrasBuilder.setAdString(adString).build()
      }
    }
    // A non-null listener needs adListener to be set already, or the !! throws; a null listener
    // keeps the current one.
    if (listener != null) {
      adListener!!.listener = listener
    }
    loadRequest(adRequest)
  }
  
  abstract fun initViews()
  
  abstract fun initData()
  
  abstract fun loadRequest(adRequest: AdRequest)
  
  override fun setPage(page: String) {
  
  }
  
  override fun dismiss() {
    baseDialog.dismiss()
  }
  
  override fun show() {
    baseDialog.show()
  }

  fun onViewClick(v: View) {
    (provider as a_2?)?.onClick(v)
  }
}
