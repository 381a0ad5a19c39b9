/*
 * Holds typed references to a genre screen under a ConstraintLayout root: two icons, a top Epoxy
 * list, and a refreshable Epoxy page list behind a StatusLayout. Either inflate overload produces
 * the view tree and passes its root to bind. bind checks each of the six IDs in turn and builds
 * the binding only when all are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.obvevel.app.R;
import group.deny.app.widgets.StatusLayout;

public final class GenreBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ImageView genreBack;

    @NonNull public final ImageView imgMainSearch;

    @NonNull public final EpoxyRecyclerView genreTopList;

    @NonNull public final SwipeRefreshLayout genrePageRefresh;

    @NonNull public final StatusLayout genreStatusLayout;

    @NonNull public final EpoxyRecyclerView genrePageList;

    public GenreBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView genreBack,
            @NonNull ImageView imgMainSearch,
            @NonNull EpoxyRecyclerView genreTopList,
            @NonNull SwipeRefreshLayout genrePageRefresh,
            @NonNull StatusLayout genreStatusLayout,
            @NonNull EpoxyRecyclerView genrePageList) {
        this.rootView = rootView;
        this.genreBack = genreBack;
        this.imgMainSearch = imgMainSearch;
        this.genreTopList = genreTopList;
        this.genrePageRefresh = genrePageRefresh;
        this.genreStatusLayout = genreStatusLayout;
        this.genrePageList = genrePageList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GenreBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attach. The root's layout_
        // attributes from XML are therefore not resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GenreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view as the layout root, which bind and
        // its cast depend on. Passing true would hand back the parent instead.
        View root = inflater.inflate(R.layout.genre_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GenreBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block acts as a single exit. Any null lookup breaks out with id still set to
        // the ID just tried, and only a complete set reaches the constructor.
        missingId: {
            id = R.id.genre_back;
            ImageView genreBack = ViewBindings.findChildViewById(rootView, id);
            if (genreBack == null) {
                break missingId;
            }

            id = R.id.img_main_search;
            ImageView imgMainSearch = ViewBindings.findChildViewById(rootView, id);
            if (imgMainSearch == null) {
                break missingId;
            }

            id = R.id.genre_top_list;
            EpoxyRecyclerView genreTopList = ViewBindings.findChildViewById(rootView, id);
            if (genreTopList == null) {
                break missingId;
            }

            id = R.id.genre_page_refresh;
            SwipeRefreshLayout genrePageRefresh = ViewBindings.findChildViewById(rootView, id);
            if (genrePageRefresh == null) {
                break missingId;
            }

            id = R.id.genre_status_layout;
            StatusLayout genreStatusLayout = ViewBindings.findChildViewById(rootView, id);
            if (genreStatusLayout == null) {
                break missingId;
            }

            id = R.id.genre_page_list;
            EpoxyRecyclerView genrePageList = ViewBindings.findChildViewById(rootView, id);
            if (genrePageList == null) {
                break missingId;
            }

            // rootView must be the layout's ConstraintLayout root; the unchecked cast throws
            // ClassCastException for any other view.
            return new GenreBinding((ConstraintLayout) rootView, genreBack, imgMainSearch, genreTopList, genrePageRefresh, genreStatusLayout, genrePageList);
        }
        // Reached only after a break. The thrown message ends with the resource name of the first
        // missing ID, such as one ending in id/genre_back when the back icon is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
