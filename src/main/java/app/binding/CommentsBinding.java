/*
 * Binds a comment-list screen laid out under a CoordinatorLayout. The screen has a nested score
 * block, a swipe-refresh container around a RecyclerView, a status layout, sort and count labels,
 * a continue-reading label and a toolbar. bind looks up each required id in a fixed order and
 * returns a binding once all are found. If a lookup fails, it throws a NullPointerException that
 * names the first missing id. The nested block is wrapped by BookDetailScoreBinding.bind as soon
 * as its root view is found.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.obvevel.app.R;
import com.briveto.app.widgets.ScrollChildSwipeRefreshLayout;

import group.deny.app.widgets.StatusLayout;
import androidx.viewbinding.ViewBindings;

public final class CommentsBinding implements ViewBinding {
    /**
     * A nested binding rather than a plain view. bind builds it from the child found under
     * add_comment_layout.
     */
    public final BookDetailScoreBinding addCommentLayout;
    public final ScrollChildSwipeRefreshLayout commentListRefresh;
    public final RecyclerView commentListRv;
    public final StatusLayout commentListState;
    public final AppCompatTextView commentsSize;
    public final AppCompatTextView continueRead;
    public final CoordinatorLayout rootView;
    public final AppCompatTextView commentSortLatest;
    public final AppCompatTextView commentSortLiked;
    public final Toolbar toolbar;

    /**
     * The four AppCompatTextViews map to commentSortLatest, commentSortLiked, commentsSize and continueRead, in
     * that argument order.
     */
    public CommentsBinding(CoordinatorLayout coordinatorLayout, BookDetailScoreBinding bookDetailScoreBinding, ScrollChildSwipeRefreshLayout scrollChildSwipeRefreshLayout, RecyclerView recyclerView, StatusLayout statusLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, Toolbar toolbar) {
        this.rootView = coordinatorLayout;
        this.addCommentLayout = bookDetailScoreBinding;
        this.commentListRefresh = scrollChildSwipeRefreshLayout;
        this.commentListRv = recyclerView;
        this.commentListState = statusLayout;
        this.commentSortLatest = appCompatTextView;
        this.commentSortLiked = appCompatTextView2;
        this.commentsSize = appCompatTextView3;
        this.continueRead = appCompatTextView4;
        this.toolbar = toolbar;
    }

    @NonNull
    public static CommentsBinding bind(@NonNull View view) {
        // i tracks the id being looked up, so the final throw reports whichever lookup failed.
        int i = R.id.add_comment_layout;
        View findChildViewById2 = ViewBindings.findChildViewById(view, i);
        if (findChildViewById2 != null) {
            // The nested binding is created right away, before the remaining ids of this screen
            // are looked up. This call does not change i.
            BookDetailScoreBinding bind = BookDetailScoreBinding.bind(findChildViewById2);
            i = R.id.comment_list_refresh;
            ScrollChildSwipeRefreshLayout scrollChildSwipeRefreshLayout = (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(view, i);
            if (scrollChildSwipeRefreshLayout != null) {
                i = R.id.comment_list_rv;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                if (recyclerView != null) {
                    i = R.id.comment_list_state;
                    StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(view, i);
                    if (statusLayout != null) {
                        // The sort button ids carry a comment_ prefix that the commentSortLatest and
                        // commentSortLiked fields drop.
                        i = R.id.comment_sort_latest;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                        if (appCompatTextView != null) {
                            i = R.id.comment_sort_liked;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                            if (appCompatTextView2 != null) {
                                i = R.id.comments_size;
                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                if (appCompatTextView3 != null) {
                                    i = R.id.continue_read;
                                    AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                    if (appCompatTextView4 != null) {
                                        i = R.id.toolbar;
                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                                        if (toolbar != null) {
                                            // The AppBarLayout must exist under
                                            // androidx.appcompat.R.id.topPanel but is not kept.
                                            i = androidx.appcompat.R.id.topPanel;
                                            if (((AppBarLayout) ViewBindings.findChildViewById(view, i)) != null) {
                                                // The root is cast to CoordinatorLayout here. The
                                                // four AppCompatTextViews are passed in lookup
                                                // order: latest, liked, size, continue-read.
                                                return new CommentsBinding((CoordinatorLayout) view, bind, scrollChildSwipeRefreshLayout, recyclerView, statusLayout, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, toolbar);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if comments_size is absent, the lookups through comment_sort_liked succeed, i
        // is left at R.id.comments_size, and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
