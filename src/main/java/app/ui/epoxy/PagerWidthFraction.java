/*
 * invoke reads the receiver view's screen width in pixels and returns it scaled by 0.2 as a boxed
 * Float.
 */
package app.ui.epoxy;

import com.briveto.app.ui.bookdetail.epoxy_models.DetailTopViewPagerItem;

import kotlin.jvm.functions.Function0;

// Yields a fifth of the screen width in pixels.
public final class PagerWidthFraction implements Function0 {
   public final int $kind;
   public final DetailTopViewPagerItem $receiver;

   public PagerWidthFraction(DetailTopViewPagerItem receiver, int kind) {
      this.$kind = kind;
      this.$receiver = receiver;
   }

   @Override
   public final Object invoke() {
      // Both switch branches read the same values, so $kind never changes the result. For example,
      // a width of 1080 px returns 216.0.
      int kind = this.$kind;
      int defaultIndex;
      int widthPixels;
      switch(kind) {
      case 0:
         defaultIndex = DetailTopViewPagerItem.DEFAULT_INDEX;
         widthPixels = this.$receiver.getResources().getDisplayMetrics().widthPixels;
         break;
      default:
         defaultIndex = DetailTopViewPagerItem.DEFAULT_INDEX;
         widthPixels = this.$receiver.getResources().getDisplayMetrics().widthPixels;
      }

      return Float.valueOf((float)widthPixels * 0.2F);
   }
}
