/*
 * Binds each PremiumModel to a list row: its title, a deadline and a creation time given in
 * seconds, a "+amount" figure, and a status label. Each bind first applies an active green style.
 * Later branches either return early and keep that style or switch the row to gray, depending on
 * remain, status and premium. Row ids come from the model's id.
 */
package com.evbetor.app.ui.account.givenlog;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvevel.app.R;

import com.elritix.data.network.model.PremiumModel;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import toolkit.base.foundation.android.runtime.common.CommonUtils;

public final class PremiumListAdapter extends BaseQuickAdapter<PremiumModel, BaseViewHolder> {
    public PremiumListAdapter() {
        // Each row is inflated from item_premium_book.
        super(R.layout.item_premium_book);
    }

    /**
     * A null item fails the parameter check. The holder is used without any check.
     */
    public void convert(BaseViewHolder holder, PremiumModel item) {
        Intrinsics.checkNotNullParameter(item, "item");
        PremiumModel premiumItem = item;
        premiumItem.toString();
        BaseViewHolder titleHolder = holder.setText(R.id.item_premium_title, premiumItem.title);
        String deadlineHint = this.mContext.getString(R.string.premium_list_deadline_hint);
        Intrinsics.checkExpressionValueIsNotNull(deadlineHint, "mContext.getString(R.str…emium_list_deadline_hint)");
        // The deadline in seconds is widened to long before multiplying by 1000. In int
        // arithmetic, any value above 2,147,483 would overflow. The resulting milliseconds are
        // formatted and placed into the hint's format specifier.
        BaseViewHolder periodHolder = titleHolder.setText(R.id.item_premium_period, String.format(deadlineHint, new Object[]{CommonUtils.formatDate(((long) premiumItem.deadline) * 1000)}));
        String givingTimeHint = this.mContext.getString(R.string.premium_list_giving_time_hint);
        Intrinsics.checkExpressionValueIsNotNull(givingTimeHint, "mContext.getString(R.str…um_list_giving_time_hint)");
        BaseViewHolder createTimeHolder = periodHolder.setText(R.id.item_premium_create_time, String.format(givingTimeHint, new Object[]{CommonUtils.formatDate(((long) premiumItem.createdTime) * 1000)}));
        // A premium of 5 is shown as "+5".
        String amountText = String.format("+%s", Arrays.copyOf(new Object[]{Integer.valueOf(item.premium)}, 1));
        Intrinsics.checkExpressionValueIsNotNull(amountText, "java.lang.String.format(format, *args)");
        createTimeHolder.setText(R.id.item_premium_num, amountText);
        TextView textView = (TextView) holder.getView(R.id.labelView);
        // Sets the default look for an active row on every bind (visible red label, dark title,
        // green unit and amount, green card), because recycled holders keep their previous
        // styling.
        textView.setVisibility(View.VISIBLE);
        textView.setBackgroundResource(R.drawable.bg_premium_status_red);
        holder.setTextColor(R.id.item_premium_title, this.mContext.getResources().getColor(R.color.colorFF333333)).setTextColor(R.id.item_premium_unit, this.mContext.getResources().getColor(R.color.colorFF02CA94)).setTextColor(R.id.item_premium_num, this.mContext.getResources().getColor(R.color.colorFF02CA94));
        holder.setBackgroundRes(R.id.clayout_bg, R.drawable.bg_premium_status_green);
        if (item.remain > 0) {
            if (premiumItem.status == 1) {
                // With premium 10, remain 10 and status 1, nothing has been used yet, so the label
                // is hidden and the green style stays.
                if (item.remain == item.premium) {
                    // The label keeps its space in the layout.
                    textView.setVisibility(View.INVISIBLE);
                    return;
                }
                // With premium 10, remain 4 and status 1, the row is partly used: it shows the "in
                // use" text on the red label and keeps the green card.
                textView.setVisibility(View.VISIBLE);
                textView.setText(R.string.giveing_use);
                return;
            }
            // A positive remain with any status other than 1 shows the failure text and then falls
            // through to the gray style.
            textView.setVisibility(View.VISIBLE);
            textView.setText(R.string.giveing_fail);
        } else {
            // A remain of 0 or below marks the row as used, with white label text, and then it
            // also turns gray.
            textView.setVisibility(View.VISIBLE);
            textView.setText(R.string.giveing_used);
            textView.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // Reached only by the failure and used cases, since both active cases return before this
        // point.
        textView.setBackgroundResource(R.drawable.bg_premium_status_gray1);
        holder.setBackgroundRes(R.id.clayout_bg, R.drawable.bg_premium_status_gray);
        holder.setTextColor(R.id.item_premium_title, this.mContext.getResources().getColor(R.color.colorFF333333)).setTextColor(R.id.item_premium_unit, this.mContext.getResources().getColor(R.color.colorFF666666)).setTextColor(R.id.item_premium_num, this.mContext.getResources().getColor(R.color.colorFF666666));
    }

    /**
     * Gives each row its model's id as the item id, or 0 when getItem returns no item.
     */
    public long getItemId(int position) {
        PremiumModel item = getItem(position);
        if (item != null) {
            return item.id;
        }
        return 0;
    }
}
