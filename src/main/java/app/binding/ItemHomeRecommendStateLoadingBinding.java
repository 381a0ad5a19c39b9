/*
 * Wraps a layout whose root is itself a ProgressBar, so there are no children to look up and bind
 * only casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.obvevel.app.R;

public final class ItemHomeRecommendStateLoadingBinding implements ViewBinding {
    @NonNull public final ProgressBar rootView;

    public ItemHomeRecommendStateLoadingBinding(@NonNull ProgressBar rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ProgressBar getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeRecommendStateLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeRecommendStateLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is kept false so the ProgressBar root is returned. addView runs afterwards only
        // on request, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_home_recommend_state_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeRecommendStateLoadingBinding bind(@NonNull View rootView) {
        // No null check or ID lookup is done; a root that is not a ProgressBar fails with
        // ClassCastException.
        return new ItemHomeRecommendStateLoadingBinding((ProgressBar) rootView);
    }
}
