/*
 * A plain frame that adds no behaviour beyond what FrameLayout already has.
 */
package com.briveto.app.ui.home.epoxy_models

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class LoadingItem constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attr, defStyleAttr)
