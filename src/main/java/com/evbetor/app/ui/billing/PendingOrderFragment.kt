/*
 * Shows a pending order as a dialog: its id, price, coin and premium counts come from the argument
 * bundle, and a countdown runs until the order expires. onViewCreated binds every view and passes
 * the static label and button texts through b.k2 when the language tag is "zh-cn", or through b.l2
 * otherwise. It then wires both buttons to the host-set listeners, fills in the order values and
 * starts the timer. When the countdown hits zero the dialog is cancelled, and onCancel hands that
 * to cancelListener, which is also reached from the cancel button and a back press.
 */
package com.evbetor.app.ui.billing

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.obvevel.app.R
import com.evbetor.app.widget.CountDownChronometer
import app.core2.AppGlobals
import s0.j.a.e.e.m.u.b

class PendingOrderFragment : DialogFragment() {

    private lateinit var mOrderIdView: TextView
    private lateinit var mPriceView: TextView
    private lateinit var mCoinView: TextView
    private lateinit var mPremiumView: TextView
    private lateinit var mPrice2View: TextView

    private lateinit var mTimer: CountDownChronometer

    private lateinit var mCancelView: Button
    private lateinit var mContinueView: Button

    private lateinit var mWaitPay: TextView
    private lateinit var mPlease: TextView
    private lateinit var mPleaseDone: TextView

    /**
     * Read lazily on first use inside onViewCreated; a missing bundle gives "", 0 or 0.0, so a
     * dialog built without arguments still shows.
     */
    private val mId: String by lazy { arguments?.getString("id") ?: "" }
    private val mCoin: Int by lazy { arguments?.getInt("coin") ?: 0 }
    private val mPremium: Int by lazy { arguments?.getInt("premium") ?: 0 }
    private val mPrice: Double by lazy { arguments?.getDouble("price") ?: 0.0 }
    /**
     * Held in seconds; the timer receives it times 1000, so 900 becomes 900000 ms.
     */
    private val mExpiryTime: Int by lazy { arguments?.getInt("expiryTime") ?: 0 }

    /**
     * Assigned by the host; while null, the matching button and cancel events do nothing.
     */
    var cancelListener: View.OnClickListener? = null
    var continueListener: View.OnClickListener? = null

    /**
     * Back press and timer expiry both arrive here and pass mCancelView as the clicked view, so it
     * must already have been bound in onViewCreated.
     */
    override fun onCancel(dialog: DialogInterface) {
        cancelListener?.onClick(mCancelView)
        super.onCancel(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.pending_order_frag, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mOrderIdView = view.findViewById(R.id.pending_order_id)
        mPriceView = view.findViewById(R.id.pending_order_price)
        mCoinView = view.findViewById(R.id.pending_order_coin)

        mCancelView = view.findViewById(R.id.pending_order_cancel)

        mPrice2View = view.findViewById(R.id.pending_order_price_2)

        mContinueView = view.findViewById(R.id.pending_order_continue)

        mTimer = view.findViewById(R.id.pending_order_time)

        mPremiumView = view.findViewById(R.id.pending_order_premium)

        mWaitPay = view.findViewById(R.id.wait_pay)
        mPlease = view.findViewById(R.id.please)
        mPleaseDone = view.findViewById(R.id.please_time_done)

        // These label views are declared further down; they only get the language pass below and
        // never receive order values.
        mOrderIdText = view.findViewById(R.id.pending_order_id_label)
        mOrderPriceText = view.findViewById(R.id.pending_order_price_label)
        mOrderCoinText = view.findViewById(R.id.pending_order_coin_label)
        mOrderPremiunText = view.findViewById(R.id.pending_order_premium_label)

        // Convert the static texts for the current app language
        if (AppGlobals.getLanguageTag() == "zh-cn") {
            mWaitPay.text = b.k2(mWaitPay.text.toString())
            mPlease.text = b.k2(mPlease.text.toString())
            mPleaseDone.text = b.k2(mPleaseDone.text.toString())
            mOrderIdText.text = b.k2(mOrderIdText.text.toString())
            mOrderPriceText.text = b.k2(mOrderPriceText.text.toString())
            mOrderCoinText.text = b.k2(mOrderCoinText.text.toString())
            mOrderPremiunText.text = b.k2(mOrderPremiunText.text.toString())

            // Button captions go through the same branch as the labels, so they follow the same
            // language choice.
            mCancelView.text = b.k2(mCancelView.text.toString())
            mContinueView.text = b.k2(mContinueView.text.toString())
        } else {
            mWaitPay.text = b.l2(mWaitPay.text.toString())
            mPlease.text = b.l2(mPlease.text.toString())
            mPleaseDone.text = b.l2(mPleaseDone.text.toString())
            mOrderIdText.text = b.l2(mOrderIdText.text.toString())
            mOrderPriceText.text = b.l2(mOrderPriceText.text.toString())
            mOrderCoinText.text = b.l2(mOrderCoinText.text.toString())
            mOrderPremiunText.text = b.l2(mOrderPremiunText.text.toString())

            mCancelView.text = b.l2(mCancelView.text.toString())
            mContinueView.text = b.l2(mContinueView.text.toString())
        }

        // With outside touches ignored, the dialog closes only through the buttons, a back press
        // or timer expiry.
        dialog?.setCanceledOnTouchOutside(false)

        mCancelView.setOnClickListener {
            cancelListener?.onClick(it)
        }
        mContinueView.setOnClickListener {
            continueListener?.onClick(it)
        }
        mTimer.setOnChronometerTickListener(CountDownChronometer.OnChronometerTickListener {
            // dialog.cancel() triggers onCancel rather than plain dismissal, so expiry reaches
            // cancelListener like a user cancel.
            if (it.timeElapsed == 0L) {
                dialog?.cancel()
            }
        })

        mOrderIdView.text = b.g2(mId)
        // The price is concatenated as a Double, so 4.99 shows "US$4.99" and 5.0 shows "US$5.0".
        mPriceView.text = b.g2("US$" + mPrice)
        mPrice2View.text = b.g2(getString(R.string.text_pending_order_price, ("US$" + mPrice)))
        mPremiumView.text = mPremium.toString()
        mCoinView.text = mCoin.toString()

        mTimer.setTime(mExpiryTime * 1000L)
        mTimer.isStarted = true
        mTimer.start()

        // The counts are converted only after they were set above, using the same language test as
        // the static texts.
        if (AppGlobals.getLanguageTag() == "zh-cn") {
            mCoinView.text = b.k2(mCoinView.text.toString())
            mPremiumView.text = b.k2(mPremiumView.text.toString())
        } else {
            mCoinView.text = b.l2(mCoinView.text.toString())
            mPremiumView.text = b.l2(mPremiumView.text.toString())
        }
    }

    private lateinit var mOrderIdText: TextView
    private lateinit var mOrderPriceText: TextView
    private lateinit var mOrderCoinText: TextView
    private lateinit var mOrderPremiunText: TextView

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, once the dialog window exists, to stretch the dialog to full width
        // while its height follows the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    companion object
}
