/*
 * Binds the top-fans row of a book detail page, either by inflating that row's layout or by
 * wrapping an existing view, and exposes the gift text, the send count and three fan avatars as
 * final fields. Both inflate overloads end in bind, which checks every required child by ID before
 * it constructs the binding, so each field of a returned binding is non-null. A failed lookup
 * stops bind at the first missing ID and throws.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;
import com.briveto.app.widgets.FansCircleImageView;


public final class BookDetailFansBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bookDetailSendGift;

  @NonNull
  public final AppCompatTextView sendNum;

  @NonNull
  public final FansCircleImageView userHead1;

  @NonNull
  public final FansCircleImageView userHead2;

  @NonNull
  public final FansCircleImageView userHead3;

  public BookDetailFansBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bookDetailSendGift, @NonNull AppCompatTextView sendNum,
      @NonNull FansCircleImageView userHead1, @NonNull FansCircleImageView userHead2,
      @NonNull FansCircleImageView userHead3) {
    this.rootView = rootView;
    this.bookDetailSendGift = bookDetailSendGift;
    this.sendNum = sendNum;
    this.userHead1 = userHead1;
    this.userHead2 = userHead2;
    this.userHead3 = userHead3;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailFansBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still supplying parent lets the inflater take layout params from the
    // parent without attaching the root; the attach is done explicitly below. When attachToParent
    // is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.book_detail_item_top_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailFansBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; break missingId skips the return and leaves id on the
    // absent view, which the message then resolves to its resource name.
    int id;
    missingId: {
      // The fans container, and further down the author title, are required by bind but not kept
      // by the binding.
      id = R.id.book_detail_fans_iv;
      ConstraintLayout bookDetailFansIv = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bookDetailFansIv == null) {
        break missingId;
      }

      id = R.id.book_detail_send_gift;
      AppCompatTextView bookDetailSendGift = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookDetailSendGift == null) {
        break missingId;
      }

      id = R.id.book_encouragement_author_title;
      TextView bookEncouragementAuthorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookEncouragementAuthorTitle == null) {
        break missingId;
      }

      id = R.id.send_num;
      AppCompatTextView sendNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (sendNum == null) {
        break missingId;
      }

      id = R.id.user_head1;
      FansCircleImageView userHead1 = (FansCircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (userHead1 == null) {
        break missingId;
      }

      id = R.id.user_head2;
      FansCircleImageView userHead2 = (FansCircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (userHead2 == null) {
        break missingId;
      }

      id = R.id.user_head3;
      FansCircleImageView userHead3 = (FansCircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (userHead3 == null) {
        break missingId;
      }

      return new BookDetailFansBinding((ConstraintLayout) rootView, bookDetailSendGift, sendNum,
          userHead1, userHead2, userHead3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
