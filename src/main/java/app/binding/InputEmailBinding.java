package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;

public final class InputEmailBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final EditText editCurrentEmail;

    @NonNull public final EditText editNewEmail;

    public InputEmailBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText editCurrentEmail,
            @NonNull EditText editNewEmail) {
        this.rootView = rootView;
        this.editCurrentEmail = editCurrentEmail;
        this.editNewEmail = editNewEmail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.input_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputEmailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.edit_current_email;
            EditText editCurrentEmail = ViewBindings.findChildViewById(rootView, id);
            if (editCurrentEmail == null) {
                break missingId;
            }

            id = R.id.edit_new_email;
            EditText editNewEmail = ViewBindings.findChildViewById(rootView, id);
            if (editNewEmail == null) {
                break missingId;
            }

            return new InputEmailBinding((ConstraintLayout) rootView, editCurrentEmail, editNewEmail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
