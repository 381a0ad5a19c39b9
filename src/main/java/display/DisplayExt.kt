package display

/** [dp] in pixels, by the system display metrics (the comment rows' spacing). */
fun dpToPixelsFloat(dp: Number): Float = app.util6.CommonUtils.dpToPixelsFloat(dp)
