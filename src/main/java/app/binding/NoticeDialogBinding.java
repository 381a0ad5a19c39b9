/*
 * Binds a notice view that the caller has already inflated, since only bind is offered here. bind
 * requires six views under the root ConstraintLayout. It exposes four of them through final
 * fields: the check box, the plain background view and the left and right text views.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NoticeDialogBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final CheckBox noticeCheck;

  public final View noticeTipsBg;

  public final TextView noticeTipsLeftBtn;

  public final TextView noticeTipsRightBtn;

  public NoticeDialogBinding(ConstraintLayout root, CheckBox noticeCheck,
      View noticeTipsBg, TextView noticeTipsLeftBtn,
      TextView noticeTipsRightBtn) {
    this.root = root;
    this.noticeCheck = noticeCheck;
    this.noticeTipsBg = noticeTipsBg;
    this.noticeTipsLeftBtn = noticeTipsLeftBtn;
    this.noticeTipsRightBtn = noticeTipsRightBtn;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static NoticeDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the ID of the first absent view.
    // Reaching the code after this labeled block happens only through such a break.
    missingId: {
      id = R.id.notice_check;
      CheckBox noticeCheck = ViewBindings.findChildViewById(rootView, id);
      if (noticeCheck == null) {
        break missingId;
      }

      // notice_content has to be present for bind to succeed, but it is not stored. No field gives
      // access to it.
      id = R.id.notice_content;
      TextView noticeContent = ViewBindings.findChildViewById(rootView, id);
      if (noticeContent == null) {
        break missingId;
      }

      id = R.id.notice_tips_bg;
      View noticeTipsBg = ViewBindings.findChildViewById(rootView, id);
      if (noticeTipsBg == null) {
        break missingId;
      }

      id = R.id.notice_tips_left_btn;
      TextView noticeTipsLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (noticeTipsLeftBtn == null) {
        break missingId;
      }

      id = R.id.notice_tips_right_btn;
      TextView noticeTipsRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (noticeTipsRightBtn == null) {
        break missingId;
      }

      // notice_title is the last check and is also discarded after it passes. If both
      // notice_content and notice_title were absent, only notice_content would be named in the
      // exception.
      id = R.id.notice_title;
      TextView noticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticeTitle == null) {
        break missingId;
      }

      return new NoticeDialogBinding((ConstraintLayout) rootView, noticeCheck, noticeTipsBg,
          noticeTipsLeftBtn, noticeTipsRightBtn);
    }
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
