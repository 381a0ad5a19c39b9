/*
 * Shows a list of benefit missions as a section of a vlayout page, with one full-width row per
 * BenefitItem in the BenefitList it is given. onCreateViewHolder inflates each row and wires its
 * action button to report the row to the WelfareListener. onBindViewHolder fills in the texts,
 * then styles the action area by comparing the item's status with three fixed status strings that
 * the constructor sets. The item count and each lookup read data.items, so that list and the
 * adapter's notifications must change together.
 */
package com.obvevel.app.ui.welfare2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;
import com.obvevel.app.ui.home.bookstore.adapter.Event;
import com.obvevel.app.ui.welfare2.adapter.holder.BenefitsHolder;

import core.common.app.event.base.util.ext.AppUtils;
import core.data.remote.model.BenefitItem;
import core.data.remote.model.BenefitList;
import core.ui.base.page.event.listener.WelfareListener;

import java.io.PrintStream;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

public final class BenefitsAdapter extends TypeAdapter {
    public final BenefitList data;
    public final WelfareListener eventCallback;
    public final String receiveStatus;
    public final String alreadyReceivedStatus;
    public final String hangInTheAirStatus;

    public void onBindViewHolder(
            RecyclerView.ViewHolder helper, int position) {
        if (helper == null) {
            Intrinsics.throwParameterIsNullException("helper");
            throw null;
        }
        View itemView = helper.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "helper.itemView");
        Context context = itemView.getContext();
        if (helper instanceof BenefitsHolder) {
            // position indexes data.items directly, so a position outside 0..size-1 throws.
            BenefitItem localData = this.data.items.get(position);
            BenefitsHolder holder = (BenefitsHolder)helper;
            holder.title.setText(localData.title);
            holder.caption.setText(localData.description);
            // The reward shows as "x" followed by the count. For example, a rewardCount of 50
            // gives "x50".
            holder.coinText.setText(new StringBuilder("x").append(localData.rewardCount).toString());
            String status = localData.status;
            // For the in-progress status, a positive targetCount swaps the button for a progress
            // bar and a counter. A targetCount of zero or less shows an enabled button labelled
            // with the item's actionText instead.
            if (Intrinsics.areEqual(status, this.hangInTheAirStatus)) {
                if (localData.targetCount > 0) {
                    holder.action.setVisibility(View.GONE);
                    holder.missionProgressGroup.setVisibility(View.VISIBLE);
                    holder.missionProgress.setMax(localData.targetCount);
                    holder.missionProgress.setProgress(localData.progress);
                    TextView progressTitle = holder.missionProgressTitle;
                    // Builds progress, target and unit with no spaces between them. For example,
                    // progress 3, target 5 and unit "km" give "3/5km".
                    String progressText = String.format("%s/%s%s", Arrays.copyOf(new Object[]{localData.progress, localData.targetCount, localData.unit}, 3));
                    Intrinsics.checkExpressionValueIsNotNull(progressText, "java.lang.String.format(format, *args)");
                    progressTitle.setText((CharSequence)progressText);
                } else {
                    holder.action.setVisibility(View.VISIBLE);
                    holder.missionProgressGroup.setVisibility(View.GONE);
                    holder.action.setBackgroundResource(R.drawable.bg_border_mission_proceed_white);
                    holder.action.setTextColor(Color.parseColor("#FFB81A"));
                    holder.action.setText((CharSequence)localData.actionText);
                    holder.action.setEnabled(true);
                }
            } else if (Intrinsics.areEqual(status, this.alreadyReceivedStatus)) {
                holder.action.setVisibility(View.VISIBLE);
                holder.missionProgressGroup.setVisibility(View.GONE);
                holder.action.setBackgroundResource(R.drawable.bg_border_mission_proceed_gray);
                holder.action.setTextColor(-1);
                holder.action.setText((CharSequence)context.getString(R.string.benefits_received));
                holder.action.setEnabled(false);
                holder.action.setTextColor(Color.parseColor("#999999"));
            } else if (Intrinsics.areEqual(status, this.receiveStatus)) {
                holder.action.setVisibility(View.VISIBLE);
                holder.missionProgressGroup.setVisibility(View.GONE);
                holder.action.setBackgroundResource(R.drawable.bg_border_mission_proceed);
                holder.action.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.action.setText((CharSequence)context.getString(R.string.benefits_accomplish));
                holder.action.setEnabled(true);
            }

            // Hides the divider only on the row whose adapter position equals the last index of
            // data.items. For example, with 4 items that is position 3.
            if (holder.getAdapterPosition() == this.getItemCount() - 1) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.throwParameterIsNullException("parent");
            throw null;
        }
        PrintStream out = System.out;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cqsc_item_benefits, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        BenefitsHolder holder = new BenefitsHolder(view);
        holder.action.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                // The position is read when the click happens, so a recycled holder reports the
                // row it shows now. It can be RecyclerView.NO_POSITION (-1) while the row is being
                // removed.
                AppUtils.sendEvent(BenefitsAdapter.this.eventCallback, Event.ACT_ACTION_WELFARE, holder.getAdapterPosition(), (Object)null, 4, (Object)null);
            }
        }));
        return (RecyclerView.ViewHolder)holder;
    }

    public int getItemViewType(int position) {
        // Every row of this section uses view type 3.
        return 3;
    }

    public int getItemCount() {
        return this.data.items.size();
    }

    @Override
    public BenefitItem getBenefitItem(int position) {
        return data.items.get(position);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A three-column grid in which BenefitsSpanSizeLookup gives each position all 3 spans, so
        // each benefit fills a whole row.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(3);
        layoutHelper.t = false;
        layoutHelper.setSpanSizeLookup(new BenefitsSpanSizeLookup());
        layoutHelper.m = -1;
        return layoutHelper;
    }

    public BenefitsAdapter(BenefitList data, WelfareListener eventCallback) {
        this.data = data;
        this.eventCallback = eventCallback;
        // These are the exact strings compared with BenefitItem.status in onBindViewHolder.
        this.receiveStatus = "receive";
        this.alreadyReceivedStatus = "already_received";
        this.hangInTheAirStatus = "hang_in_the_air";
    }
}
