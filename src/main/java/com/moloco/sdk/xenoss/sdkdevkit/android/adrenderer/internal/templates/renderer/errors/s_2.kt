package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors

import com.obvevel.app.R

/**
 * The app's own merged initialisers that the shrinker put under this name (not the ad SDK's code):
 * kind 22, the chapter comment list's empty start list; kind 23, the comment report's reason codes.
 */
class s_2(val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        22 -> ArrayList<Any>()
        // Radio id to the code sent as complaint_type: the five choices in order, the last one
        // ("other") 100, as the book report's twin map gives them.
        23 -> mapOf(
            R.id.comment_report_type1 to 1,
            R.id.comment_report_type2 to 2,
            R.id.comment_report_type3 to 3,
            R.id.comment_report_type4 to 4,
            R.id.comment_report_type5 to 100
        )
        else -> throw IllegalArgumentException("s_2 kind $kind")
    }
}
