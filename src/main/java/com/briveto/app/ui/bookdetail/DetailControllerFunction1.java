/*
 * Adapts a DetailController to a one-argument Kotlin function; kind picks the static handler, and
 * invoke casts the argument to that handler's type and returns its result. Kind 0 expects an
 * Integer position, 1 a String, 2 a Boolean expand flag, 3 a Comment, and any other kind a Boolean
 * for the toggle handler.
 */
package com.briveto.app.ui.bookdetail;

import comment.Comment;

import kotlin.jvm.functions.Function1;

public final class DetailControllerFunction1 implements Function1 {
   // Selects which controller callback this instance forwards to.
   public final int kind;
   public final DetailController controller;

   public DetailControllerFunction1(DetailController controller, int kind) {
      this.kind = kind;
      this.controller = controller;
   }

   @Override
   public final Object invoke(Object value) {
      Object result;
      DetailController controller;
      switch (this.kind) {
         case 0:
            controller = this.controller;
            // A value of the wrong type throws ClassCastException before the handler runs; null
            // passes the cast unchanged.
            result = DetailController.onPositionSelected(controller, (Integer)value);
            break;
         case 1:
            controller = this.controller;
            result = DetailController.onTextClicked(controller, (String)value);
            break;
         case 2:
            controller = this.controller;
            result = DetailController.onExpandChanged(controller, (Boolean)value);
            break;
         case 3:
            controller = this.controller;
            result = DetailController.onCommentClicked(controller, (Comment)value);
            break;
         default:
            controller = this.controller;
            result = DetailController.onToggleChanged(controller, (Boolean)value);
      }

      return result;
   }
}
