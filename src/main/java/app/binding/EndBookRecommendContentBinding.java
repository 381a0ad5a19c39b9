/*
 * Gives typed access to a LinearLayout-rooted layout holding an inner container and two TextViews.
 * The inflate overloads create the layout and hand its root to bind. bind resolves the three
 * children in a fixed order and either builds the binding or throws. The fields are final and set
 * once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;

public final class EndBookRecommendContentBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final LinearLayout container;

    @NonNull public final TextView title;

    @NonNull public final TextView content;

    public EndBookRecommendContentBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container,
            @NonNull TextView title,
            @NonNull TextView content) {
        this.rootView = rootView;
        this.container = container;
        this.title = title;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EndBookRecommendContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EndBookRecommendContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets layout params from it, but with attach false so
        // inflate returns the new root rather than the parent. Attaching is then done by hand, and
        // a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.book_end_chapter_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EndBookRecommendContentBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID looked up last, so breaking out reports the first missing view.
        // For example, with title absent the message names title, and content is never searched.
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            return new EndBookRecommendContentBinding((LinearLayout) rootView, container, title, content);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
