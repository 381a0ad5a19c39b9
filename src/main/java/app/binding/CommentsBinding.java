package app.binding;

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

/**
 * Binding for the comment list screen. addCommentLayout wraps an included layout as its own nested
 * binding.
 */
public final class CommentsBinding implements base.ViewBinding {
    public final BookDetailScoreBinding addCommentLayout;
    public final ScrollChildSwipeRefreshLayout commentListRefresh;
    public final RecyclerView commentListRv;
    public final StatusLayout commentListState;
    public final AppCompatTextView commentsSize;
    public final AppCompatTextView continueRead;
    public final CoordinatorLayout rootView;
    public final AppCompatTextView sortLatest;
    public final AppCompatTextView sortLiked;
    public final Toolbar toolbar;

    /**
     * The four AppCompatTextViews map to sortLatest, sortLiked, commentsSize and continueRead, in
     * that argument order.
     */
    public CommentsBinding(CoordinatorLayout coordinatorLayout, BookDetailScoreBinding bookDetailScoreBinding, ScrollChildSwipeRefreshLayout scrollChildSwipeRefreshLayout, RecyclerView recyclerView, StatusLayout statusLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, Toolbar toolbar) {
        this.rootView = coordinatorLayout;
        this.addCommentLayout = bookDetailScoreBinding;
        this.commentListRefresh = scrollChildSwipeRefreshLayout;
        this.commentListRv = recyclerView;
        this.commentListState = statusLayout;
        this.sortLatest = appCompatTextView;
        this.sortLiked = appCompatTextView2;
        this.commentsSize = appCompatTextView3;
        this.continueRead = appCompatTextView4;
        this.toolbar = toolbar;
    }

    @NonNull
    public static CommentsBinding bind(@NonNull View view) {
        int i = R.ViewIds.add_comment_layout;
        View findChildViewById2 = utils.ViewBindings.findChildViewById(i, view);
        if (findChildViewById2 != null) {
            // The nested binding is built from the included view before any other lookup in this
            // method.
            BookDetailScoreBinding bind = BookDetailScoreBinding.bind(findChildViewById2);
            i = R.ViewIds.comment_list_refresh;
            ScrollChildSwipeRefreshLayout scrollChildSwipeRefreshLayout = (ScrollChildSwipeRefreshLayout) utils.ViewBindings.findChildViewById(i, view);
            if (scrollChildSwipeRefreshLayout != null) {
                i = R.ViewIds.comment_list_rv;
                RecyclerView recyclerView = (RecyclerView) utils.ViewBindings.findChildViewById(i, view);
                if (recyclerView != null) {
                    i = R.ViewIds.comment_list_state;
                    StatusLayout statusLayout = (StatusLayout) utils.ViewBindings.findChildViewById(i, view);
                    if (statusLayout != null) {
                        // The sort button ids carry a comment_ prefix that the sortLatest and
                        // sortLiked fields drop.
                        i = R.ViewIds.comment_sort_latest;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) utils.ViewBindings.findChildViewById(i, view);
                        if (appCompatTextView != null) {
                            i = R.ViewIds.comment_sort_liked;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) utils.ViewBindings.findChildViewById(i, view);
                            if (appCompatTextView2 != null) {
                                i = R.ViewIds.comments_size;
                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) utils.ViewBindings.findChildViewById(i, view);
                                if (appCompatTextView3 != null) {
                                    i = R.ViewIds.continue_read;
                                    AppCompatTextView appCompatTextView4 = (AppCompatTextView) utils.ViewBindings.findChildViewById(i, view);
                                    if (appCompatTextView4 != null) {
                                        i = R.ViewIds.toolbar;
                                        Toolbar toolbar = (Toolbar) utils.ViewBindings.findChildViewById(i, view);
                                        if (toolbar != null) {
                                            // The AppBarLayout must exist under
                                            // com.appsflyer.R.id.topPanel but is not kept.
                                            i = com.appsflyer.R.id.topPanel;
                                            if (((AppBarLayout) utils.ViewBindings.findChildViewById(i, view)) != null) {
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
        // i holds the id of the first lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // base.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
