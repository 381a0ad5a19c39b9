/*
 * Provides the sign-in section of a vlayout page as one cell. The cell holds a banner image, a
 * title with the number of signed days, a rule view, a check-in button, and a seven-column grid of
 * days drawn by SignAdapter and decorated by TimeLineItemDecoration. Callers fill signItems and
 * imageUrl and set the two click callbacks. Each bind counts the signed days, passes the count to
 * the decoration and the list to signAdapter, then fills the title, image and button. The
 * decoration and SignAdapter are single instances, shared by every holder this adapter creates.
 */
package com.obvevel.app.ui.welfare.adapter.signlist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.obvevel.app.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import lib.image.glide.api.GlideRequest;
import lib.image.glide.api.GlideRequests;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import shared.remote.data.model.SignDay;

public final class WelfareSignAdapter extends DelegateAdapter.Adapter<WelfareSignAdapter.HeaderHolder> {

    /**
     * Read when a click happens, not when the holder is built, so a callback assigned later still
     * fires; while null, the click does nothing.
     */
    public Function1<? super View, Unit> onRuleClickListener;
    public Function1<? super View, Unit> onSignClickListener;
    public String imageUrl = "";
    public final TimeLineItemDecoration timeLineDecoration = new TimeLineItemDecoration();
    /**
     * A final list that callers fill in place; signAdapter receives this same list on each bind.
     */
    public final List<SignDay> signItems = new ArrayList<>();
    public final SignAdapter signAdapter = new SignAdapter();

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        // The cell is always counted, even with no days. onBindViewHolder then hides it as GONE
        // instead of removing it.
        return 1;
    }

    @Override
    public HeaderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.cqsc_welfare_sign_list, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        WelfareSignAdapter.HeaderHolder holder = new WelfareSignAdapter.HeaderHolder(view);
        holder.signList.setHasFixedSize(true);
        holder.signList.setNestedScrollingEnabled(false);
        // Each holder adds the same decoration instance, so one signedCount drives the timeline of
        // every grid built here.
        holder.signList.addItemDecoration(this.timeLineDecoration);
        // Seven spans put up to seven days on each row. Both scroll directions are refused, so the
        // grid never scrolls inside the outer list.
        holder.signList.setLayoutManager(new GridLayoutManager(context, 7) {
            public boolean canScrollVertically() {
                return false;
            }

            public boolean canScrollHorizontally() {
                return false;
            }
        });
        holder.ruleView.setOnClickListener(v -> {
            if (onRuleClickListener != null) {
                onRuleClickListener.invoke(v);
            }
        });
        holder.checkInButton.setOnClickListener(v -> {
            if (onSignClickListener != null) {
                onSignClickListener.invoke(v);
            }
        });
        holder.signList.setAdapter(this.signAdapter);
        return holder;
    }


    @Override
    public void onBindViewHolder(WelfareSignAdapter.HeaderHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (this.signItems.size() <= 0) {
            View itemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
            itemView.setVisibility(View.GONE);
        } else {
            // Each bind counts the signed days; the title and the timeline show that count.
            int preSignDay = 0;// 用来控制显示第几天连续签到
            for (SignDay item : this.signItems) {
                // Only an exact "signed" status counts, compared with null-tolerant equality. For
                // example, statuses signed, signed, unsign give 2.
                if (Intrinsics.areEqual(item.status, "signed")) {
                    preSignDay++;
                }
            }
            // Set before setNewData, so the grid's next redraw uses the new count.
            this.timeLineDecoration.signedCount = preSignDay;
            this.signAdapter.setNewData(this.signItems);
            View itemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
            itemView.setVisibility(View.VISIBLE);
            int signTitleTxtColor = Color.parseColor("#FF4800");
            View titleItemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(titleItemView, "holder.itemView");
            String format = titleItemView.getContext().getString(R.string.text_sgin_continuous_sign_days);
            Intrinsics.checkExpressionValueIsNotNull(format, "holder.itemView.context.…gin_continuous_sign_days)");
            // The count is formatted into the resource string, and characters 5 up to 7 (end
            // exclusive) are then coloured. The formatted title must be at least seven characters
            // long, or setSpan throws.
            String title = String.format(format, preSignDay);
            SpannableStringBuilder span = new SpannableStringBuilder(title);
            span.setSpan(new ForegroundColorSpan(signTitleTxtColor), 5, 7, 17);
            holder.signDaysText.setMovementMethod(LinkMovementMethod.getInstance());
            holder.signDaysText.setText(span);
            // An empty imageUrl leaves the ImageView untouched, keeping whatever it showed before.
            if (this.imageUrl.length() > 0) {
                GlideRequest<Drawable> request = ((GlideRequests) Glide.with(holder.mImage)).load(this.imageUrl);
                request.transition(DrawableTransitionOptions.withCrossFade());
                Intrinsics.checkExpressionValueIsNotNull(request.into(holder.mImage), "GlideApp.with(holder.mIm…     .into(holder.mImage)");
            }
            View buttonItemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(buttonItemView, "holder.itemView");
            Context context = buttonItemView.getContext();
            // Every bind resets the button's text and re-enables it.
            holder.checkInButton.setText(context.getString(R.string.status_text_check_in));
            holder.checkInButton.setEnabled(true);
        }
    }

    /**
     * Looks up its five views once by id. Each lookup is checked for null, so a missing id throws
     * when the holder is created, not when it is bound.
     */
    public static final class HeaderHolder extends RecyclerView.ViewHolder {
        public final RecyclerView signList;
        public final TextView signDaysText;
        public final View ruleView;
        public final ImageView mImage;
        public final TextView checkInButton;

        public HeaderHolder(View view) {
            super(view);
            View found = view.findViewById(R.id.welfare_sign_list);
            Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.welfare_sign_list)");
            this.signList = (RecyclerView) found;
            found = view.findViewById(R.id.welfare_sign_days);
            Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.welfare_sign_days)");
            this.signDaysText = (TextView) found;
            found = view.findViewById(R.id.welfare_sign_rule);
            Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.welfare_sign_rule)");
            this.ruleView = found;
            found = view.findViewById(R.id.welfare_sign_image);
            Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.welfare_sign_image)");
            this.mImage = (ImageView) found;
            found = view.findViewById(R.id.welfare_sign_button);
            Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.welfare_sign_button)");
            this.checkInButton = (TextView) found;
            this.signList.setFocusable(false);
        }

    }


}
