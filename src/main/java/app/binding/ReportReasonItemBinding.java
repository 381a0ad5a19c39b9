/*
 * Gives typed access to the two text views, title and content, of the item_report layout, whose
 * root is a LinearLayout. inflate builds the layout and delegates to bind, which finds both
 * children by id and throws NullPointerException naming the first one absent.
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

public final class ReportReasonItemBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final TextView title;

    @NonNull public final TextView content;

    public ReportReasonItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView title,
            @NonNull TextView content) {
        this.rootView = rootView;
        this.title = title;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReportReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReportReasonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here. Attaching is a separate step below and
        // requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReportReasonItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // title is searched first, so if both views are missing the error names title.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // Only reached once both lookups succeeded; the cast requires the root to be a
            // LinearLayout.
            return new ReportReasonItemBinding((LinearLayout) rootView, title, content);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
