/*
 * Wraps a ConstraintLayout whose single required child is a zoomable PhotoView under photo_view.
 * bind throws a NullPointerException naming that ID when it is missing, and the root is cast only
 * after the child is found.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.obvevel.app.R;
import androidx.viewbinding.ViewBindings;

public final class PhotoViewBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final PhotoView photoView;

    public PhotoViewBinding(@NonNull ConstraintLayout rootView, @NonNull PhotoView photoView) {
        this.rootView = rootView;
        this.photoView = photoView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoViewBinding bind(@NonNull View rootView) {
        int id = R.id.photo_view;
        // A view of another type under photo_view fails this cast with ClassCastException instead
        // of the missing-view message.
        PhotoView photoView = (PhotoView) ViewBindings.findChildViewById(rootView, id);
        if (photoView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new PhotoViewBinding((ConstraintLayout) rootView, photoView);
    }
}
