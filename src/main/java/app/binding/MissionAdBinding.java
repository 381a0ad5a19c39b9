/*
 * Inflates item_mission_watch_ad_layout, or binds an existing copy, and gathers a
 * LimitChronometer, an EpoxyRecyclerView and a nested MissionCardBinding under a LinearLayout
 * root. bind resolves title_layout to a view and passes it to MissionCardBinding.bind. That nested
 * bind therefore runs as part of this one, and anything it throws reaches the caller unchanged.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.obvevel.app.R;
import com.briveto.app.widgets.LimitChronometer;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class MissionAdBinding implements ViewBinding {
    public final LinearLayout root;
    public final LimitChronometer missionAdTiming;
    public final EpoxyRecyclerView rvWatchAd;
    public final MissionCardBinding titleLayout;

    public MissionAdBinding(LinearLayout root, LimitChronometer missionAdTiming, EpoxyRecyclerView rvWatchAd,
            MissionCardBinding titleLayout) {
        this.root = root;
        this.missionAdTiming = missionAdTiming;
        this.rvWatchAd = rvWatchAd;
        this.titleLayout = titleLayout;
    }

    @NonNull
    public static MissionAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MissionAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root. A true
        // attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_mission_watch_ad_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MissionAdBinding bind(@NonNull View view) {
        // id follows each lookup. If rv_watch_ad is absent, the message names rv_watch_ad, and
        // title_layout is never looked at.
        int id = R.id.mission_ad_timing;
        LimitChronometer missionAdTiming = (LimitChronometer) ViewBindings.findChildViewById(view, id);
        if (missionAdTiming != null) {
            id = R.id.rv_watch_ad;
            EpoxyRecyclerView rvWatchAd = (EpoxyRecyclerView) ViewBindings.findChildViewById(view, id);
            if (rvWatchAd != null) {
                id = R.id.title_layout;
                // Here title_layout is only required to exist. Its contents are bound by
                // MissionCardBinding.bind on the next line.
                View titleLayoutView = ViewBindings.findChildViewById(view, id);
                if (titleLayoutView != null) {
                    MissionCardBinding titleLayout = MissionCardBinding.bind(titleLayoutView);
                    // The root must be a LinearLayout; any other class throws ClassCastException
                    // after every child lookup has succeeded.
                    return new MissionAdBinding((LinearLayout) view, missionAdTiming, rvWatchAd, titleLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
