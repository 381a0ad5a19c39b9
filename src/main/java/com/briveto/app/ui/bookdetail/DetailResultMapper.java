/*
 * Reports the outcome of posting a comment on the CommentPostViewModel's comment subject: kind 0
 * wraps the PostCommentResult in a success resource, and any other kind treats the value as a
 * Throwable and sends an error resource. Returning Unit lets it serve as a Kotlin one-argument
 * callback.
 */
package com.briveto.app.ui.bookdetail;

import androidx.fragment.app.u0_2;

import app.comment.PostCommentResult;
import app.state.ComponentResource;
import app.state.ErrorState;
import app.state.SuccessState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DetailResultMapper implements Function1 {
   // Selects whether this instance handles a result or an error.
   public final int kind;
   public final CommentPostViewModel viewModel;

   public DetailResultMapper(CommentPostViewModel viewModel, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object value) {
      Object result;
      switch (this.kind) {
         case 0:
            PostCommentResult postResult = (PostCommentResult)value;
            this.viewModel.commentSubject.onNext(new ComponentResource(SuccessState.INSTANCE, postResult));
            result = Unit.a;
            break;
         default:
            Throwable error = (Throwable)value;
            io.reactivex.subjects.PublishSubject subject = this.viewModel.commentSubject;
            int code = u0_2.b(error, error);
            String desc = u0_2.p("desc", error);
            // The ErrorState is built from two values obtained from the error, and the data is
            // null since a failed post has no result.
            subject.onNext(new ComponentResource(new ErrorState(code, desc), null));
            result = Unit.a;
      }

      return result;
   }
}
