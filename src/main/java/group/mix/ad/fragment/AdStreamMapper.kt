/*
 * Acts as one function in AdViewModel's streams, picked by kind. Kind 0 forwards an AdEventInfo to
 * adSubject, kind 1 maps configs to the owner's matching page names, and any other kind publishes
 * a list to pagesSubject.
 */
package group.mix.ad.fragment

import app.ad.config.AdEventInfo
import admodel.AdPageConfig

class AdStreamMapper(
  private val owner: AdViewModel,
  private val kind: Int,
) : (Any?) -> Any? {
  override fun invoke(o: Any?): Any? =
    when (kind) {
      0 -> {
        owner.adSubject.onNext(Pair(null, o as AdEventInfo))
        Unit
      }
      // Config order is kept, and duplicate pages pass through.
      1 -> (o as List<AdPageConfig>).filter { owner.pages.contains(it.page) }.map { it.page }
      else -> {
        owner.pagesSubject.onNext(o as List<String>)
        Unit
      }
    }
}
