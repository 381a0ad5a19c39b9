/*
 * Binds a FrameLayout inflated from fragment_vip_item_top_viewpager that holds a single
 * RecyclerView, exposed as topViewPager. The inflate overloads inflate the layout unattached, add
 * it to a parent on request, and delegate to bind. bind requires only that one child.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;
import androidx.viewbinding.ViewBindings;

public final class VipTopBinding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * Typed and cast as a RecyclerView, found under vip_item_top_vp.
     */
    public final RecyclerView topViewPager;

    public VipTopBinding(FrameLayout frameLayout, RecyclerView recyclerView) {
        this.rootView = frameLayout;
        this.topViewPager = recyclerView;
    }

    @NonNull
    public static VipTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that root is the FrameLayout itself. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_vip_item_top_viewpager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipTopBinding bind(@NonNull View view) {
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.vip_item_top_vp);
        if (recyclerView != null) {
            return new VipTopBinding((FrameLayout) view, recyclerView);
        }
        // With only one lookup, the id is used directly rather than tracked in a variable, so the
        // message always names vip_item_top_vp.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.vip_item_top_vp)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
