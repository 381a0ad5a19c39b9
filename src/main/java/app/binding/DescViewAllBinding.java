/*
 * Binds a dialog layout that holds a background view, a description text, a selection icon and an
 * action button text. inflate builds the tree and optionally attaches it; bind then finds the four
 * children by ID in a fixed order. It returns the binding when all are present and otherwise
 * throws a NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;

public final class DescViewAllBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    /**
     * Typed as plain View, so callers get only the base View API for it, while the other children
     * keep their concrete widget types.
     */
    @NonNull public final View backgroundView;

    @NonNull public final TextView descriptionText;

    @NonNull public final ImageView selectedIcon;

    @NonNull public final TextView actionButton;

    public DescViewAllBinding(@NonNull ConstraintLayout rootView,
            @NonNull View backgroundView,
            @NonNull TextView descriptionText,
            @NonNull ImageView selectedIcon,
            @NonNull TextView actionButton) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.descriptionText = descriptionText;
        this.selectedIcon = selectedIcon;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DescViewAllBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are ignored until the view is added to
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DescViewAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the dialog root. A true attachToParent
        // then adds it by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.desc_view_all_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DescViewAllBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If background_view is absent the block exits here with id already set, so the
            // message names it before any later ID is tried.
            id = R.id.background_view;
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            id = R.id.description_text;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.selected_icon;
            ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectedIcon == null) {
                break missingId;
            }

            id = R.id.action_button;
            TextView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; any other root type fails with
            // ClassCastException.
            return new DescViewAllBinding((ConstraintLayout) rootView, backgroundView, descriptionText, selectedIcon, actionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
