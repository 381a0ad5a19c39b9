/*
 * Fills each cqsc_item_benefits row from a BenefitItem: title, caption, and the coin amount
 * prefixed with x. It then shows either a progress group or the action view according to status,
 * and hides the divider on the last row. Action clicks are registered with addOnClickListener,
 * which reports them as child clicks of the base adapter.
 */
package com.obvevel.app.ui.welfare.adapter.benefits;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvevel.app.R;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import lib.remote.data.model.BenefitItem;

public final class BenefitsAdapter extends BaseQuickAdapter {

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        BenefitItem benefitItem = (BenefitItem) item;
        View itemView = baseViewHolder.itemView;
        Context context = itemView.getContext();

        BaseViewHolder textHolder = baseViewHolder.setText(R.id.item_benefits_title, benefitItem.title);
        textHolder.setText(R.id.item_benefits_caption, benefitItem.caption);
        String text = "x";
        // For example, coinAmount 5 gives "x5".
        StringBuilder coinText = new StringBuilder(text);
        coinText.append(benefitItem.coinAmount);
        textHolder.setText(R.id.item_benefits_coin_text, coinText.toString());
        baseViewHolder.addOnClickListener(R.id.item_benefits_action);

        TextView actionView = baseViewHolder.getView(R.id.item_benefits_action);
        String status = benefitItem.status;
        // areEqual is a null-safe comparison. A status matching none of the three leaves these
        // views as a previous binding of the recycled row left them.
        if (Intrinsics.areEqual(status, hangStatus)) {
            // setGone shows a view for true and removes it for false. A positive total shows
            // progress and hides the action, and zero or less does the reverse.
            if (benefitItem.total > 0) {
                baseViewHolder.setGone(R.id.item_benefits_action, false);
                baseViewHolder.setGone(R.id.item_benefits_mission_progress_group, true);
                baseViewHolder.setProgress(R.id.item_benefits_mission_progress, benefitItem.progress, benefitItem.total);
                text = "%s/%s%s";
                Object[] args = new Object[]{benefitItem.progress, benefitItem.total, benefitItem.progressUnit};
                // For example, progress 3, total 10 and unit min give "3/10min"; copyOf passes a
                // plain copy of args.
                String progressText = String.format(text, Arrays.copyOf(args, args.length));
                baseViewHolder.setText(R.id.item_benefits_mission_progress_title, (CharSequence) progressText);
            } else {

                baseViewHolder.setGone(R.id.item_benefits_action, true);
                baseViewHolder.setGone(R.id.item_benefits_mission_progress_group, false);
                // The pending action is enabled and styled with the proceed selector and the
                // item's own actionText.
                actionView.setBackgroundResource(R.drawable.selecter_mission_peroceed);
                actionView.setTextColor(ContextCompat.getColorStateList(context, R.color.selecter_mission_peroceed_text_color));
                actionView.setText((CharSequence) benefitItem.actionText);
                actionView.setEnabled(true);
            }
        } else if (Intrinsics.areEqual(status, receivedStatus)) {
            // Already received: the action is disabled, with a gray border, #999999 text and the
            // received string.
            baseViewHolder.setGone(R.id.item_benefits_action, true);
            baseViewHolder.setGone(R.id.item_benefits_mission_progress_group, false);
            actionView.setBackgroundResource(R.drawable.bg_border_mission_proceed_gray);
            actionView.setText(this.mContext.getString(R.string.benefits_received));
            actionView.setEnabled(false);
            actionView.setTextColor(Color.parseColor("#999999"));
        } else if (Intrinsics.areEqual(status, receiveStatus)) {
            // Ready to claim: the action is enabled, with the proceed border, white text and the
            // accomplish string.
            baseViewHolder.setGone(R.id.item_benefits_action, true);
            baseViewHolder.setGone(R.id.item_benefits_mission_progress_group, false);
            actionView.setBackgroundResource(R.drawable.bg_border_mission_proceed);
            actionView.setTextColor(ContextCompat.getColor(context, R.color.white));
            actionView.setText(this.mContext.getString(R.string.benefits_accomplish));
            actionView.setEnabled(true);
        }

        // Only the row at the last data index loses its divider; every other row shows it.
        if (baseViewHolder.getAdapterPosition() == getData().size() - 1) {
            baseViewHolder.setGone(R.id.item_benefits_line, false);
        } else {
            baseViewHolder.setGone(R.id.item_benefits_line, true);
        }
    }

    /**
     * These are set when the adapter is constructed, before any row binds.
     */
    public final String receiveStatus = "receive";
    public final String receivedStatus = "already_received";
    public final String hangStatus = "hang_in_the_air";

    public BenefitsAdapter() {
        super(R.layout.cqsc_item_benefits);
    }
}
