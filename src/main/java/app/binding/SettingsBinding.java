/*
 * Binds a settings screen under a CoordinatorLayout. The screen has privacy, terms, account,
 * cache, update and sign-out entries, an ad id label, a notification row with its label, two
 * dividers, a bottom text and a toolbar. bind looks up each required child id in a fixed order and
 * throws a NullPointerException naming the first one missing. It builds the binding only when
 * every lookup succeeds. The root view fills both rootView and contentView, so those two fields
 * refer to the same CoordinatorLayout.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.obvevel.app.R;
import androidx.viewbinding.ViewBindings;

public final class SettingsBinding implements ViewBinding {
    public final FrameLayout aboutPrivacy;
    public final FrameLayout aboutTerms;
    public final FrameLayout accountSettings;
    public final TextView adId;
    public final TextView settingsCacheSize;
    public final FrameLayout settingsCheckUpdate;
    public final ProgressBar settingsCheckUpdateProgress;
    /**
     * Holds the same root CoordinatorLayout as rootView. The settings_content_view LinearLayout
     * that bind finds is not stored here.
     */
    public final CoordinatorLayout contentView;
    public final FrameLayout settingsClearCache;
    public final TextView settingsLoginout;
    public final View notifyDivider;
    public final CoordinatorLayout rootView;
    /**
     * Filled from setting_notify_turn. setting_notify_title is also found by bind but reaches no
     * field.
     */
    public final TextView settingNotifyTurn;
    public final ConstraintLayout settingNotifyView;
    public final TextView settingsBottomText;
    public final Toolbar toolbar;
    public final View topDivider;

    /**
     * Parameters are not in field order. For example, the third TextView argument becomes
     * settingsBottomText and the fourth becomes settingsCacheSize, so bind's argument list must follow
     * this signature exactly.
     */
    public SettingsBinding(CoordinatorLayout coordinatorLayout, FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3, TextView textView, CoordinatorLayout coordinatorLayout2, View view, TextView textView2, ConstraintLayout constraintLayout, TextView textView3, TextView textView4, FrameLayout frameLayout4, ProgressBar progressBar, FrameLayout frameLayout5, TextView textView5, Toolbar toolbar, View view2) {
        this.rootView = coordinatorLayout;
        this.aboutPrivacy = frameLayout;
        this.aboutTerms = frameLayout2;
        this.accountSettings = frameLayout3;
        this.adId = textView;
        this.contentView = coordinatorLayout2;
        this.notifyDivider = view;
        this.settingNotifyTurn = textView2;
        this.settingNotifyView = constraintLayout;
        this.settingsBottomText = textView3;
        this.settingsCacheSize = textView4;
        this.settingsCheckUpdate = frameLayout4;
        this.settingsCheckUpdateProgress = progressBar;
        this.settingsClearCache = frameLayout5;
        this.settingsLoginout = textView5;
        this.toolbar = toolbar;
        this.topDivider = view2;
    }

    @NonNull
    public static SettingsBinding bind(@NonNull View view) {
        // i is reassigned before every lookup, so the single throw at the end always names the id
        // whose lookup returned null.
        int i = R.id.about_privacy;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            i = R.id.about_terms;
            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, i);
            if (frameLayout2 != null) {
                i = R.id.account_settings;
                FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                if (frameLayout3 != null) {
                    i = R.id.ad_id;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        // The root is cast here, before the remaining lookups. A root that is not
                        // a CoordinatorLayout therefore fails with a ClassCastException before
                        // later children are checked. The same reference is passed later as both
                        // the root and the content view.
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                        i = R.id.notify_divider;
                        View findViewById = ViewBindings.findChildViewById(view, i);
                        if (findViewById != null) {
                            i = R.id.setting_notify_right;
                            // setting_notify_right and setting_notify_title must be present for
                            // binding to succeed, but neither is kept.
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imageView != null) {
                                i = R.id.setting_notify_title;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView2 != null) {
                                    i = R.id.setting_notify_turn;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView3 != null) {
                                        i = R.id.setting_notify_view;
                                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                        if (constraintLayout != null) {
                                            i = R.id.settings_bottomtext;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView4 != null) {
                                                i = R.id.settings_cache_size;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView5 != null) {
                                                    i = R.id.settings_check_update;
                                                    FrameLayout frameLayout4 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                                    if (frameLayout4 != null) {
                                                        i = R.id.settings_check_update_progress;
                                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                                                        if (progressBar != null) {
                                                            i = R.id.settings_clear_cache;
                                                            FrameLayout frameLayout5 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                                            if (frameLayout5 != null) {
                                                                i = R.id.settings_content_view;
                                                                // This LinearLayout must exist, yet it is only
                                                                // checked and then dropped; contentView receives the
                                                                // root instead.
                                                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                if (linearLayout != null) {
                                                                    i = R.id.settings_loginout;
                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                    if (textView6 != null) {
                                                                        i = R.id.toolbar;
                                                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                                                                        if (toolbar != null) {
                                                                            i = R.id.top_divider;
                                                                            View findViewById2 = ViewBindings.findChildViewById(view, i);
                                                                            if (findViewById2 != null) {
                                                                                // The AppBarLayout under androidx.appcompat.R.id.topPanel
                                                                                // is the last requirement. It is checked but not
                                                                                // stored.
                                                                                i = androidx.appcompat.R.id.topPanel;
                                                                                if (((AppBarLayout) ViewBindings.findChildViewById(view, i)) != null) {
                                                                                    // Local names are shifted against the constructor's
                                                                                    // parameters. textView3 (setting_notify_turn) lands
                                                                                    // in settingNotifyTurn, textView4
                                                                                    // (settings_bottomtext) in settingsBottomText,
                                                                                    // textView5 (settings_cache_size) in
                                                                                    // settingsCacheSize, and textView6
                                                                                    // (settings_loginout) in settingsLoginout.
                                                                                    // coordinatorLayout appears twice, for rootView and
                                                                                    // contentView.
                                                                                    return new SettingsBinding(coordinatorLayout, frameLayout, frameLayout2, frameLayout3, textView, coordinatorLayout, findViewById, textView3, constraintLayout, textView4, textView5, frameLayout4, progressBar, frameLayout5, textView6, toolbar, findViewById2);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if settings_check_update_progress is missing, every earlier lookup passes, i
        // holds R.id.settings_check_update_progress, and the message ends with that resource's
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
