/*
 * Binds the item_home_recommend_title_rank layout, a ConstraintLayout root holding a LinearLayout
 * and a TextView. Both inflate overloads produce the root and pass it to bind. bind resolves
 * title_click_area and then title_text, building the binding only when both are present and
 * otherwise throwing with the first missing id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;

public final class RankTitleBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    /**
     * A LinearLayout inside the root; the lookup searches the whole tree under the root for it.
     */
    @NonNull public final LinearLayout titleClickArea;

    @NonNull public final TextView titleText;

    public RankTitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout titleClickArea,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.titleClickArea = titleClickArea;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params; the root is added to it below when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.item_home_recommend_title_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankTitleBinding bind(@NonNull View rootView) {
        int id;
        // If title_click_area is absent, title_text is not searched for and the error reports
        // title_click_area.
        missingId: {
            id = R.id.title_click_area;
            LinearLayout titleClickArea = ViewBindings.findChildViewById(rootView, id);
            if (titleClickArea == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast directly, so a layout whose root is not a ConstraintLayout fails
            // here.
            return new RankTitleBinding((ConstraintLayout) rootView, titleClickArea, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
