/*
 * Binds a comment item layout with seventeen required children: a background view, three image
 * views, three linear layouts and ten text views. Both inflate overloads end in bind, which looks
 * up every child by ID in the same order as the fields. bind returns the binding only when every
 * lookup succeeds; the first failure jumps to the end with that ID and throws a
 * NullPointerException naming it.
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

public final class DetailCommentBinding2 implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    /**
     * Typed as plain View, so only the base View API is available for the background.
     */
    @NonNull public final View commentItemBg;

    @NonNull public final LinearLayout commentItemUserArea;

    @NonNull public final ImageView commentItemAvatar;

    @NonNull public final ImageView commentItemAvatarLevel;

    @NonNull public final ImageView userLevelIv;

    @NonNull public final TextView commentItemNick;

    @NonNull public final TextView commentItemAuthor;

    @NonNull public final TextView commentItemMe;

    @NonNull public final TextView commentItemTopTag;

    @NonNull public final TextView commentItemTime;

    @NonNull public final TextView commentItemContent;

    /**
     * commentItemReply here and commentItemReplay below come from two distinct IDs,
     * comment_item_reply and comment_item_replay, and are different widget types, a TextView and a
     * LinearLayout.
     */
    @NonNull public final TextView commentItemLike;

    @NonNull public final TextView commentItemReply;

    @NonNull public final LinearLayout commentItemReplay;

    @NonNull public final TextView commentItemReplayFlag;

    @NonNull public final TextView commentItemReplyCount;

    @NonNull public final LinearLayout commentItemReplayContentLayout;

    /**
     * The public constructor stores whatever views it is given without any ID or null check; bind
     * is the path that validates the layout before calling it.
     */
    public DetailCommentBinding2(@NonNull ConstraintLayout rootView,
            @NonNull View commentItemBg,
            @NonNull LinearLayout commentItemUserArea,
            @NonNull ImageView commentItemAvatar,
            @NonNull ImageView commentItemAvatarLevel,
            @NonNull ImageView userLevelIv,
            @NonNull TextView commentItemNick,
            @NonNull TextView commentItemAuthor,
            @NonNull TextView commentItemMe,
            @NonNull TextView commentItemTopTag,
            @NonNull TextView commentItemTime,
            @NonNull TextView commentItemContent,
            @NonNull TextView commentItemLike,
            @NonNull TextView commentItemReply,
            @NonNull LinearLayout commentItemReplay,
            @NonNull TextView commentItemReplayFlag,
            @NonNull TextView commentItemReplyCount,
            @NonNull LinearLayout commentItemReplayContentLayout) {
        this.rootView = rootView;
        this.commentItemBg = commentItemBg;
        this.commentItemUserArea = commentItemUserArea;
        this.commentItemAvatar = commentItemAvatar;
        this.commentItemAvatarLevel = commentItemAvatarLevel;
        this.userLevelIv = userLevelIv;
        this.commentItemNick = commentItemNick;
        this.commentItemAuthor = commentItemAuthor;
        this.commentItemMe = commentItemMe;
        this.commentItemTopTag = commentItemTopTag;
        this.commentItemTime = commentItemTime;
        this.commentItemContent = commentItemContent;
        this.commentItemLike = commentItemLike;
        this.commentItemReply = commentItemReply;
        this.commentItemReplay = commentItemReplay;
        this.commentItemReplayFlag = commentItemReplayFlag;
        this.commentItemReplyCount = commentItemReplyCount;
        this.commentItemReplayContentLayout = commentItemReplayContentLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout passed in at construction, typed precisely so callers
        // need no cast.
        return rootView;
    }

    @NonNull
    public static DetailCommentBinding2 inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are ignored until the view is placed
        // in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailCommentBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the item root rather than parent. When
        // attachToParent is true the root is added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_book_detail_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailCommentBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each step assigns id before looking it up, so when a step breaks out, id names
            // exactly the child that failed. For example, if the avatar and everything before it
            // exist but comment_item_avatar_level does not, the message names
            // comment_item_avatar_level and no later ID is tried.
            id = R.id.comment_item_bg;
            View commentItemBg = ViewBindings.findChildViewById(rootView, id);
            if (commentItemBg == null) {
                break missingId;
            }

            id = R.id.comment_item_user_area;
            LinearLayout commentItemUserArea = ViewBindings.findChildViewById(rootView, id);
            if (commentItemUserArea == null) {
                break missingId;
            }

            id = R.id.comment_item_avatar;
            ImageView commentItemAvatar = ViewBindings.findChildViewById(rootView, id);
            if (commentItemAvatar == null) {
                break missingId;
            }

            id = R.id.comment_item_avatar_level;
            ImageView commentItemAvatarLevel = ViewBindings.findChildViewById(rootView, id);
            if (commentItemAvatarLevel == null) {
                break missingId;
            }

            // user_level_iv lacks the comment_item_ prefix, but it is looked up in the same way
            // and is just as required as the others.
            id = R.id.user_level_iv;
            ImageView userLevelIv = ViewBindings.findChildViewById(rootView, id);
            if (userLevelIv == null) {
                break missingId;
            }

            id = R.id.comment_item_nick;
            TextView commentItemNick = ViewBindings.findChildViewById(rootView, id);
            if (commentItemNick == null) {
                break missingId;
            }

            id = R.id.comment_item_author;
            TextView commentItemAuthor = ViewBindings.findChildViewById(rootView, id);
            if (commentItemAuthor == null) {
                break missingId;
            }

            // Every child is required: unlike a binding with optional views, none of these lookups
            // can be skipped, so a layout variant lacking any of them cannot be bound.
            id = R.id.comment_item_me;
            TextView commentItemMe = ViewBindings.findChildViewById(rootView, id);
            if (commentItemMe == null) {
                break missingId;
            }

            id = R.id.comment_item_top_tag;
            TextView commentItemTopTag = ViewBindings.findChildViewById(rootView, id);
            if (commentItemTopTag == null) {
                break missingId;
            }

            id = R.id.comment_item_time;
            TextView commentItemTime = ViewBindings.findChildViewById(rootView, id);
            if (commentItemTime == null) {
                break missingId;
            }

            id = R.id.comment_item_content;
            TextView commentItemContent = ViewBindings.findChildViewById(rootView, id);
            if (commentItemContent == null) {
                break missingId;
            }

            id = R.id.comment_item_like;
            TextView commentItemLike = ViewBindings.findChildViewById(rootView, id);
            if (commentItemLike == null) {
                break missingId;
            }

            id = R.id.comment_item_reply;
            TextView commentItemReply = ViewBindings.findChildViewById(rootView, id);
            if (commentItemReply == null) {
                break missingId;
            }

            // This is the LinearLayout with the replay ID, distinct from the reply TextView found
            // just above; the two IDs must not be swapped, or the generic lookup assigns a view of
            // the wrong class and throws ClassCastException.
            id = R.id.comment_item_replay;
            LinearLayout commentItemReplay = ViewBindings.findChildViewById(rootView, id);
            if (commentItemReplay == null) {
                break missingId;
            }

            id = R.id.comment_item_replay_flag;
            TextView commentItemReplayFlag = ViewBindings.findChildViewById(rootView, id);
            if (commentItemReplayFlag == null) {
                break missingId;
            }

            id = R.id.comment_item_reply_count;
            TextView commentItemReplyCount = ViewBindings.findChildViewById(rootView, id);
            if (commentItemReplyCount == null) {
                break missingId;
            }

            // This is the last lookup; once it succeeds, all seventeen children are known to be
            // present.
            id = R.id.comment_item_replay_content_layout;
            LinearLayout commentItemReplayContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentItemReplayContentLayout == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order exactly. With ten
            // TextView parameters, swapping two of them still compiles but binds the wrong widgets
            // to the fields. The cast also requires a ConstraintLayout root.
            return new DetailCommentBinding2((ConstraintLayout) rootView, commentItemBg, commentItemUserArea, commentItemAvatar, commentItemAvatarLevel, userLevelIv, commentItemNick, commentItemAuthor, commentItemMe, commentItemTopTag, commentItemTime, commentItemContent, commentItemLike, commentItemReply, commentItemReplay, commentItemReplayFlag, commentItemReplyCount, commentItemReplayContentLayout);
        }
        // Reached only through a break, with id holding the first ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
