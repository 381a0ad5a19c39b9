/*
 * Wraps a ConstraintLayout whose one required child is the AppCompatTextView under tv_title. bind
 * throws a NullPointerException carrying that ID's resource name when it is absent; otherwise it
 * casts the root and builds the binding.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;
import androidx.viewbinding.ViewBindings;

public final class TitleBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final AppCompatTextView titleText;

    public TitleBinding(
            @NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleBinding bind(@NonNull View rootView) {
        int id = R.id.tv_title;
        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        // Only a single ID is checked, so no labeled block is needed and the message is built
        // directly here.
        if (titleText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new TitleBinding((ConstraintLayout) rootView, titleText);
    }
}
