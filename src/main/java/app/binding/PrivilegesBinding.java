/*
 * Inflates or binds the fragment_vip_item_privileges_item layout, a ConstraintLayout row with a
 * required icon and text. Both inflate overloads end in bind, which looks up ic_privileges and
 * then tv_privileges and throws with the first missing one's resource name.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;
import androidx.viewbinding.ViewBindings;

public final class PrivilegesBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final AppCompatImageView icon;

    @NonNull public final AppCompatTextView text;

    public PrivilegesBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView icon,
            @NonNull AppCompatTextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivilegesBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so layout params declared on the row's root are not resolved against
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivilegesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the row itself, while passing parent still
        // lets its LayoutParams type be used; attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.fragment_vip_item_privileges_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivilegesBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.ic_privileges;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tv_privileges;
            AppCompatTextView text = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Reached only when both children were found; the root cast can still fail with
            // ClassCastException.
            return new PrivilegesBinding((ConstraintLayout) rootView, icon, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
