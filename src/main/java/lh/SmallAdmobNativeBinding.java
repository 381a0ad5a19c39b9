/*
 * Binds the small AdMob native ad layout: a FrameLayout root whose subtree holds a NativeAdView
 * and the icon, headline, advertiser and call-to-action views that show the ad's assets. Inflation
 * never attaches through the inflater. bind then fetches the five views in a fixed order and
 * builds the binding only when all are present.
 */
package lh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.obvevel.app.R;

public final class SmallAdmobNativeBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;

    @NonNull public final NativeAdView nativeAdView;

    @NonNull public final ImageView icon;

    @NonNull public final AppCompatTextView headline;

    @NonNull public final AppCompatTextView advertiser;

    @NonNull public final AppCompatTextView callToAction;

    public SmallAdmobNativeBinding(@NonNull FrameLayout rootView,
            @NonNull NativeAdView nativeAdView,
            @NonNull ImageView icon,
            @NonNull AppCompatTextView headline,
            @NonNull AppCompatTextView advertiser,
            @NonNull AppCompatTextView callToAction) {
        this.rootView = rootView;
        this.nativeAdView = nativeAdView;
        this.icon = icon;
        this.headline = headline;
        this.advertiser = advertiser;
        this.callToAction = callToAction;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallAdmobNativeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallAdmobNativeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached even when attachToParent is true, since attaching through the
        // inflater would return the parent. The root is added by hand instead.
        View root = inflater.inflate(R.layout.layout_small_admob_native_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallAdmobNativeBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in declaration order and stop at the first miss. id is reassigned before
        // each one, so the error names only the first missing view: if headline and advertiser are
        // both absent, the message reports headline.
        missingId: {
            id = R.id.native_ad_view;
            // findChildViewById searches the children of rootView and their subtrees, so these
            // views may sit inside the NativeAdView rather than directly under the root.
            NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdView == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.headline;
            AppCompatTextView headline = ViewBindings.findChildViewById(rootView, id);
            if (headline == null) {
                break missingId;
            }

            id = R.id.advertiser;
            AppCompatTextView advertiser = ViewBindings.findChildViewById(rootView, id);
            if (advertiser == null) {
                break missingId;
            }

            id = R.id.call_to_action;
            AppCompatTextView callToAction = ViewBindings.findChildViewById(rootView, id);
            if (callToAction == null) {
                break missingId;
            }

            // The root must be a FrameLayout; the cast throws otherwise.
            return new SmallAdmobNativeBinding((FrameLayout) rootView, nativeAdView, icon, headline, advertiser, callToAction);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
