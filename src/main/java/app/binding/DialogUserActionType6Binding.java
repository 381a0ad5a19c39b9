/*
 * Binds a dialog layout with a close icon, a recommendation title, a RecyclerView for a list of
 * recommended books and an action button text. inflate builds the tree and optionally attaches it
 * to a parent. bind finds the four children in order and returns the binding, or throws a
 * NullPointerException naming the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;

public final class DialogUserActionType6Binding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ImageView closeButton;

    @NonNull public final TextView recommendTitle;

    /**
     * bind only finds this RecyclerView; nothing here sets an adapter or layout manager on it, so
     * the caller must supply both before the list can show items.
     */
    @NonNull public final RecyclerView rvRecommendBookList;

    @NonNull public final TextView actionButton;

    /**
     * Stores the given views as they are, with no ID or null check; bind is the validating path.
     */
    public DialogUserActionType6Binding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView closeButton,
            @NonNull TextView recommendTitle,
            @NonNull RecyclerView rvRecommendBookList,
            @NonNull TextView actionButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.recommendTitle = recommendTitle;
        this.rvRecommendBookList = rvRecommendBookList;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUserActionType6Binding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the dialog root's layout_ attributes are ignored until it is added to
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUserActionType6Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the call return the dialog root itself. attachToParent true
        // then adds it by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_user_action_type6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUserActionType6Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The first missing child ends the chain with id set to its ID; for example, if the
            // close icon and title exist but rv_recommend_book_list does not, the message names
            // rv_recommend_book_list.
            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.recommend_title;
            TextView recommendTitle = ViewBindings.findChildViewById(rootView, id);
            if (recommendTitle == null) {
                break missingId;
            }

            id = R.id.rv_recommend_book_list;
            RecyclerView rvRecommendBookList = ViewBindings.findChildViewById(rootView, id);
            if (rvRecommendBookList == null) {
                break missingId;
            }

            id = R.id.action_button;
            TextView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; a different root type throws
            // ClassCastException.
            return new DialogUserActionType6Binding((ConstraintLayout) rootView, closeButton, recommendTitle, rvRecommendBookList, actionButton);
        }
        // Reached only through a break, after which getResourceName turns the failing ID into its
        // full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
