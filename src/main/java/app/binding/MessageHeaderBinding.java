/*
 * Binds the notification list header, in which a title and a read-all action are required and the
 * message-type rows and their unread badges are optional. bind checks only the two required ids.
 * The constructor then looks up the other nine views itself with findViewById, so those fields are
 * null whenever the layout lacks them. All three inflate overloads create the layout and go
 * through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView messageTitle;

  @NonNull
  public final AppCompatTextView readAllMessage;

  /** The message types of the overview (type 2), each with its unread badge. */
  public final View messageTypes, clSystem, clComment, clFollow, clWriter;

  /**
   * Like the row views above, these badges carry no NonNull annotation and must be null-checked
   * before use.
   */
  public final AppCompatTextView systemBadge, commentBadge, followBadge, writerBadge;

  public MessageHeaderBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView messageTitle, @NonNull AppCompatTextView readAllMessage) {
    this.root = root;
    this.messageTitle = messageTitle;
    this.readAllMessage = readAllMessage;
    // Because these lookups run in the constructor, both bind and direct construction fill the
    // optional fields from the given root. findViewById searches the root and all its descendants
    // and returns null when nothing matches.
    this.messageTypes = root.findViewById(R.id.message_types);
    this.clSystem = root.findViewById(R.id.cl_system);
    this.clComment = root.findViewById(R.id.cl_comment);
    this.clFollow = root.findViewById(R.id.cl_follow);
    this.clWriter = root.findViewById(R.id.cl_writer);
    this.systemBadge = root.findViewById(R.id.system_badge);
    this.commentBadge = root.findViewById(R.id.comment_badge);
    this.followBadge = root.findViewById(R.id.follow_badge);
    this.writerBadge = root.findViewById(R.id.writer_badge);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static MessageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }


  @NonNull
  public static MessageHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    return inflate(inflater, parent, true);
  }

  @NonNull
  public static MessageHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the header root, then adds it by hand
    // when asked. Passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.notification_top_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message_title;
      AppCompatTextView messageTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.read_all_message;
      AppCompatTextView readAllMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (readAllMessage == null) {
        break missingId;
      }

      return new MessageHeaderBinding((ConstraintLayout) rootView, messageTitle, readAllMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
