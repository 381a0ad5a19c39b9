/*
 * Binds one notification list item from notification_active_list_item: ten child views under a
 * ConstraintLayout root. They cover the top marker, the container, the image, the expandable title
 * and description, the hint, two time texts, and the show more and action texts. inflate produces
 * the tree and passes it to bind, which fetches each view in declared order. bind builds the
 * holder only when all ten are present; otherwise it throws a NullPointerException naming the
 * first missing id. The fields are final, so a holder points at the same views for its whole life.
 */
package databinding;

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

public final class NotificationActiveBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    /**
     * messageTop is typed as plain View, so any kind of view with the message_top id satisfies the
     * binding; only View methods are reachable on it without a cast.
     */
    @NonNull public final View messageTop;

    @NonNull public final LinearLayout itemMessageContainer;

    @NonNull public final ImageView itemMessageImage;

    /**
     * The layout must declare ExpandableTextView for the title and description ids. The lookup is
     * generic, so a plain TextView there would fail the assignment with ClassCastException rather
     * than returning null.
     */
    @NonNull public final ExpandableTextView itemMessageTitle;

    @NonNull public final ExpandableTextView itemMessageDesc;

    @NonNull public final TextView itemMessageHint;

    @NonNull public final TextView itemMessageTimeStamp;

    @NonNull public final TextView messageCreateTime;

    @NonNull public final TextView showMore;

    @NonNull public final TextView itemMessageAction;

    public NotificationActiveBinding(@NonNull ConstraintLayout rootView,
            @NonNull View messageTop,
            @NonNull LinearLayout itemMessageContainer,
            @NonNull ImageView itemMessageImage,
            @NonNull ExpandableTextView itemMessageTitle,
            @NonNull ExpandableTextView itemMessageDesc,
            @NonNull TextView itemMessageHint,
            @NonNull TextView itemMessageTimeStamp,
            @NonNull TextView messageCreateTime,
            @NonNull TextView showMore,
            @NonNull TextView itemMessageAction) {
        this.rootView = rootView;
        this.messageTop = messageTop;
        this.itemMessageContainer = itemMessageContainer;
        this.itemMessageImage = itemMessageImage;
        this.itemMessageTitle = itemMessageTitle;
        this.itemMessageDesc = itemMessageDesc;
        this.itemMessageHint = itemMessageHint;
        this.itemMessageTimeStamp = itemMessageTimeStamp;
        this.messageCreateTime = messageCreateTime;
        this.showMore = showMore;
        this.itemMessageAction = itemMessageAction;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationActiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, its type decides which LayoutParams the layout's XML attributes
        // become. Because attachToRoot stays false, the caller still controls when the row is
        // added.
        View root = inflater.inflate(R.layout.notification_active_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationActiveBinding bind(@NonNull View rootView) {
        int id;
        // Each of the ten lookups below sets id, looks up the view and breaks on null. The labeled
        // block gives them a single error path instead of ten separate throws.
        missingId: {
            id = R.id.message_top;
            View messageTop = ViewBindings.findChildViewById(rootView, id);
            if (messageTop == null) {
                break missingId;
            }

            id = R.id.item_message_container;
            LinearLayout itemMessageContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemMessageContainer == null) {
                break missingId;
            }

            id = R.id.item_message_image;
            ImageView itemMessageImage = ViewBindings.findChildViewById(rootView, id);
            if (itemMessageImage == null) {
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

            id = R.id.item_message_time_stamp;
            TextView itemMessageTimeStamp = ViewBindings.findChildViewById(rootView, id);
            if (itemMessageTimeStamp == null) {
                break missingId;
            }

            id = R.id.message_create_time;
            TextView messageCreateTime = ViewBindings.findChildViewById(rootView, id);
            if (messageCreateTime == null) {
                break missingId;
            }

            id = R.id.show_more;
            TextView showMore = ViewBindings.findChildViewById(rootView, id);
            if (showMore == null) {
                break missingId;
            }

            id = R.id.item_message_action;
            TextView itemMessageAction = ViewBindings.findChildViewById(rootView, id);
            if (itemMessageAction == null) {
                break missingId;
            }

            // The constructor takes the views in field order. The root is cast rather than looked
            // up, since it is the inflated view itself.
            return new NotificationActiveBinding((ConstraintLayout) rootView, messageTop, itemMessageContainer, itemMessageImage, itemMessageTitle, itemMessageDesc, itemMessageHint, itemMessageTimeStamp, messageCreateTime, showMore, itemMessageAction);
        }
        // This runs only after a break, so id still holds the failed lookup's id. For example, if
        // the first five views were found and the hint was not, id is item_message_hint.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
