/*
 * Wraps one inflated item_comment_detail_parent_comment layout: a LinearLayout root plus twelve
 * child views such as an avatar, name, time, content text, like count, a more button and a
 * divider. inflate builds the view and defers to bind, which resolves the twelve ids one by one in
 * a fixed order. It stops at the first id that cannot be found and throws with that id's resource
 * name. A binding is therefore only built with every child present, so callers can use the fields
 * without null checks.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;

import de.hdodenhof.circleimageview.CircleImageView;


import elritix.io.component.widget.CustomBoldTextView;

public final class CommentItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final AppCompatImageView commentItemAvatarLevel;

  @NonNull
  public final ConstraintLayout commentLayout;

  @NonNull
  public final CustomBoldTextView contentText;

  @NonNull
  public final AppCompatTextView likeNumText;

  @NonNull
  public final TextView commentItemMe;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView commentItemParagraph;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final AppCompatImageButton moreButton;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView userLevelIv;

  /**
   * Takes thirteen views by position, and several neighbours share a type (four TextViews run from
   * commentItemMe to timeText), so a swap among them still compiles.
   */
  public CommentItemBinding(@NonNull LinearLayout root, @NonNull CircleImageView avatarImage,
      @NonNull AppCompatImageView commentItemAvatarLevel, @NonNull ConstraintLayout commentLayout,
      @NonNull CustomBoldTextView contentText, @NonNull AppCompatTextView likeNumText,
      @NonNull TextView commentItemMe, @NonNull TextView nameText, @NonNull TextView commentItemParagraph,
      @NonNull TextView timeText, @NonNull AppCompatImageButton moreButton,
      @NonNull View divider, @NonNull AppCompatImageView userLevelIv) {
    this.root = root;
    this.avatarImage = avatarImage;
    this.commentItemAvatarLevel = commentItemAvatarLevel;
    this.commentLayout = commentLayout;
    this.contentText = contentText;
    this.likeNumText = likeNumText;
    this.commentItemMe = commentItemMe;
    this.nameText = nameText;
    this.commentItemParagraph = commentItemParagraph;
    this.timeText = timeText;
    this.moreButton = moreButton;
    this.divider = divider;
    this.userLevelIv = userLevelIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching, when asked for, happens through the explicit addView
    // below, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_comment_detail_parent_comment, parent, false);
    // Passing true with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all twelve lookups one shared failure exit, with id left at the
    // value that was not found.
    missingId: {
      // Lookups run in the order below. If two views are missing, the exception names whichever
      // comes first here, for example the avatar before the name.
      id = R.id.comment_item_avatar;
      CircleImageView avatarImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.comment_item_avatar_level;
      AppCompatImageView commentItemAvatarLevel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (commentItemAvatarLevel == null) {
        break missingId;
      }

      id = R.id.comment_item_comment;
      ConstraintLayout commentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.comment_item_content;
      // The cast to CustomBoldTextView is unchecked at compile time. A view of another class under
      // this id throws ClassCastException, not the missing-view error.
      CustomBoldTextView contentText = (CustomBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.comment_item_like_num;
      AppCompatTextView likeNumText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (likeNumText == null) {
        break missingId;
      }

      id = R.id.comment_item_me;
      TextView commentItemMe = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentItemMe == null) {
        break missingId;
      }

      id = R.id.comment_item_name;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.comment_item_paragraph;
      TextView commentItemParagraph = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentItemParagraph == null) {
        break missingId;
      }

      id = R.id.comment_item_time;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.comment_more;
      AppCompatImageButton moreButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is kept as a plain View, so any view class under this id binds without a cast.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // userLevelIv and commentItemAvatarLevel share a type, so a swapped id still binds without
      // error.
      id = R.id.user_level_iv;
      AppCompatImageView userLevelIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (userLevelIv == null) {
        break missingId;
      }

      // The root cast runs last, after all twelve children were found; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new CommentItemBinding((LinearLayout) rootView, avatarImage, commentItemAvatarLevel,
          commentLayout, contentText, likeNumText, commentItemMe, nameText, commentItemParagraph, timeText,
          moreButton, divider, userLevelIv);
    }
    // Builds the message from the resource name of the id that broke out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
