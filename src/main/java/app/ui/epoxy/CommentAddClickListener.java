/*
 * Sends a click on a comment-add item to one of its two optional callbacks: type 0 runs listener
 * and any other value runs commentListener. Either way the click is then reported to
 * SensorsDataAutoTrackHelper.
 */
package app.ui.epoxy;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.briveto.app.ui.bookdetail.epoxy_models.DetailCommentAddItem;

import kotlin.jvm.functions.Function0;

public final class CommentAddClickListener implements View.OnClickListener {

  public final DetailCommentAddItem item;
  public final int type;

  public CommentAddClickListener(DetailCommentAddItem item, int type) {

    this.type = type;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {

    switch (type) {
      case 0:
        Function0 listener = item.listener;
        // A missing callback skips the call but not the tracking.
        if (listener != null) listener.invoke();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

        return;

      default:
        Function0 commentListener = item.commentListener;
        if (commentListener != null) commentListener.invoke();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
  }
}
