package com.briveto.app;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.p0_2;

public abstract class UserKeyMap {
   public static final LinkedHashMap userKeys;

   static {
      // Only the "zh" code has a user key, so lookups for other codes find nothing.
      userKeys = p0_2.i(new Pair[]{new Pair("zh", "user_zh")});
   }
}
