/*
 * Binds each PurchaseDetailModel to an item_payment_log row. The row shows the coin gain with a
 * plus sign, the purchase date, and the price with a currency prefix. A bonus remark appears only
 * when the bonus is nonzero.
 */
package com.evbetor.app.ui.account.paylog;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvevel.app.R;

import java.util.ArrayList;
import java.util.Locale;

import com.elritix.data.network.model.PurchaseDetailModel;

import toolkit.base.foundation.android.runtime.common.CommonUtils;

public class PaymentOrderAdapter extends BaseQuickAdapter<PurchaseDetailModel, BaseViewHolder> {
    /**
     * The adapter starts with an empty list; rows appear once data is handed to the base adapter.
     */
    public PaymentOrderAdapter() {
        super(R.layout.item_payment_log, new ArrayList());
    }

    @Override
    public void convert(BaseViewHolder helper, PurchaseDetailModel item) {
        // bonus is turned into a string first; a bonus of 0 gives an empty remark, and a value
        // that is not a whole number would make parseInt throw.
        boolean isGive = !TextUtils.isEmpty(String.valueOf(item.bonus)) && Integer.parseInt(String.valueOf(item.bonus)) != 0;
        helper.setText(R.id.item_payment_coin, new StringBuilder("+").append(item.coin).toString());
        // time is in seconds; it is cast to long before multiplying by 1000, so the millisecond
        // value cannot overflow int.
        helper.setText(R.id.item_payment_date, CommonUtils.formatDate((long) item.time * 1000));
        float amount = item.price;
        String usd = item.currency;
        // USD shows as US$ and CNY as CN¥; any other code is printed before the amount, so EUR
        // with 4.99 gives "EUR 4.99".
        helper.setText(R.id.item_payment_price, usd.equals("USD") ? String.format(Locale.getDefault(), "US$%s", Float.valueOf(amount)) : usd.equals("CNY") ? String.format(Locale.getDefault(), "CN¥%s", Float.valueOf(amount)) : String.format(Locale.getDefault(), "%s %s", usd, Float.valueOf(amount)));
        helper.setText(R.id.item_payment_give, isGive ? String.format(mContext.getString(R.string.payment_remark), String.valueOf(item.bonus)) : "");
        // The coin view stays visible only when coin is nonzero and is gone otherwise.
        helper.setGone(R.id.item_payment_coin, item.coin != 0);
    }
}
