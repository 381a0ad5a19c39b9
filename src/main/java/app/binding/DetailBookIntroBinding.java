/*
 * Binds a book-intro item layout to its two children, a FolderTextView and an ImageView. inflate
 * builds the view tree and bind checks both IDs, returning the binding or throwing with the first
 * ID not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briveto.app.ui.bookdetail.FolderTextView;
import com.obvevel.app.R;

public final class DetailBookIntroBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final FolderTextView introView;

    @NonNull public final ImageView expandIcon;

    public DetailBookIntroBinding(@NonNull ConstraintLayout rootView,
            @NonNull FolderTextView introView,
            @NonNull ImageView expandIcon) {
        this.rootView = rootView;
        this.introView = introView;
        this.expandIcon = expandIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailBookIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailBookIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned view is the item root. attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.book_detail_item_book_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailBookIntroBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.intro_view;
            // findChildViewById is generic, so its result goes straight into a FolderTextView
            // variable. A view with this ID but of another class fails with ClassCastException at
            // this assignment.
            FolderTextView introView = ViewBindings.findChildViewById(rootView, id);
            if (introView == null) {
                break missingId;
            }

            id = R.id.expand_icon;
            // Reached only when intro_view was found; a missing expand_icon leaves id at this
            // value for the error message.
            ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
            if (expandIcon == null) {
                break missingId;
            }

            // The cast requires the item root to be a ConstraintLayout.
            return new DetailBookIntroBinding((ConstraintLayout) rootView, introView, expandIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
