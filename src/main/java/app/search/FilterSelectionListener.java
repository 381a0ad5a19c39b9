/*
 * Routes a tag click from a flow layout to one of SearchFilterLayout's static handlers, chosen by
 * kind: 0 for tags, 1 for status, any other value for sort.
 */
package app.search;

import android.view.View;

import flowlayout.OnTagClickListener;

import com.briveto.app.ui.search.result.SearchFilterLayout;

public final class FilterSelectionListener implements OnTagClickListener {
    public final int kind;
    public final SearchFilterLayout layout;

    public FilterSelectionListener(SearchFilterLayout searchFilterLayout, int kind) {
        this.kind = kind;
        this.layout = searchFilterLayout;
    }

    /**
     * Only the clicked view is forwarded; the parent and position arguments are ignored.
     */
    @Override
    public final void onTagClick(View parent, View view, int position) {
        switch (this.kind) {
            case 0:
                SearchFilterLayout.onTagClick(this.layout, view);
                return;
            case 1:
                SearchFilterLayout.onStatusClick(this.layout, view);
                return;
            default:
                SearchFilterLayout.onSortClick(this.layout, view);
                return;
        }
    }
}
