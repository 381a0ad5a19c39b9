/*
 * Wraps the main_frag layout, whose root must be a LinearLayout, and exposes its bottom navigation
 * view. inflate creates the tree and bind checks for the single required child.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briveto.app.widgets.bottomnavigation.LottieBottomNav;
import com.obvevel.app.R;

public final class MainFragmentBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final LottieBottomNav navigation;

    public MainFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull LottieBottomNav navigation) {
        this.rootView = rootView;
        this.navigation = navigation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The one-argument inflate passes null here, so the view keeps no parent-derived layout
        // params until something adds it to a container.
        View root = inflater.inflate(R.layout.main_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Only one id is required, so a failed lookup always reports navigation in the thrown
        // exception.
        missingId: {
            id = R.id.navigation;
            LottieBottomNav navigation = ViewBindings.findChildViewById(rootView, id);
            if (navigation == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException, after the
            // child lookup has already passed.
            return new MainFragmentBinding((LinearLayout) rootView, navigation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
