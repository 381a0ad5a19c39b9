/*
 * Binds the general native ad layout (native_ad_admob_layout) to fields, including the Google
 * Mobile Ads NativeAdView and MediaView. Inflating goes through bind, which checks for each of
 * seven child ids in turn and builds the binding from the root and the found views. When any id
 * has no view, it throws instead, naming the first missing id. The binding keeps no state beyond
 * the final view references set once by the constructor.
 */
package adbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.obvevel.app.R;

public final class AdmobNativeLayoutBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;

    @NonNull public final NativeAdView nativeAdView;

    @NonNull public final MediaView mediaView;

    @NonNull public final ImageView adIcon;

    @NonNull public final TextView adTitle;

    @NonNull public final TextView adBtn;

    @NonNull public final View adMarkView;

    @NonNull public final View mediaViewMark;

    public AdmobNativeLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull NativeAdView nativeAdView,
            @NonNull MediaView mediaView,
            @NonNull ImageView adIcon,
            @NonNull TextView adTitle,
            @NonNull TextView adBtn,
            @NonNull View adMarkView,
            @NonNull View mediaViewMark) {
        this.rootView = rootView;
        this.nativeAdView = nativeAdView;
        this.mediaView = mediaView;
        this.adIcon = adIcon;
        this.adTitle = adTitle;
        this.adBtn = adBtn;
        this.adMarkView = adMarkView;
        this.mediaViewMark = mediaViewMark;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdmobNativeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: the inflated root is not attached and its layout params
        // from the XML root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdmobNativeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, is used for layout params only; attaching is done separately
        // below, so calling with attachToParent true and a null parent fails at addView.
        View root = inflater.inflate(R.layout.native_ad_admob_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdmobNativeLayoutBinding bind(@NonNull View rootView) {
        // Set before each lookup so the code after the labelled block knows which id failed.
        int id;
        missingId: {
            // The order of these checks decides which id the exception names. If native_ad_view is
            // missing, no later view is looked up at all.
            id = R.id.native_ad_view;
            NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdView == null) {
                break missingId;
            }

            id = R.id.media_view;
            MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
            if (mediaView == null) {
                break missingId;
            }

            id = R.id.ad_icon;
            ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
            if (adIcon == null) {
                break missingId;
            }

            id = R.id.ad_title;
            TextView adTitle = ViewBindings.findChildViewById(rootView, id);
            if (adTitle == null) {
                break missingId;
            }

            id = R.id.ad_btn;
            TextView adBtn = ViewBindings.findChildViewById(rootView, id);
            if (adBtn == null) {
                break missingId;
            }

            id = R.id.ad_mark_view;
            View adMarkView = ViewBindings.findChildViewById(rootView, id);
            if (adMarkView == null) {
                break missingId;
            }

            id = R.id.media_view_mark;
            View mediaViewMark = ViewBindings.findChildViewById(rootView, id);
            if (mediaViewMark == null) {
                break missingId;
            }

            // Every lookup succeeded here; the root is cast to FrameLayout, so a layout whose root
            // is another view type fails with a ClassCastException.
            return new AdmobNativeLayoutBinding((FrameLayout) rootView, nativeAdView, mediaView, adIcon, adTitle, adBtn, adMarkView, mediaViewMark);
        }
        // Turns the failing id into its full resource name for the message, for example
        // "<package>:id/media_view" when the media view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
