/*
 * Holds typed references to the views of the preview_frag layout. inflate builds the view tree and
 * hands its root to bind, which looks up the one required child, photo_view, and wraps both in a
 * binding with final fields. A missing child makes bind throw instead of returning a half-filled
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.chrisbanes.photoview.PhotoView;
import com.obvevel.app.R;

public final class PreviewFragBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;

    @NonNull public final PhotoView photoView;

    public PreviewFragBinding(@NonNull FrameLayout rootView,
            @NonNull PhotoView photoView) {
        this.rootView = rootView;
        this.photoView = photoView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreviewFragBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreviewFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build layout params from the
        // parent without adding the view. Attaching is then done by hand below, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.preview_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreviewFragBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.photo_view;
            PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            // This cast requires the layout's root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new PreviewFragBinding((FrameLayout) rootView, photoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
