/*
 * Binds a ConstraintLayout row for a search-more entry and exposes the root and a FrameLayout
 * under fl_search. bind requires fl_search, iv_arrow and tv_search_more to be present, checks them
 * in that order, and throws a NullPointerException naming the first one it cannot find.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;
import androidx.viewbinding.ViewBindings;

public final class SearchMoreBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final FrameLayout searchFrame;

    /**
     * Parameter order differs from the other bindings here: the frame comes first and the root
     * last, so call sites must pass them in this order.
     */
    public SearchMoreBinding(
            @NonNull FrameLayout searchFrame,
            @NonNull TextView searchMore,
            @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.searchFrame = searchFrame;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchMoreBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // fl_search is looked up first, so its absence is reported even if the later IDs are
            // also missing.
            id = R.id.fl_search;
            FrameLayout searchFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (searchFrame == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.tv_search_more;
            TextView searchMore = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (searchMore == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all three lookups succeeded.
            return new SearchMoreBinding(
                    searchFrame, searchMore, (ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
