/*
 * Binds a fan-list row: a ConstraintLayout root with two image views for avatar and head, a level
 * image, a name text, a rank image and a rank number text. bind searches for all six IDs in
 * declaration order and keeps each hit in a local. It builds the binding only once every one is
 * found; otherwise it reports the first missing ID by resource name in a NullPointerException.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.obvevel.app.R;
import androidx.viewbinding.ViewBindings;

public final class FanUserBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    /**
     * Image view under fan_user_avatar; the ShapeableImageView under fan_user_head is held in a
     * separate field.
     */
    @NonNull public final AppCompatImageView avatar;

    @NonNull public final ShapeableImageView head;

    @NonNull public final AppCompatImageView level;

    @NonNull public final AppCompatTextView name;

    /**
     * rank holds the image view under fan_user_rank and rankNum the text view under
     * fan_user_rank_num; both are required.
     */
    @NonNull public final AppCompatImageView rank;

    @NonNull public final AppCompatTextView rankNum;

    public FanUserBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView avatar,
            @NonNull ShapeableImageView head,
            @NonNull AppCompatImageView level,
            @NonNull AppCompatTextView name,
            @NonNull AppCompatImageView rank,
            @NonNull AppCompatTextView rankNum) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.head = head;
        this.level = level;
        this.name = name;
        this.rank = rank;
        this.rankNum = rankNum;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FanUserBinding bind(@NonNull View rootView) {
        int id;
        // The failure path is shared: a break from any of the six checks falls through to the code
        // after this block with id set to the ID that failed.
        missingId:
        {
            id = R.id.fan_user_avatar;
            AppCompatImageView avatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.fan_user_head;
            ShapeableImageView head = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (head == null) {
                break missingId;
            }

            id = R.id.fan_user_level;
            AppCompatImageView level = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (level == null) {
                break missingId;
            }

            id = R.id.fan_user_name;
            AppCompatTextView name = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.fan_user_rank;
            AppCompatImageView rank = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (rank == null) {
                break missingId;
            }

            id = R.id.fan_user_rank_num;
            AppCompatTextView rankNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (rankNum == null) {
                break missingId;
            }

            // All six children were non-null to get here; the root cast to ConstraintLayout is the
            // last check and fails with ClassCastException on another type.
            return new FanUserBinding(
                    (ConstraintLayout) rootView, avatar, head, level, name, rank, rankNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
