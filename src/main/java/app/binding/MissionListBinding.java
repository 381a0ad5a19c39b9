/*
 * Binds a mission list layout with a ConstraintLayout root holding an Epoxy recycler view, a
 * SwipeRefreshLayout and a StatusLayout. bind finds these three children in that order. It returns
 * an instance holding them, or throws a NullPointerException naming the first id that was not
 * found. No other state is kept.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.obvevel.app.R;

import group.deny.app.widgets.StatusLayout;

public final class MissionListBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final EpoxyRecyclerView missionList;

    public final SwipeRefreshLayout missionRefresh;

    public final StatusLayout missionStatus;

    public MissionListBinding(ConstraintLayout rootView, EpoxyRecyclerView missionList,
            SwipeRefreshLayout missionRefresh, StatusLayout missionStatus) {
        this.rootView = rootView;
        this.missionList = missionList;
        this.missionRefresh = missionRefresh;
        this.missionStatus = missionStatus;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static MissionListBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so a break leaves the failing id. For example, if
        // mission_refresh is absent, the list check has passed and id is R.id.mission_refresh.
        int id;
        missingId: {
            id = R.id.mission_list;
            EpoxyRecyclerView missionList = ViewBindings.findChildViewById(rootView, id);
            if (missionList == null) {
                break missingId;
            }

            id = R.id.mission_refresh;
            SwipeRefreshLayout missionRefresh = ViewBindings.findChildViewById(rootView, id);
            if (missionRefresh == null) {
                break missingId;
            }

            id = R.id.mission_status;
            // The view under mission_status must be a StatusLayout; the unchecked cast in
            // findChildViewById turns a mismatch into a ClassCastException here.
            StatusLayout missionStatus = ViewBindings.findChildViewById(rootView, id);
            if (missionStatus == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed; the root must be a ConstraintLayout or
            // the cast throws.
            return new MissionListBinding((ConstraintLayout) rootView, missionList, missionRefresh,
                    missionStatus);
        }
        // The full package:id/entry name makes the message identify the exact missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
