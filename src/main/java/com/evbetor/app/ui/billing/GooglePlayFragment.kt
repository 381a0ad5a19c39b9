/*
 * Lists Google Play purchase products in a two-column grid and starts a purchase when one is
 * tapped. The view model is created and asked for products in onAttach, and a hosting activity
 * that implements PayView is kept as listener to run the purchase and restore flows. onViewCreated
 * builds the grid with a banner header, a footer of hint texts and an empty view, then subscribes
 * to the view model's products and events streams on the main thread through ProductsConsumer and
 * EventsConsumer. GooglePlayClickListener routes toolbar, restore, banner and retry clicks by an
 * integer id.
 */
package com.evbetor.app.ui.billing

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.obvevel.app.R
import com.evbetor.app.BaseFragment
import app.core2.AppGlobals
import com.briveto.app.ui.web.ExternalWebActivity
import com.evbetor.app.ui.payment.PayView
import com.evbetor.app.ui.payment.PaymentView
import ui.dialog.LoadingDialog
import com.evbetor.app.widget.EmptyViewPay
import com.evbetor.app.widget.GridSpacingItemDecoration
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn
import com.shared.base.ui.widget.span.LinkTouchHandler
import com.shared.base.ui.widget.span.TouchableSpan
import com.elritix.data.network.model.PurchaseWithBannerModel
import com.elritix.data.network.model.PurchaseProductModel as PurchaseProduct
import com.platform.analytics.event.EventTracker as Analytics

import io.reactivex.internal.functions.Functions

import io.reactivex.disposables.CompositeDisposable
import s0.j.a.e.e.m.u.b

import v1.b.f.a.r.c.x1_2

class GooglePlayFragment : BaseFragment(), PaymentView {
    companion object {}

    lateinit var mEmptyView: EmptyViewPay
    lateinit var mRecyclerView: RecyclerView
    lateinit var mBannerImageView: ImageView
    lateinit var cardGroup: View
    lateinit var nHintTip1: TextView
    lateinit var nHintTip2: TextView
    lateinit var mHintContactView: TextView
    lateinit var nHintTip4: TextView
    lateinit var nHintTip: TextView
    lateinit var mRestore: TextView
    lateinit var mToolbar: Toolbar
    /**
     * Fixed to the "googleplay" channel and built lazily, first in onAttach.
     */
    val mViewModel: PurchaseProductViewModel by lazy {
        PurchaseProductViewModel("googleplay", AppGlobals.store)
    }
    lateinit var mSkuAdapter: PurchaseConfigAdapter
    /**
     * Holds the products and events subscriptions from onViewCreated and is cleared in
     * onDestroyView, while the view model's own composite is cleared only in onDetach.
     */
    val disposables = CompositeDisposable()
    /**
     * Set to the tapped product's id just before the purchase flow starts; empty until the first
     * tap.
     */
    var selectedSku = ""
    var billingHelper: LoadingDialog? = null
    /**
     * Read by the banner click; while blank, a banner tap does nothing.
     */
    var actionUrl = ""
    var listener: PayView? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Products are requested before any view exists, so the request is already under way when
        // onViewCreated subscribes to the results.
        mViewModel.requestProducts()
        // Without a PayView host, listener stays null and the purchase and restore calls are
        // skipped by the safe calls.
        if (context is PayView) {
            this.listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.purchase_list_frag, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        mViewModel.compositeDisposable.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        y1.a.a.e.a.a.a(requireActivity().window, true)
        mRecyclerView = view.findViewById(R.id.purchase_list)
        mToolbar = view.findViewById(R.id.toolbar)
        mRestore = view.findViewById(R.id.purchase_action_restore)
        mEmptyView = EmptyViewPay(requireContext())
        mRestore.setTextColor(Color.BLUE)
        mRestore.text = b.g2(mRestore.text.toString())
        mSkuAdapter = PurchaseConfigAdapter()
        mRecyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        mRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                5,
                x1_2.z0(5.0f).toInt(), x1_2.z0(10.0f).toInt(), true
            )
        )
        mRecyclerView.adapter = mSkuAdapter
        mSkuAdapter.setEmptyView(mEmptyView)
        val header = layoutInflater.inflate(R.layout.purchase_header, mRecyclerView, false)
        cardGroup = header.findViewById(R.id.purchase_header_card_group)
        mBannerImageView = header.findViewById(R.id.purchase_header_image)
        val headerHint = header.findViewById<TextView>(R.id.purchase_header_hint)
        headerHint.text = b.g2(headerHint.text.toString())
        val footer = layoutInflater.inflate(R.layout.layout_footer_payment, mRecyclerView, false)
        mHintContactView = footer.findViewById(R.id.payment_hint_contact)
        nHintTip = footer.findViewById(R.id.tv_pay_tip)
        nHintTip1 = footer.findViewById(R.id.payment_hint_vip)
        nHintTip2 = footer.findViewById(R.id.payment_hint_vip2)
        nHintTip4 = footer.findViewById(R.id.payment_hint_contact2)
        nHintTip.text = b.g2(nHintTip.text.toString())
        nHintTip1.text = b.g2(nHintTip1.text.toString())
        nHintTip2.text = b.g2(nHintTip2.text.toString())
        mHintContactView.text = b.g2(mHintContactView.text.toString())
        // The span runs from length − 5 up to length − 1 exclusive, so the last character stays
        // plain; e.g. a 20-character hint makes characters 15 to 18 clickable, and the hint needs
        // at least five characters.
        val hint2 = SpannableString(b.g2(getString(R.string.payment_hint_text_4)))
        // The trailing characters of the hint open the online customer service
        hint2.setSpan(
            object : TouchableSpan(
                Color.LTGRAY,
                ContextCompat.getColor(requireContext(), R.color.colorFF1435E3),
                true
            ) {
                override fun onClick(widget: View) {
                    val source = ConsultSource(
                        b.g2(getString(R.string.app_name)),
                        b.g2(getString(R.string.app_name)),
                        "test"
                    )
                    // Opens the Unicorn service activity with a ConsultSource built from the app
                    // name.
                    Unicorn.openServiceActivity(
                        requireActivity(),
                        b.g2(getString(R.string.title_service_online)), source
                    )
                }
            },
            hint2.length - 5,
            hint2.length - 1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        nHintTip4.text = hint2
        val mMovementMethod = LinkTouchHandler(nHintTip4, null)
        // Each touch on nHintTip4 goes to LinkTouchHandler.handleTouch, whose result decides
        // whether the event is consumed.
        nHintTip4.setOnTouchListener { v, event ->
            LinkTouchHandler.handleTouch(mMovementMethod, v, event)
        }
        mSkuAdapter.setHeaderView(header)
        mSkuAdapter.setFooterView(footer)
        // With no products the header stays visible above the empty view while the footer is
        // hidden.
        mSkuAdapter.setHeaderFooterEmpty(true, false)
        // The empty view begins in the loading state.
        mEmptyView.setStatus(EmptyViewPay.Status.LOADING, 0, "")
        mRecyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Rows are PurchaseProduct items; the tapped one's id becomes selectedSku and is
                // passed to startPurchaseFlow with the fixed arguments 1 and "googleplay".
                val product = mSkuAdapter.data[position] as PurchaseProduct
                selectedSku = product.id
                listener?.startPurchaseFlow(selectedSku, 1, "googleplay")
                // A purchase_start event records method google_play and the SKU for the current
                // user; it is logged even when listener is null.
                Analytics.logEvent(
                    "purchase_start",
                    AppGlobals.store.userId(),
                    mapOf(
                        "method" to "google_play",
                        "sku_id" to selectedSku
                    )
                )
            }
        })
        // Exact, case-sensitive match on "zh-cn"; any other tag, such as "zh-tw" or "zh-CN", takes
        // the b.l2 branch.
        val title =
            if (AppGlobals.getLanguageTag() == "zh-cn") b.k2(getString(R.string.google_play_billing_title)) else b.l2(
                getString(R.string.google_play_billing_title)
            )
        mToolbar.title = title
        // The ids 0 to 3 select the branch in GooglePlayClickListener.onClick: back, restore,
        // banner and retry.
        mToolbar.setNavigationOnClickListener(GooglePlayClickListener(0, this))
        mRestore.setOnClickListener(GooglePlayClickListener(1, this))
        mBannerImageView.setOnClickListener(GooglePlayClickListener(2, this))
        billingHelper = LoadingDialog(requireContext())
        // Both streams are hidden from their source type and delivered on the main thread; the
        // consumers run as doOnNext side effects of an otherwise empty subscribe.
        disposables.addAll(
            mViewModel.products.hide()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(
                    ProductsConsumer(this)
                ).subscribe(),
            mViewModel.events.hide()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(
                    EventsConsumer(this)
                ).subscribe()
        )
        mEmptyView.setRetryListener(GooglePlayClickListener(3, this))
    }

    /**
     * PaymentView callback; it re-requests products without resetting the empty view, unlike the
     * retry click.
     */
    override fun refresh() {
        mViewModel.requestProducts()
    }

    override fun onPurchaseFinished() {
    }

    override fun onDestroyView() {
        // Subscriptions end before the views they update are released; the view model's own work
        // keeps running until onDetach.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Holds the fragment and reads its fields at click time, so actionUrl and listener are used as
     * they are when clicked, not when the listener was made.
     */
    class GooglePlayClickListener(private val id: Int, val mFragment: GooglePlayFragment) :
        View.OnClickListener {
        override fun onClick(v: View) {
            when (id) {
                0 -> mFragment.activity?.onBackPressed()
                1 -> mFragment.listener?.restorePurchases()
                2 -> {
                    // Only a non-blank actionUrl that matches Patterns.WEB_URL opens
                    // ExternalWebActivity.
                    if (!mFragment.actionUrl.isBlank()) {
                        if (Patterns.WEB_URL.matcher(mFragment.actionUrl).matches()) {
                            ExternalWebActivity.openUrl(mFragment.requireContext(), mFragment.actionUrl)
                        } else {
                            if (mFragment.actionUrl == "discount") {
                            }
                        }
                    }
                }
                // The loading state is restored first so progress shows while the new request
                // runs.
                3 -> {
                    mFragment.mEmptyView.setStatus(EmptyViewPay.Status.LOADING, 0, "")
                    mFragment.mViewModel.requestProducts()
                }
            }
        }
    }

}
