/*
 * Turns the outcomes of a BookScoreViewModel's score and message requests into ComponentResource
 * events on its subjects, chosen by kind. Kind 0 wraps a Score in the success state for the score
 * subject, and kind 2 sends a success with an empty string as data to the message subject after a
 * Message arrives. Kind 1 and any kind above 2 are the matching failure paths: they take a
 * Throwable, build an ErrorState from two values obtained from it, and send that with null data.
 */
package com.briveto.app.ui.bookdetail;

import androidx.fragment.app.u0_2;

import app.model.Message;
import app.model.Score;
import app.state.ComponentResource;
import app.state.ErrorState;
import app.state.SuccessState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DetailResultForwarder implements Function1 {
   // Selects which result or error this instance forwards.
   public final int kind;
   public final BookScoreViewModel holder;

   public DetailResultForwarder(BookScoreViewModel holder, int kind) {
      this.kind = kind;
      this.holder = holder;
   }

   @Override
   public final Object invoke(Object value) {
      Object result;
      switch (this.kind) {
         case 0:
            Score score = (Score)value;
            this.holder.scoreSubject.onNext(new ComponentResource(SuccessState.INSTANCE, score));
            result = Unit.INSTANCE;
            break;
         case 1:
            Throwable scoreError = (Throwable)value;
            io.reactivex.subjects.PublishSubject scoreSubject = this.holder.scoreSubject;
            // Both ErrorState values come from the same Throwable; with null data, only the state
            // describes the failure.
            int scoreCode = u0_2.b(scoreError, scoreError);
            String scoreDesc = u0_2.p("desc", scoreError);
            scoreSubject.onNext(new ComponentResource(new ErrorState(scoreCode, scoreDesc), null));
            result = Unit.INSTANCE;
            break;
         case 2:
            Message message = (Message)value;
            this.holder.messageSubject.onNext(new ComponentResource(SuccessState.INSTANCE, ""));
            result = Unit.INSTANCE;
            break;
         // Any kind past 2 is treated as a message failure, so an unexpected kind with a
         // non-Throwable value fails on this cast.
         default:
            Throwable messageError = (Throwable)value;
            io.reactivex.subjects.PublishSubject messageSubject = this.holder.messageSubject;
            int messageCode = u0_2.b(messageError, messageError);
            String messageDesc = u0_2.p("desc", messageError);
            messageSubject.onNext(new ComponentResource(new ErrorState(messageCode, messageDesc), null));
            result = Unit.INSTANCE;
      }

      return result;
   }
}
