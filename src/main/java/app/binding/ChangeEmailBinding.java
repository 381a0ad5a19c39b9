/*
 * Binds a screen layout made of a toolbar and two included sections, one for entering an email and
 * one for a verification code. bind finds each section's outer view by ID and passes it to that
 * section's own binding class, so the result nests an InputEmailBinding and a VerifyCodeBinding
 * inside this one. If the toolbar or either section root is not found, bind throws, naming that
 * ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;

public final class ChangeEmailBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout rootView;

    @NonNull public final Toolbar toolbar;

    @NonNull public final InputEmailBinding inputEmailRoot;

    @NonNull public final VerifyCodeBinding verifyCodeRoot;

    public ChangeEmailBinding(@NonNull CoordinatorLayout rootView,
            @NonNull Toolbar toolbar,
            @NonNull InputEmailBinding inputEmailRoot,
            @NonNull VerifyCodeBinding verifyCodeRoot) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.inputEmailRoot = inputEmailRoot;
        this.verifyCodeRoot = verifyCodeRoot;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's layout_ attributes are ignored until the returned view is
        // placed into a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChangeEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the layout's root rather than parent. The
        // manual addView then attaches it only when asked, and requires a non-null parent in that
        // case.
        View root = inflater.inflate(R.layout.fragment_change_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChangeEmailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Only the section's outer view is found here. Everything inside it is left to
            // InputEmailBinding.bind on the next step.
            id = R.id.input_email_root;
            View inputEmailRootView = ViewBindings.findChildViewById(rootView, id);
            if (inputEmailRootView == null) {
                break missingId;
            }
            InputEmailBinding inputEmailRoot = InputEmailBinding.bind(inputEmailRootView);

            // id is set before each lookup so that the error path below can name whichever of the
            // three IDs failed.
            id = R.id.verify_code_root;
            View verifyCodeRootView = ViewBindings.findChildViewById(rootView, id);
            if (verifyCodeRootView == null) {
                break missingId;
            }
            VerifyCodeBinding verifyCodeRoot = VerifyCodeBinding.bind(verifyCodeRootView);

            // The root is cast to CoordinatorLayout, so this binding fits only a layout whose
            // top-level view is of that type.
            return new ChangeEmailBinding((CoordinatorLayout) rootView, toolbar, inputEmailRoot, verifyCodeRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
