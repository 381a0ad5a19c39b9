/*
 * Binds the interstitial layout: a FrameLayout root plus one LinearLayout with id ll_content.
 * Inflating creates the root and then calls bind. bind finds ll_content under the root and builds
 * the binding, or throws naming the id if it is absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;

public final class InterstitialBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;

    /**
     * Found anywhere below the root, not necessarily as a direct child.
     */
    @NonNull public final LinearLayout llContent;

    public InterstitialBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout llContent) {
        this.rootView = rootView;
        this.llContent = llContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InterstitialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InterstitialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached. addView follows only when attachToParent is true, and
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.interstitial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InterstitialBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single lookup, the error path can only ever report ll_content.
            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            return new InterstitialBinding((FrameLayout) rootView, llContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
