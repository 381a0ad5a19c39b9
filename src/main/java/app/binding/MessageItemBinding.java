/*
 * Wraps one inflated notification_list_item layout. It holds a ConstraintLayout root with a
 * more-action image, a content area, title, description, hint and creation-time texts, and a
 * view-more area. All three inflate overloads end in the three-argument one, which inflates
 * unattached, optionally adds the view to the parent, and then calls bind. bind resolves seven ids
 * in a fixed order and throws naming the first missing one, so a built binding always holds every
 * child.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;


public final class MessageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView actionMoreImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView itemMessageDesc;

  @NonNull
  public final AppCompatTextView itemMessageHint;

  @NonNull
  public final TextView messageTitleText;

  @NonNull
  public final TextView messageCreateTime;

  @NonNull
  public final ConstraintLayout messageViewMore;

  /**
   * root, contentLayout and messageViewMore are all ConstraintLayouts, and three TextView
   * parameters sit together. The compiler will not catch these arguments being swapped.
   */
  public MessageItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView actionMoreImage,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView itemMessageDesc,
      @NonNull AppCompatTextView itemMessageHint, @NonNull TextView messageTitleText,
      @NonNull TextView messageCreateTime, @NonNull ConstraintLayout messageViewMore) {
    this.root = root;
    this.actionMoreImage = actionMoreImage;
    this.contentLayout = contentLayout;
    this.itemMessageDesc = itemMessageDesc;
    this.itemMessageHint = itemMessageHint;
    this.messageTitleText = messageTitleText;
    this.messageCreateTime = messageCreateTime;
    this.messageViewMore = messageViewMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }


  /**
   * The two-argument form always attaches, so parent must be non-null; a null parent fails at
   * addView in the three-argument overload.
   */
  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    return inflate(inflater, parent, true);
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching, when asked for, is done by the explicit
    // addView below; parent still supplies layout params.
    View root = inflater.inflate(R.layout.notification_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out here with id holding that lookup's id, so the error below
    // names it.
    missingId: {
      id = R.id.action_more;
      ImageView actionMoreImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionMoreImage == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.item_message_desc;
      TextView itemMessageDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemMessageDesc == null) {
        break missingId;
      }

      id = R.id.item_message_hint;
      AppCompatTextView itemMessageHint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemMessageHint == null) {
        break missingId;
      }

      id = R.id.item_message_title;
      TextView messageTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTitleText == null) {
        break missingId;
      }

      id = R.id.message_create_time;
      TextView messageCreateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageCreateTime == null) {
        break missingId;
      }

      id = R.id.message_view_more;
      ConstraintLayout messageViewMore = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageViewMore == null) {
        break missingId;
      }

      // The root is cast only here, after all seven children exist; a root of another type throws
      // ClassCastException.
      return new MessageItemBinding((ConstraintLayout) rootView, actionMoreImage, contentLayout,
          itemMessageDesc, itemMessageHint, messageTitleText, messageCreateTime, messageViewMore);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
