/*
 * Wraps a view the caller has already inflated as an AnimatedProgressView binding whose only view
 * is the root. There is no inflate method here.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;

import com.briveto.app.view.AnimatedProgressView;

import androidx.viewbinding.ViewBinding;

public final class AnimatedProgressBinding implements ViewBinding {
    public final AnimatedProgressView root;

    public AnimatedProgressBinding(AnimatedProgressView root) {
        this.root = root;
    }

    @NonNull
    public static AnimatedProgressBinding bind(@NonNull View view) {
        // The null check still runs despite the annotation and turns null into a
        // NullPointerException labelled "rootView". A non-null view of another class fails the
        // cast with ClassCastException.
        if (view != null) {
            return new AnimatedProgressBinding((AnimatedProgressView) view);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
