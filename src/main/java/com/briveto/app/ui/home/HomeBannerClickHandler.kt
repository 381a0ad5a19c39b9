package com.briveto.app.ui.home

import app.channel.recommend.ChannelRecommendFragment
import app.functions2.HexaFunction
import app.recommend2.SubRecommendFragment
/* waits on the channel page of the discover tab (app.channel.HomeFragment, the source fragment)
import app.source.SourceFragment
*/
import com.briveto.app.BaseFragment

/**
 * The runtime type of target must match id: 0 is HomeFragment, 1 is SourceFragment, 2 is
 * ChannelRecommendFragment, and any other id is SubRecommendFragment. A mismatch makes the cast
 * throw.
 */
class HomeBannerClickHandler(
    val target: BaseFragment<*>,
    val id: Int
) : HexaFunction {

  /**
   * Every id takes the same six arguments in the same order and forwards them unchanged. The
   * fourth argument is Boolean and the rest are String. Always returns Unit.
   */
  override operator fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?): Any? {
    when (id) {
      0 -> {
        val bannerType = p0 as String
        val bannerId = p1 as String
        val bannerPosition = p2 as String
        val portionId = p3 as Boolean
        val eventId = p4 as String
        val groupId = p5 as String
        val target = target as HomeFragment
        target.bookHelper.value.updateBannerExposure(bannerType, bannerId, bannerPosition, portionId,
            eventId, groupId)
      }
      /* waits on the channel page of the discover tab (app.channel.HomeFragment)
      1 -> {
        val bannerType = p0 as String
        val bannerId = p1 as String
        val bannerPosition = p2 as String
        val portionId = p3 as Boolean
        val eventId = p4 as String
        val groupId = p5 as String
        val target = target as SourceFragment
        target.eventSource.value.updateBannerExposure(bannerType, bannerId, bannerPosition,
            portionId, eventId, groupId)
      }
      */
      2 -> {
        val bannerType = p0 as String
        val bannerId = p1 as String
        val bannerPosition = p2 as String
        val portionId = p3 as Boolean
        val eventId = p4 as String
        val groupId = p5 as String
        val target = target as ChannelRecommendFragment
        target.homeViewModel.updateBannerExposure(bannerType, bannerId, bannerPosition,
            portionId, eventId, groupId)
      }
      else -> {
        val bannerType = p0 as String
        val bannerId = p1 as String
        val bannerPosition = p2 as String
        val portionId = p3 as Boolean
        val eventId = p4 as String
        val groupId = p5 as String
        val target = target as SubRecommendFragment
        (target.homeViewModelLazy.value as HomeExposureViewModel).updateBannerExposure(bannerType, bannerId, bannerPosition,
            portionId, eventId, groupId)
      }
    }
    return Unit
  }
}
