/*
 * Stand-in for the house-ad SDK's ad view (not served anywhere): the reader's layout holds one
 * over its pages. No ad is ever had here, so it stays empty.
 */
package com.xm.sdk.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class XmAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
