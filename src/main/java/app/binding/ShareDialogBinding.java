/*
 * Binds the dialog_share_layout layout, a LinearLayout root with three text views: share_facebook,
 * share_more and cancel. inflate creates the layout, and bind resolves the three children in that
 * order. bind builds the binding only when all three are present and otherwise throws
 * NullPointerException with the missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;

public final class ShareDialogBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final TextView shareFacebook;

    @NonNull public final TextView shareMore;

    @NonNull public final TextView cancel;

    public ShareDialogBinding(@NonNull LinearLayout rootView,
            @NonNull TextView shareFacebook,
            @NonNull TextView shareMore,
            @NonNull TextView cancel) {
        this.rootView = rootView;
        this.shareFacebook = shareFacebook;
        this.shareMore = shareMore;
        this.cancel = cancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params at this point. The addView below runs only when
        // requested and then requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_share_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareDialogBinding bind(@NonNull View rootView) {
        // id keeps the identifier of the current lookup so the exception after the block names the
        // missing view.
        int id;
        missingId: {
            id = R.id.share_facebook;
            TextView shareFacebook = ViewBindings.findChildViewById(rootView, id);
            if (shareFacebook == null) {
                break missingId;
            }

            id = R.id.share_more;
            TextView shareMore = ViewBindings.findChildViewById(rootView, id);
            if (shareMore == null) {
                break missingId;
            }

            // cancel is checked last, so its absence is reported only once both share views were
            // found.
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a different root class throws ClassCastException
            // here.
            return new ShareDialogBinding((LinearLayout) rootView, shareFacebook, shareMore, cancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
