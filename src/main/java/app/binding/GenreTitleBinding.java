/*
 * Binds a small ConstraintLayout-rooted item holding one TextView. It can either inflate the
 * layout resource or wrap a root the caller already has.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;

public final class GenreTitleBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final TextView genreTitle;

    public GenreTitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView genreTitle) {
        this.rootView = rootView;
        this.genreTitle = genreTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GenreTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GenreTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent for layout params but not for attaching, so the result is the item root.
        // addView attaches it only when requested, and then parent must be non-null.
        View root = inflater.inflate(R.layout.genre_title_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GenreTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single child there is one lookup; if genre_title is absent, the break leads
            // straight to the exception naming it.
            id = R.id.genre_title;
            TextView genreTitle = ViewBindings.findChildViewById(rootView, id);
            if (genreTitle == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout, matching the declared type of
            // rootView and getRoot.
            return new GenreTitleBinding((ConstraintLayout) rootView, genreTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
