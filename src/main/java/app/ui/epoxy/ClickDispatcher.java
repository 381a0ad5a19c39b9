/*
 * Serves many click actions from one listener class: the integer type given at construction
 * decides how the stored target is cast and what runs. Types 0 to 4 and the default run an
 * optional Kotlin callback from the item, passing arguments read from it. Types 9 and 10 close an
 * activity or a dialog. All of these then report the click to SensorsDataAutoTrackHelper. The
 * branches that hand off to LottieBottomNav, G3, Mm or S3 skip that report.
 */
package app.ui.epoxy;

import android.graphics.Bitmap;
import android.view.View;

import androidx.core.app.ActivityCompat;

import app.dialog.RulesDialog;
import app.functions2.TriFunction;

import com.inmobi.media.G3;
import com.inmobi.media.Mm;
import com.inmobi.media.Nm;
import com.inmobi.media.S3;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.briveto.app.ui.bookdetail.epoxy_models.DetailCatalogItem;
import com.briveto.app.ui.bookdetail.epoxy_models.DetailCommentTitleItem;
import com.briveto.app.ui.bookdetail.epoxy_models.DetailCopyRightItem;
import com.briveto.app.ui.bookdetail.epoxy_models.DetailRecommendBookItem;
import com.briveto.app.ui.bookdetail.epoxy_models.DetailTagItem;
import com.briveto.app.ui.profile.ImageUCopActivity;
import com.briveto.app.ui.ranking.epoxy_models.BookRankingItem;
import com.briveto.app.widgets.bottomnavigation.LottieBottomNav;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ClickDispatcher implements View.OnClickListener {

  public final Object target;
  public final int type;

  /**
   * The type must match the target's class as the switch expects; a mismatch is not caught here
   * and only fails with ClassCastException on the first click.
   */
  public ClickDispatcher(Object target, int type) {

    this.type = type;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    // Each branch returns after its action, so only one runs per click; types 0 to 10 are fixed,
    // and any other value, negative ones included, falls to the ranking-item default.
    switch (type) {
      case 0:
        final DetailCatalogItem detailCatalogItem = (DetailCatalogItem) target;
        Function0 listener = detailCatalogItem.listener;
        // A null listener means the item has no handler, but the click is still tracked.
        if (listener != null) listener.invoke();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      case 1:
        DetailCommentTitleItem detailCommentTitleItem = (DetailCommentTitleItem) target;
        Function0 listener2 = detailCommentTitleItem.listener;
        if (listener2 != null) listener2.invoke();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      case 2:
        DetailCopyRightItem detailCopyRightItem = (DetailCopyRightItem) target;
        Function0 listener3 = detailCopyRightItem.listenerReport;
        if (listener3 != null) listener3.invoke();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      case 3:
        DetailRecommendBookItem detailRecommendBookItem = (DetailRecommendBookItem) target;
        TriFunction tirListener = detailRecommendBookItem.listener;
        // The book, recommend and sensor data come from the item's getters at click time, not at
        // construction.
        if (tirListener != null) {

          tirListener.invoke(detailRecommendBookItem.getBook(),
                  detailRecommendBookItem.getRecommend(), detailRecommendBookItem.getSensorData());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      case 4:
        DetailTagItem detailTagItem = (DetailTagItem) target;
        Function1 listener4 = detailTagItem.listener;
        if (listener4 != null) listener4.invoke(detailTagItem.tag);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      case 5:
        // Cases 5 to 8 pass the view to a static handler on the target's type and do not call
        // trackViewOnClick here.
        LottieBottomNav.onItemClick((com.briveto.app.widgets.bottomnavigation.LottieBottomNav) target, view);
        return;
      case 6:
        G3.a((G3) target, view);
        return;
      case 7:
        Mm.a((Nm) target, view);
        return;
      case 8:
        S3.a((S3) target, view);
        return;
      case 9:
        ImageUCopActivity imgCopActivity = (ImageUCopActivity) target;
        Bitmap.CompressFormat compressFormat = ImageUCopActivity.COMPRESS_FORMAT;
        // Lets any shared-element exit transition run before the activity finishes.
        ActivityCompat.finishAfterTransition(imgCopActivity);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      case 10:
        RulesDialog rulesDialog = (RulesDialog) target;
        rulesDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      default:
        // Default case: the target must be a BookRankingItem, and the callback receives its book
        // and its position field.
        BookRankingItem bookRankingItemcoin = (BookRankingItem) target;
        Function2 listenerCoin = bookRankingItemcoin.listener;
        if (listenerCoin != null) {

          listenerCoin.invoke(bookRankingItemcoin.getBook(), bookRankingItemcoin.position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
  }
}
