/*
 * Holds the views of the fragment_exchange layout and builds that holder from a fresh inflation or
 * from an existing view. inflate never lets the inflater attach the root. It adds the root to
 * parent itself when asked and then hands it to bind. bind looks up the three child views and
 * throws if one is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;
import group.deny.app.widgets.StatusLayout;

/**
 * View binding of the exchange mall page (fragment_exchange): its list, pull to refresh and status
 * layout.
 */
public final class FeedbackSubmission implements ViewBinding {
    @NonNull public final FrameLayout rootView;

    @NonNull public final SwipeRefreshLayout refreshLayout;

    @NonNull public final RecyclerView recyclerView;

    @NonNull public final StatusLayout statusLayout;

    private FeedbackSubmission(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull RecyclerView recyclerView, @NonNull StatusLayout statusLayout) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.statusLayout = statusLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackSubmission inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false still lets parent supply the root's layout
        // params. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_exchange, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackSubmission bind(@NonNull View rootView) {
        // id always holds the id of the latest lookup, so when one fails, the exception names that
        // view. The lookups stop at the first missing view.
        int id = R.id.refresh_layout;
        SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (refreshLayout != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.status_layout;
                StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
                if (statusLayout != null) {
                    // The root is cast to FrameLayout, so a root of any other type throws
                    // ClassCastException here.
                    return new FeedbackSubmission((FrameLayout) rootView, refreshLayout, recyclerView, statusLayout);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
