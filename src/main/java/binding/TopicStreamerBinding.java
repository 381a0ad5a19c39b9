/*
 * Binds the home_store_type_topic_streamer_new layout, a LinearLayout root holding an ImageView
 * and a TextView. inflate builds the root and defers to bind. bind looks up banner, then title,
 * and either returns a binding with both set or throws naming the first missing id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;

public final class TopicStreamerBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final ImageView banner;

    /**
     * The id title is also looked up by the item_user_action_dialog_book binding. Each binding
     * searches only under its own root, so the two lookups are independent.
     */
    @NonNull public final TextView title;

    public TopicStreamerBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView banner,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.banner = banner;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopicStreamerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopicStreamerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; attaching, if requested, is the addView below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.home_store_type_topic_streamer_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopicStreamerBinding bind(@NonNull View rootView) {
        int id;
        // On break, id holds the id of banner or title, whichever lookup returned null first.
        missingId: {
            id = R.id.banner;
            ImageView banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout.
            return new TopicStreamerBinding((LinearLayout) rootView, banner, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
