package util

import app.util6.dpToPixelsFloat

/** [this] dp in pixels, by the system display metrics. */
fun Number.dpToPixelsFloat(): Float = toFloat().dpToPixelsFloat()
