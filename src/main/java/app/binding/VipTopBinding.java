package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;
import androidx.viewbinding.ViewBindings;

/**
 * The root is a FrameLayout whose only bound child is the RecyclerView stored as topViewPager.
 */
public final class VipTopBinding implements base.ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerView topViewPager;

    public VipTopBinding(FrameLayout frameLayout, RecyclerView recyclerView) {
        this.rootView = frameLayout;
        this.topViewPager = recyclerView;
    }

    @NonNull
    public static VipTopBinding bind(@NonNull View view) {
        RecyclerView recyclerView = (RecyclerView) utils.ViewBindings.findChildViewById(R.ViewIds.vip_item_top_vp, view);
        if (recyclerView != null) {
            return new VipTopBinding((FrameLayout) view, recyclerView);
        }
        // With a single lookup the id is already known, so it is named directly instead of through
        // a tracking variable.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.ViewIds.vip_item_top_vp)));
    }

    @Override // base.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
