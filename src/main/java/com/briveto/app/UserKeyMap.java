/*
 * Holds one static insertion-ordered map, built at class load, whose single entry maps "zh" to
 * "user_zh".
 */
package com.briveto.app;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class UserKeyMap {
   public static final LinkedHashMap userKeys;

   static {
      userKeys = MapsKt.linkedMapOf(new Pair[]{new Pair("zh", "user_zh")});
   }
}
