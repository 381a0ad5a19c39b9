/*
 * Binds a LinearLayoutCompat root that holds an Epoxy list and an included title section; the
 * title section is itself wrapped by a nested MissionCardBinding. bind fails with the missing ID's
 * resource name if either child is absent.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.obvevel.app.R;
import androidx.viewbinding.ViewBindings;

public final class DailyListBinding implements ViewBinding {
    @NonNull public final LinearLayoutCompat rootView;

    @NonNull public final EpoxyRecyclerView dailyList;

    /**
     * A nested binding rather than a view; it is built from the view found under title_layout.
     */
    @NonNull public final MissionCardBinding titleLayout;

    public DailyListBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull EpoxyRecyclerView dailyList,
            @NonNull MissionCardBinding titleLayout) {
        this.rootView = rootView;
        this.dailyList = dailyList;
        this.titleLayout = titleLayout;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DailyListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.rv_daily;
            EpoxyRecyclerView dailyList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (dailyList == null) {
                break missingId;
            }

            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // Runs only after the null check, so MissionCardBinding.bind always receives a found
            // view; any exception it raises propagates out of this bind unchanged.
            MissionCardBinding binding_titleLayout = MissionCardBinding.bind(titleLayout);

            return new DailyListBinding(
                    (LinearLayoutCompat) rootView, dailyList, binding_titleLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
