/*
 * Four page states: loading, error, empty and complete, with no data attached.
 */
package com.evbetor.app.common.config;

/**
 * 页面状态
 */

public enum PageState {
    LOADING,
    ERROR,
    EMPTY,
    COMPLETE
}
