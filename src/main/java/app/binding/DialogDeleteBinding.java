/*
 * Binds a library delete dialog with a message, a selection group, a checkbox row holding a
 * checkbox, and cancel and delete buttons. bind looks up six IDs in order and throws naming the
 * first missing one. It fills a seventh field, confirmButton, with the very same object as
 * deleteButton rather than a view of its own, so both fields refer to one widget.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;

public final class DialogDeleteBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final TextView messageText;

    @NonNull public final LinearLayout selectGroup;

    @NonNull public final LinearLayout checkboxRow;

    @NonNull public final TextView cancelButton;

    @NonNull public final TextView deleteButton;

    /**
     * Whenever built through bind this holds the same TextView as deleteButton. Any change made
     * through one field, such as text or a click listener, shows through the other, and setting a
     * click listener on either replaces one set through the other.
     */
    @NonNull public final TextView confirmButton;
    /** Also clear the books' downloads and cache. */
    @NonNull public final CheckBox checkbox;

    /**
     * The public constructor does not enforce the alias; a caller passing two different views gets
     * two independent buttons.
     */
    public DialogDeleteBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView messageText,
            @NonNull LinearLayout selectGroup,
            @NonNull LinearLayout checkboxRow,
            @NonNull TextView cancelButton,
            @NonNull TextView deleteButton,
            @NonNull TextView confirmButton,
            @NonNull CheckBox checkbox) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.selectGroup = selectGroup;
        this.checkboxRow = checkboxRow;
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
        this.confirmButton = confirmButton;
        this.checkbox = checkbox;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the dialog root's layout_ attributes are ignored until it is placed
        // in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the dialog root. The manual addView then
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_library_delete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDeleteBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup sets id first, so a failure reports that exact ID; for example, if
            // cancel_button is missing, the chain stops before delete_button and the message names
            // cancel_button.
            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.select_group;
            LinearLayout selectGroup = ViewBindings.findChildViewById(rootView, id);
            if (selectGroup == null) {
                break missingId;
            }

            id = R.id.checkbox_row;
            LinearLayout checkboxRow = ViewBindings.findChildViewById(rootView, id);
            if (checkboxRow == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.delete_button;
            TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            // The shelf's name for the one Delete button.
            TextView confirmButton = deleteButton;

            // id is not touched for confirmButton because it needs no lookup, so the next ID
            // checked is the checkbox.
            id = R.id.checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            // deleteButton and confirmButton are passed as two arguments holding one object. The
            // cast requires a ConstraintLayout root.
            return new DialogDeleteBinding((ConstraintLayout) rootView, messageText, selectGroup, checkboxRow, cancelButton, deleteButton, confirmButton, checkbox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
