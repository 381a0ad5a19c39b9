package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.obvevel.app.R;
import com.briveto.app.widgets.LimitChronometer;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Mission ad card with a timer, the watch-ad list and a nested binding for the card header.
 */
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
    public static MissionAdBinding bind(@NonNull View view) {
        int id = R.ViewIds.mission_ad_timing;
        LimitChronometer missionAdTiming = (LimitChronometer) ViewBindings.findChildViewById(id, view);
        if (missionAdTiming != null) {
            id = R.ViewIds.rv_watch_ad;
            EpoxyRecyclerView rvWatchAd = (EpoxyRecyclerView) ViewBindings.findChildViewById(id, view);
            if (rvWatchAd != null) {
                id = R.ViewIds.title_layout;
                // The header gets its own binding. An exception from MissionCardBinding.bind
                // propagates unchanged instead of this class's missing-view message.
                View titleLayoutView = ViewBindings.findChildViewById(id, view);
                if (titleLayoutView != null) {
                    MissionCardBinding titleLayout = MissionCardBinding.bind(titleLayoutView);
                    // The root cast happens last, so a wrong root type fails only after every
                    // child was found.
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
