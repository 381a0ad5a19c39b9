/*
 * Wraps the FrameLayout root of the layout_small_max_native_ad layout. It names no child views, so
 * bind looks nothing up and only casts the root.
 */
package lh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.obvevel.app.R;

public final class SmallMaxNativeBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;

    public SmallMaxNativeBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallMaxNativeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallMaxNativeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_small_max_native_ad, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallMaxNativeBinding bind(@NonNull View rootView) {
        // With no required ids there is no missing-view error. The only failure is a
        // ClassCastException when the root is not a FrameLayout.
        return new SmallMaxNativeBinding((FrameLayout) rootView);
    }
}
