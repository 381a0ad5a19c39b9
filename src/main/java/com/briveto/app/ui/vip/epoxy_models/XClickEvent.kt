package com.briveto.app.ui.vip.epoxy_models

import android.view.View

/**
 * A click on [view] in the list item at [position].
 */
data class XClickEvent(val view: View, val position: Int)
