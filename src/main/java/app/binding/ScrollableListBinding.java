/*
 * Wraps a layout whose root view is itself a NestedScrollableRecyclerView, so binding needs no
 * child lookups. bind checks for null, casts the root, and builds the instance from that one view.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import elritix.io.component.widget.NestedScrollableRecyclerView;

/**
 * Binding for a layout whose root is the secondList itself, so rootView and secondList are the same object.
 */
public final class ScrollableListBinding implements ViewBinding  {
    public final NestedScrollableRecyclerView rootView;

    public final NestedScrollableRecyclerView secondList;

    public ScrollableListBinding(NestedScrollableRecyclerView rootView,
                                NestedScrollableRecyclerView secondList) {
        this.rootView = rootView;
        this.secondList = secondList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollableListBinding bind(@NonNull View rootView) {
        // This check turns a null argument into a NullPointerException with the message rootView
        // before the cast is tried.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view passed in is not a NestedScrollableRecyclerView.
        NestedScrollableRecyclerView secondList = (NestedScrollableRecyclerView) rootView;

        return new ScrollableListBinding(secondList, secondList);
    }

}
