/*
 * Binds a CoordinatorLayout-rooted web screen made of an app bar header, a loading bar, a
 * refreshable WebView area and a status view. inflate creates the view tree from its layout
 * resource and delegates to bind. bind looks up the six children in declaration order, stopping at
 * the first one absent. Callers get final references to every child, plus the root through
 * getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.obvevel.app.R;
import group.deny.app.widgets.StatusLayout;

public final class ExternalWebFragmentBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout rootView;

    @NonNull public final AppBarLayout header;

    @NonNull public final Toolbar toolbar;

    @NonNull public final ProgressBar progressBar;

    @NonNull public final SwipeRefreshLayout refreshLayout;

    @NonNull public final StatusLayout statusLayout;

    @NonNull public final WebView webView;

    public ExternalWebFragmentBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout header,
            @NonNull Toolbar toolbar,
            @NonNull ProgressBar progressBar,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull StatusLayout statusLayout,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.header = header;
        this.toolbar = toolbar;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.statusLayout = statusLayout;
        this.webView = webView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExternalWebFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExternalWebFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is false here whatever the argument, so inflate returns the new root
        // itself. When the caller asks to attach, addView does it below, and that needs parent to
        // be non-null.
        View root = inflater.inflate(R.layout.external_web_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExternalWebFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup reassigns id before searching, so after a break it names the view that was
        // not found. The order of these blocks decides which ID is reported when several are
        // absent.
        missingId: {
            id = R.id.header;
            AppBarLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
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

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast succeeds only when the layout root is a CoordinatorLayout; any other root
            // type ends in a ClassCastException.
            return new ExternalWebFragmentBinding((CoordinatorLayout) rootView, header, toolbar, progressBar, refreshLayout, statusLayout, webView);
        }
        // getResourceName returns the full package:type/entry form, so the message points at the
        // exact ID in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
