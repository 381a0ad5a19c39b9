/*
 * Binds a layout whose root view is itself a FlowLayout, so no child lookups are needed. Both
 * inflate overloads inflate R.layout.recommend_home_toptags, optionally attach it, and pass the
 * result to bind. bind checks for null, casts the root, and builds the instance from that single
 * view.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.obvevel.app.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import elritix.io.component.widget.FlowLayout;

/**
 * The root is the secondFlow layout itself, so rootView and secondFlow are one object.
 */
public final class FlowListBinding implements ViewBinding {
    public final FlowLayout rootView;

    public final FlowLayout secondFlow;

    public FlowListBinding(FlowLayout rootView, FlowLayout secondFlow) {
        this.rootView = rootView;
        this.secondFlow = secondFlow;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FlowListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the layout's root layout params are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlowListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view afterwards when asked, so the
        // result is always the layout root rather than parent. When attachToParent is true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.recommend_home_toptags, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlowListBinding bind(@NonNull View rootView) {
        // An explicit null check gives a NullPointerException with the message rootView before the
        // cast is tried.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the inflated root is not a FlowLayout.
        FlowLayout secondFlow = (FlowLayout) rootView;

        return new FlowListBinding(secondFlow, secondFlow);
    }

}
