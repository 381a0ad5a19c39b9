/*
 * Disposition value with a parameter list, compared by both parts.
 */
package app.http

import androidx.appcompat.app.g0_2

class ContentDisposition(
  disposition: String,
  parameters: List<*>
) : g0_2(disposition, parameters) {
  /**
   * Agrees with equals: an equal disposition and parameter list give the same hash, as with two
   * "inline" values that have empty lists.
   */
  override fun hashCode(): Int = (b as String).hashCode() * 31 + (c as List<*>).hashCode()
  
  override fun equals(other: Any?): Boolean {
    if (other is ContentDisposition) {
      return b == other.b && c == other.c
    }
    return false
  }
  
  companion object {
    const val version = 0

    /**
     * Builds four instances without storing them.
     */
    init {
      ContentDisposition("file")
      ContentDisposition("mixed")
      ContentDisposition("attachment")
      ContentDisposition("inline")
    }
  }
  
  constructor(disposition: String) : this(
    disposition, emptyList<Any>()
  )
}
