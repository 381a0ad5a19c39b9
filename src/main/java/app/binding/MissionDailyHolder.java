/*
 * Binds a ConstraintLayout-rooted item with two texts, a FrameLayout button area, a further text
 * and a progress bar. The inflate overloads produce this view from its layout resource and call
 * bind. bind resolves the five children by ID in a fixed order, returning the binding only when
 * all exist and otherwise throwing with the first missing ID's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;

public final class MissionDailyHolder implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final TextView missionDailyName;

    @NonNull public final TextView missionDailyDesc;

    @NonNull public final FrameLayout missionDailyButton;

    @NonNull public final TextView missionDailyButtonTx;

    @NonNull public final ProgressBar missionDailyPb;

    public MissionDailyHolder(@NonNull ConstraintLayout rootView,
            @NonNull TextView missionDailyName,
            @NonNull TextView missionDailyDesc,
            @NonNull FrameLayout missionDailyButton,
            @NonNull TextView missionDailyButtonTx,
            @NonNull ProgressBar missionDailyPb) {
        this.rootView = rootView;
        this.missionDailyName = missionDailyName;
        this.missionDailyDesc = missionDailyDesc;
        this.missionDailyButton = missionDailyButton;
        this.missionDailyButtonTx = missionDailyButtonTx;
        this.missionDailyPb = missionDailyPb;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MissionDailyHolder inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the returned root is detached and the caller must add it to
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MissionDailyHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; with attach false the call returns the item
        // root. addView attaches it afterwards when asked, and then needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_mission_daily_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MissionDailyHolder bind(@NonNull View rootView) {
        int id;
        // Each block sets id, searches, and breaks on null. The first failure skips the remaining
        // lookups and leaves id naming the view that was not found.
        missingId: {
            id = R.id.mission_daily_name;
            TextView missionDailyName = ViewBindings.findChildViewById(rootView, id);
            if (missionDailyName == null) {
                break missingId;
            }

            id = R.id.mission_daily_desc;
            TextView missionDailyDesc = ViewBindings.findChildViewById(rootView, id);
            if (missionDailyDesc == null) {
                break missingId;
            }

            id = R.id.mission_daily_button;
            // The result is cast to FrameLayout on assignment, so a view with this ID but of
            // another type throws ClassCastException instead of reaching the exception below.
            FrameLayout missionDailyButton = ViewBindings.findChildViewById(rootView, id);
            if (missionDailyButton == null) {
                break missingId;
            }

            id = R.id.mission_daily_button_tx;
            TextView missionDailyButtonTx = ViewBindings.findChildViewById(rootView, id);
            if (missionDailyButtonTx == null) {
                break missingId;
            }

            id = R.id.mission_daily_pb;
            ProgressBar missionDailyPb = ViewBindings.findChildViewById(rootView, id);
            if (missionDailyPb == null) {
                break missingId;
            }

            return new MissionDailyHolder((ConstraintLayout) rootView, missionDailyName, missionDailyDesc, missionDailyButton, missionDailyButtonTx, missionDailyPb);
        }
        // The message uses the full resource name, for example one ending in id/mission_daily_pb
        // when only the progress bar is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
