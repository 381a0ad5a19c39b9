/*
 * Adapts a DetailController to a no-argument Kotlin function so its static click handlers can be
 * passed as callbacks; kind picks the handler, and invoke passes the controller and returns the
 * handler's result. Codes 0 to 7 map to header, retry, more, index, comments, write-comment,
 * author and score clicks.
 */
package com.briveto.app.ui.bookdetail;

import kotlin.jvm.functions.Function0;

public final class DetailControllerFunction0 implements Function0 {
   // Selects which controller callback this instance forwards to.
   public final int kind;
   public final DetailController controller;

   public DetailControllerFunction0(DetailController controller, int kind) {
      this.kind = kind;
      this.controller = controller;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch (this.kind) {
         case 0:
            result = DetailController.onHeaderClicked(this.controller);
            break;
         case 1:
            result = DetailController.onRetryClicked(this.controller);
            break;
         case 2:
            result = DetailController.onMoreClicked(this.controller);
            break;
         case 3:
            result = DetailController.onIndexClicked(this.controller);
            break;
         case 4:
            result = DetailController.onCommentsClicked(this.controller);
            break;
         case 5:
            result = DetailController.onWriteCommentClicked(this.controller);
            break;
         case 6:
            result = DetailController.onAuthorClicked(this.controller);
            break;
         case 7:
            result = DetailController.onScoreClicked(this.controller);
            break;
         // Any other code, such as 8, 9 or -1, becomes a share click instead of failing.
         default:
            result = DetailController.onShareClicked(this.controller);
      }

      return result;
   }
}
