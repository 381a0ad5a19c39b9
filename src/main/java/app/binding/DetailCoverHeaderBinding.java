/*
 * Binds a book detail header layout that holds the name, subclass text, a rating bar, two
 * serial-status texts, a divider view and an age-class image. inflate builds the tree and
 * optionally attaches it to a parent; bind then checks the seven children in field order. It
 * returns the binding when all are present and otherwise throws a NullPointerException naming the
 * first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;

public final class DetailCoverHeaderBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final TextView name;

    @NonNull public final TextView subclass;

    /**
     * Typed as RatingBar, so callers can set the rating directly without casting.
     */
    @NonNull public final RatingBar ratingBar;

    @NonNull public final TextView tvSerialStatus;

    /**
     * Bound from its own ID, tv_serial_status_2, so it is a separate view from tvSerialStatus and
     * both must exist in the layout.
     */
    @NonNull public final TextView tvSerialStatus2;

    /**
     * Typed as plain View; only base View properties are reachable through this field.
     */
    @NonNull public final View line1;

    @NonNull public final ImageView bookDetailAgeClass;

    /**
     * No checks are made here; a binding built directly with this constructor skips the ID
     * validation that bind performs.
     */
    public DetailCoverHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView name,
            @NonNull TextView subclass,
            @NonNull RatingBar ratingBar,
            @NonNull TextView tvSerialStatus,
            @NonNull TextView tvSerialStatus2,
            @NonNull View line1,
            @NonNull ImageView bookDetailAgeClass) {
        this.rootView = rootView;
        this.name = name;
        this.subclass = subclass;
        this.ratingBar = ratingBar;
        this.tvSerialStatus = tvSerialStatus;
        this.tvSerialStatus2 = tvSerialStatus2;
        this.line1 = line1;
        this.bookDetailAgeClass = bookDetailAgeClass;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailCoverHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root's layout_ attributes unused until the view is added to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailCoverHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that bind receives the header root itself; with
        // attachToParent true the root is added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.book_detail_item_book_cover_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailCoverHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The first failed lookup breaks out with id still set to its ID; for example, a
            // missing rating_bar ends the chain after name and subclass were found, and the
            // message names rating_bar.
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.subclass;
            TextView subclass = ViewBindings.findChildViewById(rootView, id);
            if (subclass == null) {
                break missingId;
            }

            id = R.id.rating_bar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.tv_serial_status;
            TextView tvSerialStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvSerialStatus == null) {
                break missingId;
            }

            id = R.id.tv_serial_status_2;
            TextView tvSerialStatus2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSerialStatus2 == null) {
                break missingId;
            }

            // line_1 is required like the rest even though it is held only as a plain View.
            id = R.id.line_1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.book_detail_age_class;
            ImageView bookDetailAgeClass = ViewBindings.findChildViewById(rootView, id);
            if (bookDetailAgeClass == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; any other root type throws
            // ClassCastException.
            return new DetailCoverHeaderBinding((ConstraintLayout) rootView, name, subclass, ratingBar, tvSerialStatus, tvSerialStatus2, line1, bookDetailAgeClass);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
