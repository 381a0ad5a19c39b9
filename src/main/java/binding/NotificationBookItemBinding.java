/*
 * Binds the notification_book_list_item layout, a ConstraintLayout root holding a message section
 * and a book section, to eleven final view fields. The three inflate overloads all reach the
 * three-argument form, which inflates the root and passes it to bind; bind may also be used on a
 * root from elsewhere. bind resolves the eleven children one after another in a fixed order and
 * returns a binding only when every lookup succeeds, so no field is ever null. On the first miss
 * the remaining lookups are skipped and an exception names that id.
 */
package binding;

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
import elritix.io.component.widget.ExpandableTextView;

public final class NotificationBookItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    /**
     * Group for the message views. The views below are still looked up from the root, not from
     * this layout.
     */
    @NonNull public final LinearLayout messageLayout;

    /**
     * ExpandableTextView comes from elritix.io.component.widget. The layout must use that class
     * under this id, or the assignment from the lookup fails with ClassCastException.
     */
    @NonNull public final ExpandableTextView itemMessageTitle;

    @NonNull public final ExpandableTextView itemMessageDesc;

    @NonNull public final TextView itemMessageHint;

    @NonNull public final TextView messageCreateTime;

    @NonNull public final ImageView messageMore;

    /**
     * Group for the book views, looked up independently of messageLayout.
     */
    @NonNull public final LinearLayout bookLayout;

    @NonNull public final ImageView bookCover;

    @NonNull public final TextView bookName;

    @NonNull public final TextView bookScore;

    @NonNull public final TextView tvTotalPv;

    public NotificationBookItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout messageLayout,
            @NonNull ExpandableTextView itemMessageTitle,
            @NonNull ExpandableTextView itemMessageDesc,
            @NonNull TextView itemMessageHint,
            @NonNull TextView messageCreateTime,
            @NonNull ImageView messageMore,
            @NonNull LinearLayout bookLayout,
            @NonNull ImageView bookCover,
            @NonNull TextView bookName,
            @NonNull TextView bookScore,
            @NonNull TextView tvTotalPv) {
        this.rootView = rootView;
        this.messageLayout = messageLayout;
        this.itemMessageTitle = itemMessageTitle;
        this.itemMessageDesc = itemMessageDesc;
        this.itemMessageHint = itemMessageHint;
        this.messageCreateTime = messageCreateTime;
        this.messageMore = messageMore;
        this.bookLayout = bookLayout;
        this.bookCover = bookCover;
        this.bookName = bookName;
        this.bookScore = bookScore;
        this.tvTotalPv = tvTotalPv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationBookItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationBookItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Routes through the general form with attachToParent true, so parent.addView runs and
        // parent must not be null.
        return inflate(inflater, parent, true);
    }

    @NonNull
    public static NotificationBookItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, because the addView below does the
        // attaching exactly once.
        View root = inflater.inflate(R.layout.notification_book_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationBookItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run over the message fields first, then the book fields. A missing book_name,
        // for instance, is reported only if all six message views, book_layout and book_cover were
        // found.
        missingId: {
            id = R.id.message_layout;
            LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageLayout == null) {
                break missingId;
            }

            id = R.id.item_message_title;
            ExpandableTextView itemMessageTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemMessageTitle == null) {
                break missingId;
            }

            id = R.id.item_message_desc;
            ExpandableTextView itemMessageDesc = ViewBindings.findChildViewById(rootView, id);
            if (itemMessageDesc == null) {
                break missingId;
            }

            id = R.id.item_message_hint;
            TextView itemMessageHint = ViewBindings.findChildViewById(rootView, id);
            if (itemMessageHint == null) {
                break missingId;
            }

            id = R.id.message_create_time;
            TextView messageCreateTime = ViewBindings.findChildViewById(rootView, id);
            if (messageCreateTime == null) {
                break missingId;
            }

            id = R.id.message_more;
            ImageView messageMore = ViewBindings.findChildViewById(rootView, id);
            if (messageMore == null) {
                break missingId;
            }

            id = R.id.book_layout;
            LinearLayout bookLayout = ViewBindings.findChildViewById(rootView, id);
            if (bookLayout == null) {
                break missingId;
            }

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

            return new NotificationBookItemBinding((ConstraintLayout) rootView, messageLayout, itemMessageTitle, itemMessageDesc, itemMessageHint, messageCreateTime, messageMore, bookLayout, bookCover, bookName, bookScore, tvTotalPv);
        }
        // id holds the first failed lookup, and its resource name goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
