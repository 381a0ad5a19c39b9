package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;

import o8.g_2;
import p5.a_2;

/**
 * Binds the notice dialog's views. bind requires six ids but keeps only four of them plus the
 * root.
 */
public final class NoticeDialogBinding implements a_2 {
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
    missingId: {
      id = R.id.notice_check;
      CheckBox noticeCheck = g_2.u(id, rootView);
      if (noticeCheck == null) {
        break missingId;
      }

      // Checked for presence only: noticeContent and noticeTitle get no field, yet a layout
      // lacking either still makes bind throw.
      id = R.id.notice_content;
      TextView noticeContent = g_2.u(id, rootView);
      if (noticeContent == null) {
        break missingId;
      }

      id = R.id.notice_tips_bg;
      View noticeTipsBg = g_2.u(id, rootView);
      if (noticeTipsBg == null) {
        break missingId;
      }

      id = R.id.notice_tips_left_btn;
      TextView noticeTipsLeftBtn = g_2.u(id, rootView);
      if (noticeTipsLeftBtn == null) {
        break missingId;
      }

      id = R.id.notice_tips_right_btn;
      TextView noticeTipsRightBtn = g_2.u(id, rootView);
      if (noticeTipsRightBtn == null) {
        break missingId;
      }

      id = R.id.notice_title;
      TextView noticeTitle = g_2.u(id, rootView);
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
