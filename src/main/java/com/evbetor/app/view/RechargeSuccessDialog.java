/*
 * Shows a recharge-success dialog that is inflated and bound in its constructor, so its fields can
 * be filled before it is shown. show() does nothing until rechargeInfo is non-null, which means a
 * caller must assign it first. onCreate installs the inflated view and makes the positive button
 * dismiss the dialog. onStart sizes the window to 80 percent of the screen width. Two inner
 * adapters render recommended books and events, and each uses the item's id as its item id.
 */
package com.evbetor.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvevel.app.R;

import io.reactivex.disposables.CompositeDisposable;

import base.client.app.env.AppEnvironment;
import base.client.app.link.BannerLinkHandler;
import base.core.domain.model.Banner;
import base.core.domain.model.BookInfo;
import base.core.domain.model.EventInfo;
import base.core.domain.model.SignResult;

import v1.b.f.a.r.c.x1_2;

/**
 * @description 充值成功页面
 */
public class RechargeSuccessDialog extends Dialog {

    @BindView(R.id.dialog_recharge_img)
    public View mTopImg;

    @BindView(R.id.dialog_recharge_button_positive)
    public View mPositive;

    @BindView(R.id.dialog_recommend_title_group)
    public View mRecommendGroup;

    @BindView(R.id.dialog_recharge_title)
    public TextView mDialogRechargeTitle;

    @BindView(R.id.dialog_recharge_desc)
    public TextView mDialogRechargeDesc;

    @BindView(R.id.dialog_recommend_title)
    public TextView mRecommendTitle;

    @BindView(R.id.dialog_recommend_list)
    public RecyclerView mBookListView;

    @BindView(R.id.dialog_banner_cover)
    public ImageView mBannerImageView;

    @BindView(R.id.dialog_recharge_desc_group)
    public LinearLayoutCompat mRecommendDescGroup;

    @BindView(R.id.dialog_recharge_coin)
    public TextView mDialogRechargeCoin;

    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * null makes show() a silent no-op.
     */
    public SignResult rechargeInfo = null;
    public String rechargeId;
    public View layoutView;

    public RechargeSuccessDialog(@NonNull Context context, String rechargeId) {
        super(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen);
        AppEnvironment.prepare();

        this.rechargeId = rechargeId;
        setCancelable(true);
        // Inflated with no parent so it can be bound immediately; onCreate later passes this same
        // view to setContentView.
        layoutView = getLayoutInflater().inflate(R.layout.dialog_recharge_success, null, false);
        ButterKnife.bind(this, layoutView);
    }

    /**
     * Opens the banner's url through BannerLinkHandler, then dismisses; the view argument is not
     * read.
     */
    public void onBookClicked(Banner banner, View view) {
        new BannerLinkHandler().open(getContext(), banner.url);
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(layoutView);

        mPositive.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending subscriptions are dropped once the window detaches.
        disposables.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        // The width is truncated to an int: a 1081 px wide screen gives 1081 × 0.8 = 864.8, so the
        // window is 864 px wide with wrapped height.
        getWindow().setLayout((int) (screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void show() {
        // Returns silently, so neither the window nor onStart is triggered.
        if (rechargeInfo == null) {
            return;
        }
        super.show();
    }

    public class RecommendBookAdapter extends BaseQuickAdapter<BookInfo, BaseViewHolder> {

        public RecommendBookAdapter() {
            super(R.layout.dialog_recommend_item_book);
        }

        @Override
        public void convert(BaseViewHolder helper, BookInfo item) {
            // A null cover becomes an empty URL string instead of a null dereference.
            String coverUrl = item.cover == null ? "" : item.cover.url;
            // RequestOptions shows the placeholder drawable while loading and the error drawable
            // on failure, and the image cross-fades in.
            x1_2.Y2(RechargeSuccessDialog.this.getContext()).load(coverUrl)
                    .apply(new RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.book_error_cover))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into((AppCompatImageView) helper.getView(R.id.item_book_cover));

            helper.setText(R.id.item_book_name, item.title);
        }

        @Override
        public long getItemId(int position) {
            // The item's id is used as the adapter's long item id.
            return getItem(position).id;
        }
    }

    public class RecommendEventAdapter extends BaseQuickAdapter<EventInfo, BaseViewHolder> {

        public RecommendEventAdapter() {
            super(R.layout.dialog_recommend_item_event);
        }

        @Override
        public void convert(BaseViewHolder helper, EventInfo item) {
            // Here a colour resource serves as both the placeholder and the error image, and
            // item.cover is passed to load() as is.
            x1_2.Y2(RechargeSuccessDialog.this.getContext()).load(item.cover)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.color.placeholder_color)
                    .error(R.color.placeholder_color)
                    .into((AppCompatImageView) helper.getView(R.id.item_event_cover));

            // setText returns the holder, so the name and description are set in one chain.
            helper.setText(R.id.item_event_name, item.title).setText(R.id.item_event_desc, item.desc);
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).id;
        }
    }
}
