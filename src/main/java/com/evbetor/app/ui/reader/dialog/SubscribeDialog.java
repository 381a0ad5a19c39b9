/*
 * Bottom dialog for buying the current chapter or opening a batch purchase. onCreate builds a
 * SubscribeViewModel for the chapter and starts the user load and the operation-banner load. It
 * also subscribes, on the main thread, to the model's user, subscribe-info and banner streams.
 * bindSubscribeInfo computes and shows the balance from the loaded user, then bindChapterInfo
 * fills in title, summary, prices and button visibility. Those values decide whether the main
 * button goes to the listener or opens PayActivity. The auto checkbox is read from, and saved to,
 * a JSON list of chapter ids in AppPreferences, and dismiss clears both subscription containers.
 */
package com.evbetor.app.ui.reader.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvevel.app.R;
import com.evbetor.app.environment.AppEnvironment;
import com.evbetor.app.preferences.AppPreferences;
import com.evbetor.app.router.ActionRouter;
import com.evbetor.app.ui.authorization.LoginActivity;
import com.evbetor.app.ui.payment.PayActivity;
import com.evbetor.app.widget.ActOperationBannerView;
import com.elritix.data.BenefitsDataRepository;
import com.elritix.data.BenefitsDataRepository$requestActOperation$1;
import com.elritix.data.cache.CacheStore;
import com.elritix.domain.model.ActOperation;
import com.elritix.domain.model.ActOperationItem;
import com.elritix.domain.model.SubscribeInfo;
import com.elritix.domain.model.User;

import group.deny.reader.widget.PlainTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

import elritix.io.component.widget.IconTextView;

public class SubscribeDialog extends Dialog {

    /**
     * Holds the dialog's own UI subscriptions; the view model keeps a separate container, and
     * dismiss clears both.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public SubscribeListener listener;
    public Gson gson;
    public boolean allowBatch = true;
    public int chapterId = -1;
    public int chapterPosition = -1;
    /**
     * chapterPrice and totalSurplus both start at -1, so before any data arrives the test
     * totalSurplus < chapterPrice (-1 < -1) is false and the main button goes to the listener.
     */
    public int chapterPrice = -1;
    public int totalSurplus = -1;

    public SubscribeDialog(Context context, boolean allowBatch, int chapterId, int chapterPosition) {
        super(context, R.style.BottomSheet);
        this.allowBatch = allowBatch;
        this.chapterId = chapterId;
        this.chapterPosition = chapterPosition;
    }

    public interface SubscribeListener {

        /**
         * isAutoPrice carries the checkbox state; isSingle is null if the button is pressed before
         * bindChapterInfo has run.
         */
        void onBuyClick(boolean isAutoPrice, Boolean isSingle);

        void onBatchClick();

        void onDiscountClick();
    }

    @BindView(R.id.subscription_dialog_auto_cancel)
    public AppCompatCheckBox mCheckBox;
    @BindView(R.id.subscription_dialog_button_primary)
    public View mButton;
    @BindView(R.id.subscription_dialog_cancel)
    public IconTextView mBatchButton;
    @BindView(R.id.subscription_dialog_buy_discount)
    public TextView mBuyDiscountTextView;
    @BindView(R.id.subscription_dialog_buy_chapter_summary)
    public PlainTextView mAbstract;
    @BindView(R.id.subscription_dialog_buy_chapter_title)
    public TextView mTitle;
    @BindView(R.id.tv_hint_2)
    public TextView tvHint2;
    @BindView(R.id.subscription_dialog_button_price)
    public TextView mRealPriceView;
    @BindView(R.id.subscription_dialog_display_price)
    public TextView mDisplayPrice;
    @BindView(R.id.subscription_dialog_button_pay)
    public TextView mButtonPayView;
    @BindView(R.id.user_surplus_coin)
    public TextView mDisplaySurplusCoin;
    @BindView(R.id.user_surplus_vip)
    public TextView mDisplaySurplusPremium;
    @BindView(R.id.cancel_divider)
    public View mDivider;
    @BindView(R.id.subscribe_banner)
    public ActOperationBannerView mSubscribeBanner;
    public SubscribeViewModel presenter;
    /**
     * Stays null until bindChapterInfo sets it from info.type.
     */
    public Boolean isSingle;
    public User userInfo;
    /**
     * Set to the incoming info for the duration of bindSubscribeInfo, then reset to null there and
     * again in dismiss.
     */
    public SubscribeInfo pendingInfo = null;
    /**
     * Chapter ids whose auto checkbox was left unchecked, parsed from the auto_cancel_ids
     * preference.
     */
    public List<Integer> autoCancelIds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_subscribe);

        // A new view model is built for the chapter id and position this dialog was given.
        presenter = new SubscribeViewModel(AppEnvironment.bookRepository(), chapterId, chapterPosition);
        Disposable sub1 = presenter.mUserRequest.p()
                .d(new UserLoadConsumer<>(presenter), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe();
        // The user-load subscription belongs to the view model, so dismiss clears it together with
        // the view model's other subscriptions.
        presenter.addDisposable(sub1);
        BenefitsDataRepository benefitsRepository = (BenefitsDataRepository) AppEnvironment.benefitsRepository();
        // The cache key and the request both use 22, so they must change together or the cache
        // would serve data for a different request. Results go to ActOperationConsumer, and errors
        // go to the FunctionConsumer.
        Disposable sub2 = CacheStore.INSTANCE.load("act_operation:22", new BenefitsDataRepository$requestActOperation$1(benefitsRepository, 22))
                .subscribe(new ActOperationConsumer<>(presenter), new FunctionConsumer(SubscribeViewModel$requestActOperation$subscribe$2.INSTANCE));
        presenter.addDisposable(sub2);
        // Must run after setContentView, because the @BindView lookups search the dialog's
        // content; every listener set below depends on these fields.
        ButterKnife.bind(this);
        // Full width and content height, pinned to the bottom edge of the window.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        // A non-null user is stored before anything else, because bindSubscribeInfo reads its coin
        // and premium.
        disposables.d(presenter.mUser.hide().observeOn(AndroidSchedulers.mainThread()).c(user -> {
            if (user != null) {
                userInfo = user;
                if (pendingInfo != null) {
                    bindSubscribeInfo(pendingInfo);
                } else {
                    presenter.requestSubscribeInfo();
                }
            }
        }, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe());

        // Each subscribe-info emission re-renders the balance and chapter details on the main
        // thread.
        disposables.d(presenter.mSubscribeInfo.hide().observeOn(AndroidSchedulers.mainThread()).c(this::bindSubscribeInfo, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe());
        disposables.add(presenter.mActOperation.hide().observeOn(AndroidSchedulers.mainThread()).c(this::bindActOperation, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe());

        // Requests subscribe info right away; the user observer may request it again once a user
        // arrives.
        if (pendingInfo != null) {
            bindChapterInfo(pendingInfo);
        } else presenter.requestSubscribeInfo();
        mButton.setOnClickListener(v -> {
            // Compares coin plus premium with the undiscounted info.price. For example, 30 coin
            // and 20 premium make 50: against a price of 60 this opens PayActivity and keeps the
            // dialog open, while against a price of 50 it goes to the listener and closes the
            // dialog.
            if (totalSurplus < chapterPrice) {
                Intent intent = PayActivity.createIntent(getContext(), true);
                getContext().startActivity(intent);
                return;
            }
            if (listener != null) {
                listener.onBuyClick(mCheckBox.isChecked(), isSingle);
            }
            dismiss();
        });
        // Batch purchase is left to the listener, and the dialog closes in either case.
        mBatchButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBatchClick();
            }
            dismiss();
        });
        // Unlike the other two buttons, the discount action leaves the dialog open.
        mBuyDiscountTextView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDiscountClick();
            }
        });

        mSubscribeBanner.setOnItemClickListener(this::onBannerItemClick);
        tvHint2.setText(s0.j.a.e.e.m.u.b.g2(tvHint2.getText().toString()));
    }

    public void onBannerItemClick(View view, int position, Object item) {
        ActOperationItem data = (ActOperationItem) item;
        // When route returns false, the user is sent to LoginActivity.
        if (!new ActionRouter().route(getContext(), data.link)) {
            LoginActivity.start(getContext());
        }
    }

    public final void bindActOperation(ActOperation actOperation) {
        // The banner shows only when count is positive and items is non-empty, and items must be
        // non-null; otherwise the banner is hidden.
        if (actOperation.count > 0 && !actOperation.items.isEmpty()) {
            ArrayList<BannerItem> bannerItems = new ArrayList<>();
            for (ActOperationItem item : actOperation.items) {
                bannerItems.add(new BannerItem(item));
            }
            mSubscribeBanner.setData(bannerItems);
            mSubscribeBanner.setVisibility(View.VISIBLE);
        } else {
            mSubscribeBanner.setVisibility(View.GONE);
        }
    }

    @SuppressLint("StringFormatMatches")
    public final void bindSubscribeInfo(SubscribeInfo info) {
        pendingInfo = info;
        // userInfo must already be set. Premium counts toward the spendable balance; for example,
        // 30 coin and 20 premium give a totalSurplus of 50.
        totalSurplus = userInfo.coin + userInfo.premium;
        SpannableStringBuilder bal = new SpannableStringBuilder(s0.j.a.e.e.m.u.b.g2(String.format(getContext().getString(R.string.subscribe_surplus_coin_hint), userInfo.coin)));
        bal.setSpan(new ForegroundColorSpan(0xFFE35101), 3, bal.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mDisplaySurplusCoin.setVisibility(View.VISIBLE);
        // The coin and premium hints are joined with "+" in a single TextView, and the separate
        // premium view is hidden.
        mDisplaySurplusCoin.setText(bal + "+" + s0.j.a.e.e.m.u.b.g2(String.format(getContext().getString(R.string.subscribe_surplus_premium_hint), userInfo.premium)));
        mDisplaySurplusPremium.setVisibility(View.GONE);
        // pendingInfo was just set to info, so chapter details are bound whenever info is
        // non-null; the field is reset right after.
        if (pendingInfo != null) {
            bindChapterInfo(info);
        }
        pendingInfo = null;
    }

    public final void bindChapterInfo(SubscribeInfo info) {
        if (info != null) {
            SharedPreferences preferences = AppPreferences.mPreferences;
            // A missing key gives "[]", which parses to an empty list.
            String saved = preferences.getString("auto_cancel_ids", "[]");
            String cancelIds = saved != null ? saved : "[]";

            gson = new Gson();
            // For example, a stored "[12,40]" parses to [12, 40], and the checkbox starts
            // unchecked only when chapterId is in that list. Malformed JSON makes Gson throw.
            autoCancelIds = gson.fromJson(cancelIds, new TypeToken<List<Integer>>() {}.getType());
            if (autoCancelIds != null && autoCancelIds.size() > 0&& autoCancelIds.contains(chapterId)) mCheckBox.setChecked(false);
            else mCheckBox.setChecked(true);

            chapterPrice = info.price;
            // A type of 4 makes isSingle true, which hides the batch button, the divider and the
            // checkbox, and selects the single-price strings.
            isSingle = (info.type == 4);

            // 批量购买按钮
            mBatchButton.setVisibility(isSingle ? View.GONE : View.VISIBLE);

            // 分隔线
            mDivider.setVisibility(isSingle ? View.GONE : View.VISIBLE);

            // 不支持批量时不管哪种类型均隐藏“批量订阅”
            if (!isSingle && !allowBatch) {
                mBatchButton.setVisibility(View.GONE);
                mDivider.setVisibility(View.GONE);
            }

            // 非单章购买才能自主取消
            mCheckBox.setVisibility(isSingle ? View.GONE : View.VISIBLE);
            // 标题
            mTitle.setText(s0.j.a.e.e.m.u.b.g2(info.title));
            // 简介
            if (s0.j.a.e.e.m.u.b.g2(info.summary).trim().isEmpty() || s0.j.a.e.e.m.u.b.g2(info.summary).trim().length() == 0) {
                mAbstract.setText(s0.j.a.e.e.m.u.b.g2(getContext().getString(R.string.subscribe_summary)));
            } else {
                mAbstract.setText(s0.j.a.e.e.m.u.b.g2(info.summary));
            }
            // 降价
            mBuyDiscountTextView.getPaint().setUnderlineText(true);

            // 按钮文本
            if (isSingle) {
                mRealPriceView.setText(s0.j.a.e.e.m.u.b.g2(getContext().getString(R.string.button_text_subscribe_single, info.price)));
            } else {
                mRealPriceView.setText(s0.j.a.e.e.m.u.b.g2(getContext().getString(R.string.button_text_subscribe_chapter, info.price)));
            }

            // 显示价格文本
            SpannableStringBuilder result;
            // With too little balance, the pay view shows, the price label hides, and the hint
            // quotes info.price; with enough balance, the hint quotes info.finalPrice instead.
            if (totalSurplus < chapterPrice) {
                mButtonPayView.setVisibility(View.VISIBLE);
                mRealPriceView.setVisibility(View.GONE);
                if (!isSingle) {
                    result = new SpannableStringBuilder(s0.j.a.e.e.m.u.b.g2(String.format(getContext().getString(R.string.subscribe_price_hint_normal), info.price)));
                    // The normal hint is coloured from index 3 to the end, while the single hint
                    // below starts at index 5.
                    result.setSpan(new ForegroundColorSpan(0xFFE35101), 3, result.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    result = new SpannableStringBuilder(s0.j.a.e.e.m.u.b.g2(String.format(getContext().getString(R.string.subscribe_price_hint_single), info.price)));
                    result.setSpan(new ForegroundColorSpan(0xFFE35101), 5, result.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } else {
                mButtonPayView.setVisibility(View.GONE);
                mRealPriceView.setVisibility(View.VISIBLE);
                if (!isSingle) {
                    result = new SpannableStringBuilder(s0.j.a.e.e.m.u.b.g2(String.format(getContext().getString(R.string.subscribe_price_hint_normal), info.finalPrice)));
                    result.setSpan(new ForegroundColorSpan(0xFFE35101), 3, result.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    result = new SpannableStringBuilder(s0.j.a.e.e.m.u.b.g2(String.format(getContext().getString(R.string.subscribe_price_hint_single), info.finalPrice)));
                    result.setSpan(new ForegroundColorSpan(0xFFE35101), 5, result.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            mDisplayPrice.setText(result);
            mDisplayPrice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clears instead of disposing, so both containers still accept new subscriptions.
        // presenter and mCheckBox must already exist, which means onCreate must have run before
        // dismiss.
        presenter.mDisposables.clear();
        disposables.clear();
        pendingInfo = null;
        // An unchecked box appends chapterId once and saves the list in the background with
        // apply(); for example, [12] becomes "[12,40]" for chapter 40. Nothing is saved while
        // autoCancelIds is still null, and checking the box does not remove an id here.
        if (!mCheckBox.isChecked()) {
            if (autoCancelIds != null && !autoCancelIds.contains(chapterId)) {
                autoCancelIds.add(chapterId);
                String value = gson.toJson(autoCancelIds);
                SharedPreferences preferences = AppPreferences.mPreferences;
                preferences.edit().putString("auto_cancel_ids", value).apply();
            }
        }
    }

    /**
     * Wraps an ActOperationItem for the banner widget, returning the item itself for clicks and
     * its image field as the picture URL.
     */
    public class BannerItem implements ActOperationBannerView.Item {
        public ActOperationItem item;

        public BannerItem(ActOperationItem item) {
            this.item = item;
        }

        @Override
        public Object getItem() {
            return item;
        }

        @Override
        public String getImageUrl() {
            return item.image;
        }
    }
}
