/*
 * Forwards a ComponentResource into one of three subjects on a BookDetailViewModel, chosen by
 * kind: 0 to the error subject, 1 to the loading subject, anything else to the result subject,
 * then returns Unit to fit a Kotlin callback.
 */
package com.briveto.app.ui.bookdetail;

import app.state.ComponentResource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DetailEventForwarder implements Function1 {
   // Selects which subject this instance forwards to.
   public final int kind;
   public final BookDetailViewModel holder;

   public DetailEventForwarder(BookDetailViewModel holder, int kind) {
      this.kind = kind;
      this.holder = holder;
   }

   @Override
   public final Object invoke(Object value) {
      int kind = this.kind;
      // The cast runs before the switch, so every kind needs a ComponentResource value or it
      // throws here.
      ComponentResource resource = (ComponentResource)value;
      Object result;
      switch (kind) {
         case 0:
            this.holder.errorSubject.onNext(resource);
            result = Unit.a;
            break;
         case 1:
            this.holder.loadingSubject.onNext(resource);
            result = Unit.a;
            break;
         default:
            this.holder.resultSubject.onNext(resource);
            result = Unit.a;
      }

      return result;
   }
}
