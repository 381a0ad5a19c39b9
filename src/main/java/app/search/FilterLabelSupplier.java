/*
 * Zero-argument supplier tied to a SearchFilterLayout, where kind picks the result: 0 gives the
 * localized "all" filter label, 1 the "default" filter label, and any other value a
 * LayoutInflater. Each result is resolved from the layout's context on every call rather than
 * cached.
 */
package app.search;

import android.view.LayoutInflater;

import com.obvevel.app.R;
import com.briveto.app.ui.search.result.SearchFilterLayout;

import kotlin.jvm.functions.Function0;

public final class FilterLabelSupplier implements Function0 {
    public final int kind;
    public final SearchFilterLayout layout;

    public FilterLabelSupplier(SearchFilterLayout searchFilterLayout, int kind) {
        this.kind = kind;
        this.layout = searchFilterLayout;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                int indexNone = SearchFilterLayout.INDEX_NONE;
                return this.layout.getContext().getString(R.string.search_filter_all);
            }
            case 1: {
                int indexNone = SearchFilterLayout.INDEX_NONE;
                return this.layout.getContext().getString(R.string.search_filter_default);
            }
            default: {
                int indexNone = SearchFilterLayout.INDEX_NONE;
                return LayoutInflater.from(this.layout.getContext());
            }
        }
    }
}
