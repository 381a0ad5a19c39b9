/*
 * Gives every row a span of 3, so each row fills a three-column grid.
 */
package com.obvevel.app.ui.home.bookstore;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

public final class ItemTitleSpanSizeLookup extends GridLayoutHelper.SpanSizeLookup {

   @Override
   public int getSpanSize(int position) {
      return 3;
   }
}
