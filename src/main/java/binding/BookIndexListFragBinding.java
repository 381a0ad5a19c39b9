/*
 * Binds the book index list layout: a swipe-refresh container, a status layout, a list and two
 * text actions (load more, download), all held as non-null fields under a ConstraintLayout root.
 * inflate builds the layout and hands it to bind. bind finds each view by id and throws with the
 * missing id's name if any view is absent, so a built binding holds every view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briveto.app.widgets.ScrollChildSwipeRefreshLayout;
import com.obvevel.app.R;
import group.deny.app.widgets.StatusLayout;

public final class BookIndexListFragBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ScrollChildSwipeRefreshLayout indexListRefresh;

    @NonNull public final StatusLayout indexListStatus;

    @NonNull public final ListView indexList;

    @NonNull public final TextView indexLoadMore;

    @NonNull public final TextView indexDownload;

    public BookIndexListFragBinding(@NonNull ConstraintLayout rootView,
            @NonNull ScrollChildSwipeRefreshLayout indexListRefresh,
            @NonNull StatusLayout indexListStatus,
            @NonNull ListView indexList,
            @NonNull TextView indexLoadMore,
            @NonNull TextView indexDownload) {
        this.rootView = rootView;
        this.indexListRefresh = indexListRefresh;
        this.indexListStatus = indexListStatus;
        this.indexList = indexList;
        this.indexLoadMore = indexLoadMore;
        this.indexDownload = indexDownload;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookIndexListFragBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookIndexListFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that a non-null parent still supplies layout params; the
        // addView below attaches the root only when asked.
        View root = inflater.inflate(R.layout.book_index_list_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookIndexListFragBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the view that was not
        // found and skips the return.
        missingId: {
            id = R.id.index_list_refresh;
            ScrollChildSwipeRefreshLayout indexListRefresh = ViewBindings.findChildViewById(rootView, id);
            if (indexListRefresh == null) {
                break missingId;
            }

            id = R.id.index_list_status;
            StatusLayout indexListStatus = ViewBindings.findChildViewById(rootView, id);
            if (indexListStatus == null) {
                break missingId;
            }

            id = R.id.index_list;
            ListView indexList = ViewBindings.findChildViewById(rootView, id);
            if (indexList == null) {
                break missingId;
            }

            id = R.id.index_load_more;
            TextView indexLoadMore = ViewBindings.findChildViewById(rootView, id);
            if (indexLoadMore == null) {
                break missingId;
            }

            id = R.id.index_download;
            TextView indexDownload = ViewBindings.findChildViewById(rootView, id);
            if (indexDownload == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout.
            return new BookIndexListFragBinding((ConstraintLayout) rootView, indexListRefresh, indexListStatus, indexList, indexLoadMore, indexDownload);
        }
        // For example, with no index_list view, id is R.id.index_list and the message ends with
        // that id's full resource name, of the form package:id/index_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
