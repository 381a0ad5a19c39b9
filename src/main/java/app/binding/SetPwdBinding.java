package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;

public final class SetPwdBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final EditText editPwd;

    @NonNull public final TextView confirmButton;

    @NonNull public final ProgressBar completeLoadingProgress;

    public SetPwdBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText editPwd,
            @NonNull TextView confirmButton,
            @NonNull ProgressBar completeLoadingProgress) {
        this.rootView = rootView;
        this.editPwd = editPwd;
        this.confirmButton = confirmButton;
        this.completeLoadingProgress = completeLoadingProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SetPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.set_pwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SetPwdBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.edit_pwd;
            EditText editPwd = ViewBindings.findChildViewById(rootView, id);
            if (editPwd == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.complete_loading_progress;
            ProgressBar completeLoadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (completeLoadingProgress == null) {
                break missingId;
            }

            return new SetPwdBinding((ConstraintLayout) rootView, editPwd, confirmButton, completeLoadingProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
