/*
 * Names four page actions: refresh, back, forward and report.
 */
package com.briveto.app.ui.web

enum class Action {
    REFRESH, BACK, FORWARD, REPORT
}
