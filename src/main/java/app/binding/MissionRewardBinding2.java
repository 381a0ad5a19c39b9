/*
 * Inflates item_mission_watch_ad, or binds an existing copy, and exposes two ImageViews and a
 * reward-value AppCompatTextView under a ConstraintLayout root. Inflation always ends in bind.
 * bind checks the three ids in order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class MissionRewardBinding2 implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView bgImage;
    public final ImageView finishImage;
    public final AppCompatTextView missionRewardValue;

    public MissionRewardBinding2(ConstraintLayout root, ImageView bgImage, ImageView finishImage,
            AppCompatTextView missionRewardValue) {
        this.root = root;
        this.bgImage = bgImage;
        this.finishImage = finishImage;
        this.missionRewardValue = missionRewardValue;
    }

    @NonNull
    public static MissionRewardBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MissionRewardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The resource is item_mission_watch_ad, which is a different layout from the
        // item_mission_watch_ad_layout inflated by MissionAdBinding.
        View root = inflater.inflate(R.layout.item_mission_watch_ad, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MissionRewardBinding2 bind(@NonNull View view) {
        // The order is bg_image, finish_image, mission_reward_value. If finish_image is absent, id
        // already holds it, so the message names finish_image even when mission_reward_value is
        // absent too.
        int id = R.id.bg_image;
        ImageView bgImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (bgImage != null) {
            id = R.id.finish_image;
            ImageView finishImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (finishImage != null) {
                id = R.id.mission_reward_value;
                // The cast requires an AppCompatTextView. A plain TextView with this id throws
                // ClassCastException, not the NullPointerException used for absent views.
                AppCompatTextView missionRewardValue = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (missionRewardValue != null) {
                    // The root is cast to ConstraintLayout only after all three children are
                    // found.
                    return new MissionRewardBinding2((ConstraintLayout) view, bgImage, finishImage, missionRewardValue);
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
