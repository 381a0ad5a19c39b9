/*
 * Builds one object on each call, chosen by the kind code given at construction: kind 0 gives a
 * view-model factory built with argument 3, kind 1 a new RxJava CompositeDisposable, and any other
 * kind a sync store from the app globals.
 */
package com.briveto.app;

import app.core2.AppGlobals;
import app.reader.ViewModelFactory;

import kotlin.jvm.functions.Function0;

public final class FactoryFunction implements Function0 {
   // Selects which object this instance creates.
   public final int kind;

   public FactoryFunction(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      Object result;
      // Cases 0 and 1 construct a fresh object every time invoke runs; this class keeps nothing
      // between calls.
      switch (this.kind) {
         case 0:
            result = new ViewModelFactory(3);
            break;
         case 1:
            result = new io.reactivex.disposables.CompositeDisposable();
            break;
         default:
            int defaultValue = TotoroApplication.DEFAULT_VALUE;
            result = AppGlobals.createSyncStore();
      }

      return result;
   }
}
