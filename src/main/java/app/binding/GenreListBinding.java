/*
 * Binds a CoordinatorLayout-rooted list screen with a toolbar, a filter row, a refreshable
 * RecyclerView under a StatusLayout, and two text actions. The inflate overloads build the view
 * from its layout resource and defer to bind. bind fetches seven children by ID in order and fails
 * fast on the first that is absent. The fields are final, so a binding always reflects the one
 * view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;
import group.deny.app.widgets.StatusLayout;

public final class GenreListBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout rootView;

    @NonNull public final Toolbar toolbar;

    @NonNull public final LinearLayoutCompat filterGroup;

    @NonNull public final SwipeRefreshLayout refreshLayout;

    @NonNull public final StatusLayout statusLayout;

    @NonNull public final RecyclerView genreListList;

    @NonNull public final TextView retryButton;

    @NonNull public final TextView searchFilter;

    public GenreListBinding(@NonNull CoordinatorLayout rootView,
            @NonNull Toolbar toolbar,
            @NonNull LinearLayoutCompat filterGroup,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull StatusLayout statusLayout,
            @NonNull RecyclerView genreListList,
            @NonNull TextView retryButton,
            @NonNull TextView searchFilter) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.filterGroup = filterGroup;
        this.refreshLayout = refreshLayout;
        this.statusLayout = statusLayout;
        this.genreListList = genreListList;
        this.retryButton = retryButton;
        this.searchFilter = searchFilter;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GenreListBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attach, so the caller must add getRoot to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GenreListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is hard-coded false so inflate returns the inflated root. Attaching happens
        // afterwards via addView only when asked, and then parent must not be null.
        View root = inflater.inflate(R.layout.genre_list_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GenreListBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run top to bottom and each overwrites id, so if both toolbar and searchFilter
        // are absent the exception names toolbar, the first one checked.
        missingId: {
            // findChildViewById searches below the root, so an ID carried only by the root itself
            // is not found here.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.filter_group;
            LinearLayoutCompat filterGroup = ViewBindings.findChildViewById(rootView, id);
            if (filterGroup == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.status_layout;
            StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }

            id = R.id.genre_list_list;
            RecyclerView genreListList = ViewBindings.findChildViewById(rootView, id);
            if (genreListList == null) {
                break missingId;
            }

            id = R.id.retry_button;
            TextView retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = R.id.search_filter;
            TextView searchFilter = ViewBindings.findChildViewById(rootView, id);
            if (searchFilter == null) {
                break missingId;
            }

            // All seven lookups have succeeded here, so every field of the new binding is non-null
            // as annotated.
            return new GenreListBinding((CoordinatorLayout) rootView, toolbar, filterGroup, refreshLayout, statusLayout, genreListList, retryButton, searchFilter);
        }
        // The message uses the full resource name of the missing ID. A layout edit that drops or
        // renames a view is therefore reported at bind time rather than as a later null access.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
