/*
 * Binds the gift_reward_layout layout, exposing its RecyclerView list and a submit text view
 * beneath a ConstraintLayout root. The one-argument inflate forwards to the three-argument one
 * with null and false. That overload inflates, optionally attaches, and calls bind, which resolves
 * reward_list then submit_button and throws if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;

public final class RewardLayoutBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final RecyclerView rewardList;

    @NonNull public final TextView submitButton;

    public RewardLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rewardList,
            @NonNull TextView submitButton) {
        this.rootView = rootView;
        this.rewardList = rewardList;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RewardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RewardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach off keeps parent-derived layout params. The manual addView below
        // runs only on request and then needs a non-null parent.
        View root = inflater.inflate(R.layout.gift_reward_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RewardLayoutBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so the exception after the block can name the view that
        // was missing.
        int id;
        missingId: {
            id = R.id.reward_list;
            RecyclerView rewardList = ViewBindings.findChildViewById(rootView, id);
            if (rewardList == null) {
                break missingId;
            }

            id = R.id.submit_button;
            TextView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // Reached only with both views found; the root must be a ConstraintLayout for the
            // cast.
            return new RewardLayoutBinding((ConstraintLayout) rootView, rewardList, submitButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
