/*
 * Provides the single header row of the welfare page: a seven-column sign-in timeline, a sign-in
 * button and an optional banner. The owner sets the public fields, and the row reflects them on
 * its next bind. onCreateViewHolder connects the button and the banner to HeaderClickListener and
 * attaches the shared SignAdapter and TimeLineItemDecoration to the inner list. onBindViewHolder
 * passes the sign days to SignAdapter and the clamped signed count to the decoration, then styles
 * the button and shows or hides the banner.
 */
package com.obvevel.app.ui.welfare2.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.util.view.display.metric.ext.CommonUtils;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.obvevel.app.R;
import com.obvevel.app.ui.welfare.adapter.signlist.TimeLineItemDecoration;
import com.obvevel.app.ui.welfare2.adapter.holder.HeaderWelfareHolder;

import core.data.remote.model.SignDay;
import core.data.remote.model.WelfareLink;
import core.data.remote.model.WelfareSign;
import core.ui.base.page.event.listener.WelfareListener;

import image.loader.glide.api.GlideRequest;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public final class HeaderWelfareAdapter extends TypeAdapter {
    public WelfareSign headerData;
    public boolean signedIn;
    /**
     * Raw signed-day count supplied by the owner. Any value is accepted here and clamped when the
     * row binds.
     */
    public int timelinePosition;
    public WelfareLink bannerInfo;
    public WelfareListener eventCallback;
    /**
     * Created once and reused on every bind, so updates to the days and the signed count reach the
     * list that onCreateViewHolder set up.
     */
    public final TimeLineItemDecoration timelineDecoration = new TimeLineItemDecoration();
    public final SignAdapter signAdapter = new SignAdapter();
    /**
     * Bind throws a NullPointerException if this is set to null, so set it only to true or false.
     */
    public Boolean showBanner = false;

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.throwParameterIsNullException("holder");
            throw null;
        }
        View itemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
        Context context = itemView.getContext();
        if (holder instanceof HeaderWelfareHolder) {
            WelfareSign signData = this.headerData;
            if (signData != null) {
                List<SignDay> days = signData.days;
                if (days != null) {
                    // When headerData or its days are null, the inner list keeps the data it
                    // showed before.
                    this.signAdapter.setNewData(days);
                }
            }

            // Number of signed days on the timeline, kept within 0..7
            TimeLineItemDecoration decoration = this.timelineDecoration;
            int signedCount = this.timelinePosition;
            // For example, 9 becomes 7 and -2 becomes 0.
            if (signedCount < 0) {
                signedCount = 0;
            } else if (signedCount > 7) {
                signedCount = 7;
            }

            decoration.signedCount = signedCount;
            // When signedIn is true, the button is disabled and shows the checked-in text and
            // background. Otherwise it is enabled so the sign-in click can fire.
            if (this.signedIn) {
                ((HeaderWelfareHolder)holder).signIn.setEnabled(false);
                ((HeaderWelfareHolder)holder).signIn.setText((CharSequence)context.getString(R.string.welfare_usr_text_checked_in));
                ((HeaderWelfareHolder)holder).signIn.setBackgroundResource(R.drawable.bg_welfare_signed_button);
            } else {
                ((HeaderWelfareHolder)holder).signIn.setEnabled(true);
                ((HeaderWelfareHolder)holder).signIn.setText((CharSequence)context.getString(R.string.welfare_text_check_in));
                ((HeaderWelfareHolder)holder).signIn.setBackgroundResource(R.drawable.bg_welfare_sign_button);
            }

            Boolean isShowBanner = showBanner;
            if (isShowBanner == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            if (isShowBanner) {
                ((HeaderWelfareHolder)holder).headerLayout.setVisibility(View.VISIBLE);
                // Banner aspect ratio comes from the image URL's w/h query parameters, 750x240 by default
                Uri uri = Uri.parse(bannerInfo != null ? bannerInfo.image : null);
                // For example, an image URL with ?w=690&h=200 gives a 690x200 ratio, and a URL
                // without h uses 240 for the height. A w or h value that is not a number throws
                // NumberFormatException.
                float w = (uri.getQueryParameter("w") == null) ? 750f : Float.valueOf(uri.getQueryParameter("w"));

                float h = (uri.getQueryParameter("h") == null) ? 240f : Float.valueOf(uri.getQueryParameter("h"));

                ((HeaderWelfareHolder)holder).headerLayout.ratioWidth=w;
                ((HeaderWelfareHolder)holder).headerLayout.ratioHeight=h;
                ((HeaderWelfareHolder)holder).headerLayout.requestLayout();
                // Loads the banner with a cross-fade into the header image, after the layout has
                // been told its new ratio.
                GlideRequest<Drawable> requestBuilder = CommonUtils.glide(context).load(bannerInfo != null ? bannerInfo.image : null);
                requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
                Intrinsics.checkExpressionValueIsNotNull(requestBuilder.into(((HeaderWelfareHolder)holder).headerImage), "GlideApp.with(mContext)\n\u2026  .into(holder.imgBanner)");
            }else {
                ((HeaderWelfareHolder)holder).headerLayout.setVisibility(View.GONE);
            }
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.throwParameterIsNullException("parent");
            throw null;
        }
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.welfare_header_item, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        HeaderWelfareHolder holder = new HeaderWelfareHolder(view);
        holder.signIn.setOnClickListener((View.OnClickListener) (new HeaderClickListener(0, this)));
        holder.headerLayout.setOnClickListener((View.OnClickListener)(new HeaderClickListener(1, this)));
        // The inner list never scrolls. Nested scrolling is off and its layout manager refuses
        // both directions, so the outer page handles all scrolling and the days wrap in rows of 7.
        holder.signInList.setHasFixedSize(true);
        holder.signInList.setNestedScrollingEnabled(false);
        holder.signInList.addItemDecoration((RecyclerView.ItemDecoration)this.timelineDecoration);
        holder.signInList
                .setLayoutManager(
                        (new GridLayoutManager(context, 7) {
                            public boolean canScrollVertically() {
                                return false;
                            }

                            public boolean canScrollHorizontally() {
                                return false;
                            }
                        }));
        this.signAdapter.notifyDataSetChanged();
        // Attaches the shared SignAdapter, so days set before the holder was created show at once.
        holder.signInList.setAdapter(this.signAdapter);
        return holder;
    }

    public int getItemViewType(int position) {
        // View type 1, for the only row in this section.
        return 1;
    }

    public int getItemCount() {
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A single-item layout, which matches getItemCount returning 1.
        return (LayoutHelper)(new SingleLayoutHelper());
    }
}
