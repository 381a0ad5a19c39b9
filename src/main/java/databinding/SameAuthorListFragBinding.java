/*
 * Binds same_author_list_frag, whose CoordinatorLayout root holds a toolbar, a swipe refresh
 * layout, a status layout and a recycler view. inflate builds the tree and bind fetches all four
 * children by id. The holder is produced only when each one exists; otherwise bind throws a
 * NullPointerException carrying the first missing id's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;
import group.deny.app.widgets.StatusLayout;

public final class SameAuthorListFragBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout rootView;

    @NonNull public final Toolbar toolbar;

    @NonNull public final SwipeRefreshLayout refreshLayout;

    @NonNull public final StatusLayout statusLayout;

    @NonNull public final RecyclerView recyclerView;

    public SameAuthorListFragBinding(@NonNull CoordinatorLayout rootView,
            @NonNull Toolbar toolbar,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull StatusLayout statusLayout,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.refreshLayout = refreshLayout;
        this.statusLayout = statusLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SameAuthorListFragBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SameAuthorListFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A caller that asks to attach must pass the container, since the root is added to parent
        // here.
        View root = inflater.inflate(R.layout.same_author_list_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SameAuthorListFragBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order toolbar, refresh_layout, status_layout, recycler_view. If
        // refresh_layout and recycler_view are both missing, the message names refresh_layout.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            // findChildViewById searches below the root, so nested views are still found, for
            // example a list placed inside the refresh layout.
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.status_layout;
            StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The four found views go to the constructor in field order. The root is cast, so a
            // root of another class throws ClassCastException here.
            return new SameAuthorListFragBinding((CoordinatorLayout) rootView, toolbar, refreshLayout, statusLayout, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
