/*
 * Adapts a DetailController to a two-argument Kotlin function, casting both arguments for the
 * handler chosen by kind and returning its result. Kinds 0 and 1 take a visibility Boolean and
 * item sensor data, reporting recommendation and book-set visibility; any other kind takes an
 * Integer position and a Comment for a comment action click.
 */
package com.briveto.app.ui.bookdetail;

import comment.Comment;

import com.briveto.app.ui.home.ItemSensorData;

import kotlin.jvm.functions.Function2;

public final class DetailControllerFunction2 implements Function2 {
   // Selects which controller callback this instance forwards to.
   public final int kind;
   public final DetailController controller;

   public DetailControllerFunction2(DetailController controller, int kind) {
      this.kind = kind;
      this.controller = controller;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      Object result;
      DetailController controller;
      switch (this.kind) {
         case 0:
            Boolean visible = (Boolean)first;
            ItemSensorData sensorData = (ItemSensorData)second;
            controller = this.controller;
            result = DetailController.onRecommendVisible(controller, visible, sensorData);
            break;
         case 1:
            Boolean shown = (Boolean)first;
            ItemSensorData shownSensorData = (ItemSensorData)second;
            controller = this.controller;
            result = DetailController.onBookSetVisible(controller, shown, shownSensorData);
            break;
         // Every kind besides 0 and 1 reaches here, so arguments must come as position first and
         // comment second.
         default:
            Integer position = (Integer)first;
            Comment comment = (Comment)second;
            controller = this.controller;
            result = DetailController.onCommentActionClicked(controller, position, comment);
      }

      return result;
   }
}
