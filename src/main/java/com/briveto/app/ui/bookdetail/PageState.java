/*
 * Lists four page states, loading, error, empty and complete, whose ordinals run 0 to 3 in that
 * order.
 */
package com.briveto.app.ui.bookdetail;

public enum PageState {
   LOADING,
   ERROR,
   EMPTY,
   COMPLETE
}
