/*
 * Binds the item_user_action_dialog_book layout, whose ConstraintLayout root holds a cover image
 * and three TextViews, to final fields. Both inflate overloads create the root and hand it to
 * bind, and bind can also be called directly on a root inflated elsewhere. bind checks the four
 * children in a fixed order (cover, title, name, add_library). It either returns a complete
 * binding or throws, so no binding ever has a null field.
 */
package binding;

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

public final class DialogSixBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ImageView cover;

    @NonNull public final TextView title;

    @NonNull public final TextView name;

    @NonNull public final TextView addLibrary;

    public DialogSixBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView cover,
            @NonNull TextView title,
            @NonNull TextView name,
            @NonNull TextView addLibrary) {
        this.rootView = rootView;
        this.cover = cover;
        this.title = title;
        this.name = name;
        this.addLibrary = addLibrary;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSixBinding inflate(@NonNull LayoutInflater inflater) {
        // One-argument form: there is no parent and nothing is attached, so no container supplies
        // layout params for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. Attaching is done by addView only when attachToParent
        // is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_user_action_dialog_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSixBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is left by break on the first null lookup, and id then still holds
        // that view's id for the error message.
        missingId: {
            id = R.id.cover;
            ImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.add_library;
            TextView addLibrary = ViewBindings.findChildViewById(rootView, id);
            if (addLibrary == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a ConstraintLayout; any other root
            // type fails here with ClassCastException.
            return new DialogSixBinding((ConstraintLayout) rootView, cover, title, name, addLibrary);
        }
        // Reached only through a break, never after the return above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
