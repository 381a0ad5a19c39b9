package com.briveto.app.widgets

import android.content.Context
import android.util.AttributeSet
import de.hdodenhof.circleimageview.CircleImageView

/** A top fan's avatar, cropped to a circle. */
class FansCircleImageView(
    context: Context,
    attrs: AttributeSet?
) : CircleImageView(context, attrs)
