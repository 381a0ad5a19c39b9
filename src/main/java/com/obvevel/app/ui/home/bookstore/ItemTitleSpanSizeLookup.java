package com.obvevel.app.ui.home.bookstore;

import s0.b.a.a.k.g;

public final class ItemTitleSpanSizeLookup extends g.b {

   /**
    * Returns 3 for every position, the same 3 the helper is built with.
    */
   @Override
   public int c(int position) {
      return 3;
   }
}
