/*
 * Holds the nickname editing screen's views from nick_name_frag: the toolbar, the text field and
 * the save text, all found below a LinearLayout root. Both inflate forms go through bind, so
 * inflating and binding an existing view run the same checks. A missing view raises
 * NullPointerException with its resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;

public final class NickNameFragBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final Toolbar toolbar;

    @NonNull public final EditText editNickname;

    @NonNull public final TextView save;

    public NickNameFragBinding(@NonNull LinearLayout rootView,
            @NonNull Toolbar toolbar,
            @NonNull EditText editNickname,
            @NonNull TextView save) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.editNickname = editNickname;
        this.save = save;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NickNameFragBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NickNameFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, since this method adds the root to the
        // parent after inflation instead of letting the inflater do it.
        View root = inflater.inflate(R.layout.nick_name_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NickNameFragBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order: toolbar, edit_nickname, save. If several views are absent,
        // only the first in this order is reported.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.edit_nickname;
            EditText editNickname = ViewBindings.findChildViewById(rootView, id);
            if (editNickname == null) {
                break missingId;
            }

            id = R.id.save;
            TextView save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            // save is typed as TextView, so any TextView subclass with that id, a Button included,
            // satisfies this binding.
            return new NickNameFragBinding((LinearLayout) rootView, toolbar, editNickname, save);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
