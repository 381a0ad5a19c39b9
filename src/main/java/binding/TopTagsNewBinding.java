/*
 * Binds the recommend_home_toptags_new layout, a FrameLayout root holding a HorizontalScrollView
 * and a LinearLayout container. inflate creates the root and hands it to bind, which finds
 * scroll_view and then home_category_container. It returns the binding only when both exist; a
 * missing child ends in a NullPointerException naming its resource id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;

public final class TopTagsNewBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;

    @NonNull public final HorizontalScrollView scrollView;

    /**
     * Looked up from the root, so it is found whether it sits inside scrollView or elsewhere in
     * the tree.
     */
    @NonNull public final LinearLayout homeCategoryContainer;

    public TopTagsNewBinding(@NonNull FrameLayout rootView,
            @NonNull HorizontalScrollView scrollView,
            @NonNull LinearLayout homeCategoryContainer) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.homeCategoryContainer = homeCategoryContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopTagsNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopTagsNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached. A non-null parent is required only when attachToParent is true, for
        // the addView call.
        View root = inflater.inflate(R.layout.recommend_home_toptags_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopTagsNewBinding bind(@NonNull View rootView) {
        int id;
        // The lookups are ordered; the first null breaks out with id still set to that view.
        missingId: {
            id = R.id.scroll_view;
            HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.home_category_container;
            LinearLayout homeCategoryContainer = ViewBindings.findChildViewById(rootView, id);
            if (homeCategoryContainer == null) {
                break missingId;
            }

            return new TopTagsNewBinding((FrameLayout) rootView, scrollView, homeCategoryContainer);
        }
        // Reached only by break, never after the successful return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
