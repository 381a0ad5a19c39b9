package com.briveto.app.ui.web

internal enum class Action {
    REFRESH, BACK, FORWARD, REPORT
}
