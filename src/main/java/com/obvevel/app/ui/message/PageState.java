/*
 * States of a loaded page. MessageViewModel publishes EMPTY, COMPLETE and ERROR, and never
 * LOADING.
 */
package com.obvevel.app.ui.message;

public enum PageState {
  LOADING, ERROR, EMPTY, COMPLETE
}
