/*
 * Enumerates four fixed actions: refresh, back, forward and report, in that ordinal order.
 */
package com.evbetor.app.ui.common;

public enum Action {
    REFRESH,
    BACK,
    FORWARD,
    REPORT,
}
