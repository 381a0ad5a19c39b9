/*
 * Routes three-argument exposure callbacks from the home page to the fragment's book helper,
 * picking recommend or book exposure by the id fixed at construction.
 */
package com.briveto.app.ui.home

import app.functions2.TriFunction

class HomeBookActionHandler(
    val fragment: HomeFragment,
    val id: Int
) : TriFunction {

  override operator fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
    when (id) {
      0 -> {
        val recommendId: String = p0 as String
        val isExpand: Boolean = p1 as Boolean
        val position: Int = p2 as Int
        fragment.bookHelper.value.updateRecommendExposure(position, recommendId, "home", isExpand)
      }
      else -> {
        // Here the Boolean comes first, unlike the recommend branch where it is second.
        val isExpand: Boolean = p0 as Boolean
        val bookId: String = p1 as String
        val tag: String = p2 as String
        fragment.bookHelper.value.updateBookExposure(bookId, tag, isExpand)
      }
    }
    return Unit
  }
}
