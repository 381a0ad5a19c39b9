package com.shared.base.ui.widget.span

import lu.ClickSpan

/**
 * A tappable part of a text, drawn in its normal colour or, while pressed, in its pressed colour: the app's [ClickSpan],
 * with the pressed colour given first.
 */
abstract class TouchableSpan(
    pressedColor: Int,
    normalColor: Int,
    underline: Boolean
) : ClickSpan(normalColor, pressedColor, underline)
