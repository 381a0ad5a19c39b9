/*
 * Inflates or binds the base_no_more layout, a FrameLayout with a single empty-state text view,
 * and exposes that text view. Both inflate overloads end in bind, which is the only place the
 * child is checked.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obvevel.app.R;
import androidx.viewbinding.ViewBindings;

public final class EmptyBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;

    @NonNull public final TextView emptyText;

    public EmptyBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.emptyText = emptyText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root (taking layout params
        // from parent when one is given) instead of parent, so bind sees the right view; attaching
        // is then done by hand.
        View root = inflater.inflate(R.layout.base_no_more, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyBinding bind(@NonNull View rootView) {
        int id = R.id.empty_text;
        TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (emptyText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new EmptyBinding((FrameLayout) rootView, emptyText);
    }
}
