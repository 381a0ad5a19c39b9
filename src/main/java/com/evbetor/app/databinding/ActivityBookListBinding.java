/*
 * Gathers the views of a book list screen into final fields so calling code reaches them directly
 * instead of searching by ID: a coordinator root, a recycler list, a swipe-to-refresh layout, a
 * status layout and a toolbar. All fields are assigned once in the constructor, and getRoot
 * returns the coordinator.
 */
package com.evbetor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.evbetor.app.widget.NewStatusLayout;

public final class ActivityBookListBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final NewStatusLayout statusLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The rootView argument is stored as coordinatorLayout, so whatever is passed first is the
     * view getRoot returns.
     */
    public ActivityBookListBinding(@NonNull CoordinatorLayout rootView,
                                   @NonNull RecyclerView recyclerView,
                                   @NonNull SwipeRefreshLayout swipeRefresh,
                                   @NonNull NewStatusLayout statusLayout,
                                   @NonNull Toolbar toolbar) {
        this.coordinatorLayout = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.statusLayout = statusLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return coordinatorLayout;
    }

}
