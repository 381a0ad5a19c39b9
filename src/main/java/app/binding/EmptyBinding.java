package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obvevel.app.R;

public final class EmptyBinding implements p5.a_2 {
    @NonNull public final FrameLayout rootView;

    @NonNull public final TextView emptyText;

    public EmptyBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.emptyText = emptyText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Requires empty_text, and its absence throws NullPointerException naming the resource. The
     * root must be a FrameLayout; the cast checks that only after the text view is found.
     */
    @NonNull
    public static EmptyBinding bind(@NonNull View rootView) {
        int id = R.id.empty_text;
        TextView emptyText = (TextView) o8.g_2.u(id, rootView);
        if (emptyText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new EmptyBinding((FrameLayout) rootView, emptyText);
    }
}
