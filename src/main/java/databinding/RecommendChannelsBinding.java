/*
 * Binds recommend_home_channels by its FrameLayout root and one required RecyclerView with id
 * channel_list. inflate feeds bind, which throws a NullPointerException naming channel_list when
 * that child is not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;

public final class RecommendChannelsBinding implements ViewBinding {
    /**
     * This is the view the inflater returned or the one passed to bind; getRoot hands the same
     * object back, typed as FrameLayout.
     */
    @NonNull public final FrameLayout rootView;

    @NonNull public final RecyclerView channelList;

    public RecommendChannelsBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView channelList) {
        this.rootView = rootView;
        this.channelList = channelList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendChannelsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendChannelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated layout is recommend_home_channels; bind then needs a channel_list child
        // inside it to succeed.
        View root = inflater.inflate(R.layout.recommend_home_channels, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecommendChannelsBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the block either returns the binding or breaks with id equal to
        // channel_list.
        missingId: {
            id = R.id.channel_list;
            RecyclerView channelList = ViewBindings.findChildViewById(rootView, id);
            if (channelList == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a FrameLayout.
            return new RecommendChannelsBinding((FrameLayout) rootView, channelList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
