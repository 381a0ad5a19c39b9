/*
 * Maps each androidx Lifecycle.Event ordinal to a small case number, ON_RESUME to 1 and ON_STOP to
 * 2, so a switch can branch on events; every other event stays 0 because a new int array starts
 * zeroed.
 */
package com.briveto.app;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventSwitchMap {
   public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

   static {
      int[] map = new int[Lifecycle.Event.values().length];
      // Each entry has its own try, so if an event constant is missing at run time
      // (NoSuchFieldError) only that slot stays 0 and the rest still fill in.
      try {
         map[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[Lifecycle.Event.ON_STOP.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
   }
}
