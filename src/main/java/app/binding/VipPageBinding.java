/*
 * Binds an already-inflated VIP page. It exposes a description text, a Toolbar, an
 * EpoxyRecyclerView, price and pay texts, a pay container and a StatusLayout under a
 * ConstraintLayout root. bind casts the root first, then walks nine ids in a fixed order. Two of
 * those views, an AppBarLayout and a pay image, are only checked and not stored. An absent id
 * throws a NullPointerException naming it, and a view of the wrong class throws
 * ClassCastException.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.obvevel.app.R;

import group.deny.app.widgets.StatusLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class VipPageBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView paymentSubscriptionDes;
    public final Toolbar toolbar;
    public final EpoxyRecyclerView vipPage;
    public final AppCompatTextView vipPageOpenPrice;
    public final AppCompatTextView vipPagePay;
    public final ConstraintLayout vipPagePayParent;
    public final StatusLayout vipPageStatus;

    public VipPageBinding(ConstraintLayout root, AppCompatTextView paymentSubscriptionDes, Toolbar toolbar,
            EpoxyRecyclerView vipPage, AppCompatTextView vipPageOpenPrice, AppCompatTextView vipPagePay,
            ConstraintLayout vipPagePayParent, StatusLayout vipPageStatus) {
        this.root = root;
        this.paymentSubscriptionDes = paymentSubscriptionDes;
        this.toolbar = toolbar;
        this.vipPage = vipPage;
        this.vipPageOpenPrice = vipPageOpenPrice;
        this.vipPagePay = vipPagePay;
        this.vipPagePayParent = vipPagePayParent;
        this.vipPageStatus = vipPageStatus;
    }

    @NonNull
    public static VipPageBinding bind(@NonNull View view) {
        // The root is cast before any child lookup. A root of the wrong class therefore throws
        // ClassCastException even when children are absent, unlike the bindings that cast only on
        // success.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // id is set before each lookup. For example, with the description and toolbar present and
        // the app bar absent, the message names topPanel.
        int id = R.id.payment_subscription_des;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (appCompatTextView != null) {
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
            if (toolbar != null) {
                // This id comes from androidx.appcompat's R, not the app's own R. The view it
                // finds must be a Material AppBarLayout, and it is not kept in a field.
                id = androidx.appcompat.R.id.topPanel;
                AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, id);
                if (appBarLayout != null) {
                    id = R.id.vip_page;
                    EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(view, id);
                    if (epoxyRecyclerView != null) {
                        id = R.id.vip_page_open_price;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (appCompatTextView2 != null) {
                            id = R.id.vip_page_pay;
                            AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (appCompatTextView3 != null) {
                                id = R.id.vip_page_pay_parent;
                                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                if (constraintLayout2 != null) {
                                    // vip_page_pay_view must exist as an AppCompatImageView for
                                    // bind to succeed, but no field holds it.
                                    id = R.id.vip_page_pay_view;
                                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                    if (appCompatImageView != null) {
                                        id = R.id.vip_page_status;
                                        StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(view, id);
                                        if (statusLayout != null) {
                                            // appCompatTextView becomes paymentSubscriptionDes,
                                            // appCompatTextView2 vipPageOpenPrice and
                                            // appCompatTextView3 vipPagePay. All three share a
                                            // class, so a swap here still compiles.
                                            return new VipPageBinding(constraintLayout, appCompatTextView, toolbar,
                                                    epoxyRecyclerView, appCompatTextView2, appCompatTextView3,
                                                    constraintLayout2, statusLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
