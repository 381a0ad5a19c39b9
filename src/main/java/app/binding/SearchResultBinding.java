/*
 * Binds a search-results screen: a LinearLayoutCompat root with a filter group, a filter text, the
 * result RecyclerView and a StatusLayout. bind casts the root before any lookup, then checks four
 * IDs in order and throws with the first missing one's resource name. The constructor only stores
 * what it is given.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;

import group.deny.app.widgets.StatusLayout;
import androidx.viewbinding.ViewBindings;

public final class SearchResultBinding implements ViewBinding {
    @NonNull public final LinearLayoutCompat rootView;

    @NonNull public final LinearLayoutCompat filterGroup;

    @NonNull public final AppCompatTextView searchFilter;

    @NonNull public final RecyclerView resultList;

    @NonNull public final StatusLayout resultStatus;

    public SearchResultBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat filterGroup,
            @NonNull AppCompatTextView searchFilter,
            @NonNull RecyclerView resultList,
            @NonNull StatusLayout resultStatus) {
        this.rootView = rootView;
        this.filterGroup = filterGroup;
        this.searchFilter = searchFilter;
        this.resultList = resultList;
        this.resultStatus = resultStatus;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchResultBinding bind(@NonNull View rootView) {
        // Casting first means a root of the wrong type fails with ClassCastException before any
        // child is searched, unlike the bindings here that cast at the end.
        LinearLayoutCompat rootLayout = (LinearLayoutCompat) rootView;
        int id;
        // Each check breaks out with id holding the ID just searched, so a missing
        // search_result_list is reported even when search_result_status is also absent.
        missingId:
        {
            id = R.id.filter_group;
            LinearLayoutCompat filterGroup = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (filterGroup == null) {
                break missingId;
            }

            id = R.id.search_filter;
            AppCompatTextView searchFilter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (searchFilter == null) {
                break missingId;
            }

            // Typed as a plain RecyclerView, so any RecyclerView subclass under this ID passes the
            // cast.
            id = R.id.search_result_list;
            RecyclerView resultList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (resultList == null) {
                break missingId;
            }

            id = R.id.search_result_status;
            StatusLayout resultStatus = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
            if (resultStatus == null) {
                break missingId;
            }

            return new SearchResultBinding(
                    rootLayout, filterGroup, searchFilter, resultList,
                            resultStatus);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
