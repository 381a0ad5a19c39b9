/*
 * Wraps a one-view layout whose root is itself a TextView. It inflates item_filter_search and
 * casts the root directly, with no child lookups.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obvevel.app.R;

public final class FilterSearchItemBinding implements ViewBinding {
    public final TextView rootView;

    public FilterSearchItemBinding(TextView textView) {
        this.rootView = textView;
    }

    public static FilterSearchItemBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, so the XML root's layout attributes are not turned into layout
        // params for any container.
        return bind(layoutInflater.inflate(R.layout.item_filter_search, null, false));
    }
    @NonNull
    public static FilterSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the view afterwards. When attachToParent is true,
        // parent must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.item_filter_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterSearchItemBinding bind(@NonNull View view) {
        // The check only catches a null view. A root that is not a TextView fails with a
        // ClassCastException on the next line instead.
        if (view != null) {
            return new FilterSearchItemBinding((TextView) view);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
