/*
 * Inflates or binds the base_load_failed layout, a FrameLayout root with one required text view
 * for the load-failure message. Both inflate overloads delegate to bind, so every instance they
 * return has passed the child check.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obvevel.app.R;
import androidx.viewbinding.ViewBindings;

public final class LoadFailedBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;

    @NonNull public final TextView loadFailedText;

    public LoadFailedBinding(@NonNull FrameLayout rootView, @NonNull TextView loadFailedText) {
        this.rootView = rootView;
        this.loadFailedText = loadFailedText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }


    @NonNull
    public static LoadFailedBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so layout params declared on the layout's root are
        // not resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadFailedBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated root, not parent, is returned and bound; with
        // attachToParent true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.base_load_failed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadFailedBinding bind(@NonNull View rootView) {
        int id = R.id.tv_load_failed;
        TextView loadFailedText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (loadFailedText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new LoadFailedBinding((FrameLayout) rootView, loadFailedText);
    }
}
