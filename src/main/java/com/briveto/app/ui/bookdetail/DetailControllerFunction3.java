/*
 * Adapts a DetailController to a three-argument function, casting the arguments for the handler
 * chosen by kind and returning its result. Kind 0 handles a recommended book click from other-book
 * data, the end-of-set recommend list and sensor data; any other kind handles a comment item click
 * given the view, the Comment and an Integer position.
 */
package com.briveto.app.ui.bookdetail;

import android.view.View;

import app.bookset.BookSetEndRecommendList;
import app.bookset.BookSetOtherBook;
import comment.Comment;
import app.functions2.TriFunction;

import com.briveto.app.ui.home.ItemSensorData;

public final class DetailControllerFunction3 implements TriFunction {
   // Selects which controller callback this instance forwards to.
   public final int kind;
   public final DetailController controller;

   public DetailControllerFunction3(DetailController controller, int kind) {
      this.kind = kind;
      this.controller = controller;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      Object result;
      DetailController controller;
      switch (this.kind) {
         case 0:
            BookSetOtherBook otherBook = (BookSetOtherBook)first;
            BookSetEndRecommendList recommendList = (BookSetEndRecommendList)second;
            ItemSensorData sensorData = (ItemSensorData)third;
            controller = this.controller;
            result = DetailController.onRecommendBookClicked(controller, otherBook, recommendList, sensorData);
            break;
         // Only kind 0 is told apart, so any other value, not just 1, reads the arguments as view,
         // comment, position.
         default:
            View view = (View)first;
            Comment comment = (Comment)second;
            Integer position = (Integer)third;
            controller = this.controller;
            result = DetailController.onCommentItemClicked(controller, view, comment, position);
      }

      return result;
   }
}
