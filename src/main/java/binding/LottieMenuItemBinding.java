/*
 * Binds the layout_lottie_bottom_navigation layout: a FrameLayout root containing a
 * LottieAnimationView and two TextViews. inflate creates the root and hands it to bind, which
 * resolves the three children in the order lottie, label, badge. Only when all three exist does it
 * build the binding; otherwise the exception names the first one missing.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.obvevel.app.R;

public final class LottieMenuItemBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;

    /**
     * Typed as the Lottie animation view, so callers can drive it directly without a cast.
     */
    @NonNull public final LottieAnimationView lottie;

    @NonNull public final TextView label;

    @NonNull public final TextView badge;

    public LottieMenuItemBinding(@NonNull FrameLayout rootView,
            @NonNull LottieAnimationView lottie,
            @NonNull TextView label,
            @NonNull TextView badge) {
        this.rootView = rootView;
        this.lottie = lottie;
        this.label = label;
        this.badge = badge;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LottieMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LottieMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is created unattached. parent may be null unless attachToParent is true, in
        // which case addView is called on it.
        View root = inflater.inflate(R.layout.layout_lottie_bottom_navigation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LottieMenuItemBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so on break it identifies the view that returned
        // null. For example, it holds label's id if lottie was found but label was not.
        missingId: {
            id = R.id.lottie;
            LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
            if (lottie == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.badge;
            TextView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            return new LottieMenuItemBinding((FrameLayout) rootView, lottie, label, badge);
        }
        // getResourceName resolves the id against the root's resources to produce a readable name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
