/*
 * Holds the views of the store_item_book_list layout: a cover and six text views. bind finds all
 * seven under a ConstraintLayout root, and if any is absent it throws and names the first missing
 * id. The inflate overloads inflate the layout, attach it if asked and then bind it. The Context
 * constructor inflates against a parent, binds through a temporary holder and then always adds the
 * root to that parent.
 */
package app.binding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;

public final class BookListHolder implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ImageView cover;

    @NonNull public final TextView name;

    @NonNull public final TextView intro;

    @NonNull public final TextView subclass;

    @NonNull public final TextView bookTag;

    @NonNull public final TextView bookScore;

    @NonNull public final TextView tvTotalPv;

    public BookListHolder(@NonNull ConstraintLayout rootView,
            @NonNull ImageView cover,
            @NonNull TextView name,
            @NonNull TextView intro,
            @NonNull TextView subclass,
            @NonNull TextView bookTag,
            @NonNull TextView bookScore,
            @NonNull TextView tvTotalPv) {
        this.rootView = rootView;
        this.cover = cover;
        this.name = name;
        this.intro = intro;
        this.subclass = subclass;
        this.bookTag = bookTag;
        this.bookScore = bookScore;
        this.tvTotalPv = tvTotalPv;
    }

    /** Inflates the layout into parent and binds it. */
    public BookListHolder(@NonNull Context context, @NonNull ViewGroup parent) {
        // Binding happens before the root is added, so a layout missing a child throws without
        // touching parent.
        this(bind(LayoutInflater.from(context).inflate(R.layout.store_item_book_list, parent, false)), parent);
    }

    /**
     * Takes over the fields of the holder bind produced and then adds the root to parent. The
     * intermediate holder is discarded.
     */
    private BookListHolder(@NonNull BookListHolder bound, @NonNull ViewGroup parent) {
        this(bound.rootView, bound.cover, bound.name, bound.intro, bound.subclass, bound.bookTag, bound.bookScore, bound.tvTotalPv);
        parent.addView(rootView);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookListHolder inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookListHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false gives the root the parent's layout params
        // without attaching it. Attaching happens only on request and needs a non-null parent, or
        // addView throws.
        View root = inflater.inflate(R.layout.store_item_book_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookListHolder bind(@NonNull View rootView) {
        // id is updated before each lookup, so when one fails and breaks out of the labeled block
        // it still names that view. For example, if subclass is missing after cover, name and
        // intro are found, the exception names subclass and the last three ids are never checked.
        int id;
        missingId: {
            id = R.id.cover;
            ImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.intro;
            TextView intro = ViewBindings.findChildViewById(rootView, id);
            if (intro == null) {
                break missingId;
            }

            id = R.id.subclass;
            TextView subclass = ViewBindings.findChildViewById(rootView, id);
            if (subclass == null) {
                break missingId;
            }

            id = R.id.book_tag;
            TextView bookTag = ViewBindings.findChildViewById(rootView, id);
            if (bookTag == null) {
                break missingId;
            }

            id = R.id.book_score;
            TextView bookScore = ViewBindings.findChildViewById(rootView, id);
            if (bookScore == null) {
                break missingId;
            }

            id = R.id.tv_total_pv;
            TextView tvTotalPv = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind gets a root that is not a
            // ConstraintLayout.
            return new BookListHolder((ConstraintLayout) rootView, cover, name, intro, subclass, bookTag, bookScore, tvTotalPv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
