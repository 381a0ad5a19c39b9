/*
 * Holds the views of the item_home_more_book layout: a cover, five text views and a LinearLayout.
 * bind looks each one up under a ConstraintLayout root and throws, naming the first id it cannot
 * find. The two inflate overloads inflate that layout, attach it if asked, and then route through
 * bind, so every holder comes from bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;

public final class BookMoreBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ImageView bookCover;

    @NonNull public final TextView bookName;

    @NonNull public final TextView bookDesc;

    @NonNull public final TextView homeItemBookScore;

    @NonNull public final TextView bookAddText;

    @NonNull public final TextView tvTotalPv;

    @NonNull public final LinearLayout homeItemBookCategory;

    public BookMoreBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView bookCover,
            @NonNull TextView bookName,
            @NonNull TextView bookDesc,
            @NonNull TextView homeItemBookScore,
            @NonNull TextView bookAddText,
            @NonNull TextView tvTotalPv,
            @NonNull LinearLayout homeItemBookCategory) {
        this.rootView = rootView;
        this.bookCover = bookCover;
        this.bookName = bookName;
        this.bookDesc = bookDesc;
        this.homeItemBookScore = homeItemBookScore;
        this.bookAddText = bookAddText;
        this.tvTotalPv = tvTotalPv;
        this.homeItemBookCategory = homeItemBookCategory;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false still lets a given parent shape the layout params. The root is
        // added only on request, which requires a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.item_home_more_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookMoreBinding bind(@NonNull View rootView) {
        // Because id is set before each lookup, a break leaves it holding the view that failed.
        // For example, if home_item_book_score is missing, the three views before it are found and
        // the exception names home_item_book_score. The remaining three lookups are skipped.
        int id;
        missingId: {
            id = R.id.book_cover;
            ImageView bookCover = ViewBindings.findChildViewById(rootView, id);
            if (bookCover == null) {
                break missingId;
            }

            id = R.id.book_name;
            TextView bookName = ViewBindings.findChildViewById(rootView, id);
            if (bookName == null) {
                break missingId;
            }

            id = R.id.book_desc;
            TextView bookDesc = ViewBindings.findChildViewById(rootView, id);
            if (bookDesc == null) {
                break missingId;
            }

            id = R.id.home_item_book_score;
            TextView homeItemBookScore = ViewBindings.findChildViewById(rootView, id);
            if (homeItemBookScore == null) {
                break missingId;
            }

            id = R.id.book_add_text;
            TextView bookAddText = ViewBindings.findChildViewById(rootView, id);
            if (bookAddText == null) {
                break missingId;
            }

            id = R.id.tv_total_pv;
            TextView tvTotalPv = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPv == null) {
                break missingId;
            }

            id = R.id.home_item_book_category;
            LinearLayout homeItemBookCategory = ViewBindings.findChildViewById(rootView, id);
            if (homeItemBookCategory == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root given to bind is not a
            // ConstraintLayout.
            return new BookMoreBinding((ConstraintLayout) rootView, bookCover, bookName, bookDesc, homeItemBookScore, bookAddText, tvTotalPv, homeItemBookCategory);
        }
        // getResourceName turns the failing id into its resource name, which is appended to the
        // fixed text of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
