package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import elritix.io.component.widget.FlowLayout;

/**
 * The root is the flow layout itself, so rootView and flow are one object.
 */
public final class FlowListBinding implements ViewBinding {
    public final FlowLayout rootView;

    public final FlowLayout flow;

    public FlowListBinding(FlowLayout rootView, FlowLayout flow) {
        this.rootView = rootView;
        this.flow = flow;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FlowListBinding bind(@NonNull View rootView) {
        // @NonNull is not checked at runtime, so null is rejected here explicitly.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any other root type throws ClassCastException.
        FlowLayout flow = (FlowLayout) rootView;

        return new FlowListBinding(flow, flow);
    }

}
