/*
 * Binds the layout_full_screen_admob_native layout: a FrameLayout root containing a NativeAdView
 * plus media, icon, headline, body and call-to-action views. inflate always produces the root
 * first and then defers to bind. bind resolves all six children by id and either returns a binding
 * with every field set or throws naming the first missing id. The fields hold view references
 * only; nothing here fills them with content.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FullScreenAdmobNativeBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;

    /**
     * Container view for the native ad. The other views are looked up from the root, not from this
     * view, so they need only be somewhere under the root.
     */
    @NonNull public final NativeAdView nativeAdView;

    @NonNull public final MediaView mediaView;

    @NonNull public final ImageView icon;

    @NonNull public final TextView headline;

    @NonNull public final TextView body;

    @NonNull public final Button callToAction;

    public FullScreenAdmobNativeBinding(@NonNull FrameLayout rootView,
            @NonNull NativeAdView nativeAdView,
            @NonNull MediaView mediaView,
            @NonNull ImageView icon,
            @NonNull TextView headline,
            @NonNull TextView body,
            @NonNull Button callToAction) {
        this.rootView = rootView;
        this.nativeAdView = nativeAdView;
        this.mediaView = mediaView;
        this.icon = icon;
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FullScreenAdmobNativeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FullScreenAdmobNativeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params during inflation; adding the root to
        // it is a separate step below.
        View root = inflater.inflate(R.layout.layout_full_screen_admob_native, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FullScreenAdmobNativeBinding bind(@NonNull View rootView) {
        int id;
        // Six lookups run in the order the fields are declared. The first null stops them and
        // leaves its id in id.
        missingId: {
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

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.headline;
            TextView headline = ViewBindings.findChildViewById(rootView, id);
            if (headline == null) {
                break missingId;
            }

            id = R.id.body;
            TextView body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.call_to_action;
            // The view under this id must be a Button or subclass. The generic result is cast to
            // the variable's type, so another view class here fails with ClassCastException.
            Button callToAction = ViewBindings.findChildViewById(rootView, id);
            if (callToAction == null) {
                break missingId;
            }

            return new FullScreenAdmobNativeBinding((FrameLayout) rootView, nativeAdView, mediaView, icon, headline, body, callToAction);
        }
        // Converts the id to a name like package:id/call_to_action, so the exception says which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
