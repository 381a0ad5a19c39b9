/*
 * Gives typed access to the views of the mine page layout, whose root is a CoordinatorLayout. It
 * holds an app bar, a custom nested scroll view, two RecyclerViews, a banner inside a card, many
 * TextView entries, and a nested header binding. inflate creates the view tree from R.layout.mine
 * and passes it to bind. bind resolves 22 child ids in a fixed order, binding the header first
 * through AccountCenterBinding. Construction succeeds only when every id is found; otherwise a
 * NullPointerException names the first one absent. Once built, the instance holds only final
 * references.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.obvevel.app.R;
import com.briveto.app.widgets.CustomNestScrollView;

import elritix.io.component.widget.BannerView;

public final class MineBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to CoordinatorLayout; getRoot returns it.
     */
    public final CoordinatorLayout rootView;

    /**
     * Not a raw view but a nested binding built from the view with id header_view, so the header's
     * children are reached through that binding's own fields.
     */
    public final AccountCenterBinding headerView;

    public final TextView helpCenter;

    public final TextView helpCenterText;

    public final TextView messageText;

    public final TextView mineCoinsMall;

    public final ConstraintLayout itemVip;

    public final TextView mineMessage;

    public final TextView minePreference;

    public final BannerView recommendBanner;

    public final CardView recommendBannerWrap;

    public final TextView mineReward;

    public final CustomNestScrollView scroll;

    public final AppCompatTextView tipItemDesc;

    public final AppCompatTextView tipItemTitle;

    public final AppBarLayout topAppBar;

    /**
     * menuDown and menuUp are two distinct RecyclerViews, looked up by motion_menu_down and
     * motion_menu_up respectively.
     */
    public final RecyclerView menuDown;

    public final RecyclerView menuUp;

    public final TextView rating;

    /**
     * Found by R.id.root among rootView's descendants, so it is a separate LinearLayout, not the
     * CoordinatorLayout held in rootView.
     */
    public final LinearLayout contentRoot;

    public final TextView setting;

    public final TextView share;

    public final AppCompatTextView vipDesc;

    public MineBinding(CoordinatorLayout rootView, AccountCenterBinding headerView,
            TextView helpCenter, TextView helpCenterText, TextView messageText,
            TextView mineCoinsMall, ConstraintLayout itemVip, TextView mineMessage,
            TextView minePreference, BannerView recommendBanner, CardView recommendBannerWrap,
            TextView mineReward, CustomNestScrollView scroll, AppCompatTextView tipItemDesc,
            AppCompatTextView tipItemTitle, AppBarLayout topAppBar, RecyclerView menuDown,
            RecyclerView menuUp, TextView rating, LinearLayout contentRoot, TextView setting,
            TextView share, AppCompatTextView vipDesc) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.helpCenter = helpCenter;
        this.helpCenterText = helpCenterText;
        this.messageText = messageText;
        this.mineCoinsMall = mineCoinsMall;
        this.itemVip = itemVip;
        this.mineMessage = mineMessage;
        this.minePreference = minePreference;
        this.recommendBanner = recommendBanner;
        this.recommendBannerWrap = recommendBannerWrap;
        this.mineReward = mineReward;
        this.scroll = scroll;
        this.tipItemDesc = tipItemDesc;
        this.tipItemTitle = tipItemTitle;
        this.topAppBar = topAppBar;
        this.menuDown = menuDown;
        this.menuUp = menuUp;
        this.rating = rating;
        this.contentRoot = contentRoot;
        this.setting = setting;
        this.share = share;
        this.vipDesc = vipDesc;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static MineBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller must add the returned root to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching and adds the view afterwards when requested, so bind
        // receives the layout root, not parent.
        View root = inflater.inflate(R.layout.mine, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineBinding bind(@NonNull View rootView) {
        // id holds the id of the latest lookup, so the throw after the block reports the view that
        // failed.
        int id;
        missingId: {
            id = R.id.header_view;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            // Unlike the other lookups, a found header is bound right away. If it is null, the if
            // body is skipped and control leaves the labeled block with id still set to
            // R.id.header_view.
            if (headerView != null) {
                // The header is bound before any later id is checked, so an exception from
                // AccountCenterBinding.bind propagates before the remaining views are looked at.
                AccountCenterBinding binding_headerView = AccountCenterBinding.bind(headerView);
                id = R.id.help_center;
                TextView helpCenter = ViewBindings.findChildViewById(rootView, id);
                if (helpCenter == null) {
                    break missingId;
                }

                id = R.id.help_center_text;
                TextView helpCenterText = ViewBindings.findChildViewById(rootView, id);
                if (helpCenterText == null) {
                    break missingId;
                }

                id = R.id.message_text;
                TextView messageText = ViewBindings.findChildViewById(rootView, id);
                if (messageText == null) {
                    break missingId;
                }

                id = R.id.mine_coins_mall;
                TextView mineCoinsMall = ViewBindings.findChildViewById(rootView, id);
                if (mineCoinsMall == null) {
                    break missingId;
                }

                id = R.id.mine_item_vip;
                ConstraintLayout itemVip = ViewBindings.findChildViewById(rootView, id);
                if (itemVip == null) {
                    break missingId;
                }

                id = R.id.mine_message;
                TextView mineMessage = ViewBindings.findChildViewById(rootView, id);
                if (mineMessage == null) {
                    break missingId;
                }

                id = R.id.mine_preference;
                TextView minePreference = ViewBindings.findChildViewById(rootView, id);
                if (minePreference == null) {
                    break missingId;
                }

                id = R.id.mine_recommend_banner;
                BannerView recommendBanner = ViewBindings.findChildViewById(rootView, id);
                if (recommendBanner == null) {
                    break missingId;
                }

                id = R.id.mine_recommend_banner_wrap;
                CardView recommendBannerWrap = ViewBindings.findChildViewById(rootView, id);
                if (recommendBannerWrap == null) {
                    break missingId;
                }

                id = R.id.mine_reward;
                TextView mineReward = ViewBindings.findChildViewById(rootView, id);
                if (mineReward == null) {
                    break missingId;
                }

                id = R.id.mine_scroll;
                // findChildViewById casts without checking, so the view under mine_scroll must be
                // a CustomNestScrollView or this assignment throws ClassCastException.
                CustomNestScrollView scroll = ViewBindings.findChildViewById(rootView, id);
                if (scroll == null) {
                    break missingId;
                }

                id = R.id.mine_tip_item_desc;
                AppCompatTextView tipItemDesc = ViewBindings.findChildViewById(rootView, id);
                if (tipItemDesc == null) {
                    break missingId;
                }

                id = R.id.mine_tip_item_title;
                AppCompatTextView tipItemTitle = ViewBindings.findChildViewById(rootView, id);
                if (tipItemTitle == null) {
                    break missingId;
                }

                id = R.id.mine_top_appbar;
                AppBarLayout topAppBar = ViewBindings.findChildViewById(rootView, id);
                if (topAppBar == null) {
                    break missingId;
                }

                id = R.id.motion_menu_down;
                RecyclerView menuDown = ViewBindings.findChildViewById(rootView, id);
                if (menuDown == null) {
                    break missingId;
                }

                id = R.id.motion_menu_up;
                RecyclerView menuUp = ViewBindings.findChildViewById(rootView, id);
                if (menuUp == null) {
                    break missingId;
                }

                id = R.id.rating;
                TextView rating = ViewBindings.findChildViewById(rootView, id);
                if (rating == null) {
                    break missingId;
                }

                id = R.id.root;
                LinearLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
                if (contentRoot == null) {
                    break missingId;
                }

                id = R.id.setting;
                TextView setting = ViewBindings.findChildViewById(rootView, id);
                if (setting == null) {
                    break missingId;
                }

                id = R.id.share;
                TextView share = ViewBindings.findChildViewById(rootView, id);
                if (share == null) {
                    break missingId;
                }

                id = R.id.tv_vip_des;
                AppCompatTextView vipDesc = ViewBindings.findChildViewById(rootView, id);
                if (vipDesc == null) {
                    break missingId;
                }

                // Many parameters share the TextView type, so arguments must follow the
                // constructor's parameter order exactly. A swapped pair still compiles and
                // silently binds the wrong views to the fields.
                return new MineBinding((CoordinatorLayout) rootView, binding_headerView,
                        helpCenter, helpCenterText, messageText, mineCoinsMall, itemVip, mineMessage,
                        minePreference, recommendBanner, recommendBannerWrap, mineReward, scroll,
                        tipItemDesc, tipItemTitle, topAppBar, menuDown, menuUp, rating,
                        contentRoot, setting, share, vipDesc);
            }
        }
        // For example, if mine_reward is missing, every earlier check has passed, id is
        // R.id.mine_reward, and the message ends with its full package:id/mine_reward name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
