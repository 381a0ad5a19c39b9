/*
 * Runs one of five discover-page callbacks, chosen by type. Type 0 loads the channel list into the
 * feature pager and its tab strip. Type 1 stores a section value taken from
 * AppGlobals.getCountText and reloads the home config. Type 2 shows or clears the message badge
 * and its animation. Type 3 expands the top panel when passed 1, and any other type collapses it.
 * Every branch reads fragment.binding with !!, so it must run only while the fragment's view
 * binding is set.
 */
package com.briveto.app.ui.discover

import android.view.View
import app.binding.HomeBinding
import app.util6.CommonUtils as DisplayUtils
import app.model.DiscoverChannel
import app.model.UnitEvent
import app.pager.ViewPager2Helper
import app.core2.AppGlobals
import com.obvevel.app.R
import com.elritix.data.CoreStore
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

// type selects which of the discover page callbacks this instance runs
class DiscoverObserver(val fragment: DiscoverFragment, val type: Int) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (type) {
            0 -> {
@Suppress("UNCHECKED_CAST")
                    val items = param as List<DiscoverChannel>
                    // Only the first channel with id "home" gets the localized recommend title. It
                    // is renamed in place before the equality check below.
                    items.firstOrNull { item -> item.channelId == "home" }?.apply {
                        name = fragment.getString(R.string.home_title_recommend)
                    }
                    // List equality compares the items one by one, so an unchanged list returns
                    // here and the navigator, pager and tab position are not rebuilt.
                    if (fragment.featureAdapter.items == items) {
                        return
                    }
                    fragment.featureAdapter.items = items
                    fragment.featureAdapter.notifyDataSetChanged()

                    // A new navigator is built on every change, and its tab adapter reads from
                    // this fragment.
                    val commonNavigator = CommonNavigator(fragment.requireContext())
                    commonNavigator.adapter = TabIndicatorAdapter(fragment, 0)
                    commonNavigator.leftPadding = DisplayUtils.dpToPixelsFloat(4).toInt()
                    commonNavigator.isAdjustMode = false
                    val binding: HomeBinding = fragment.binding!!
                    // With a single channel there is nothing to switch to, so the tab strip is
                    // hidden and swiping is turned off. With two or more channels both come back.
                    if (items.size == 1) {
                        binding.tabLayout.visibility = View.GONE
                        binding.mainTypePager.isUserInputEnabled = false
                    } else {
                        binding.tabLayout.visibility = View.VISIBLE
                        binding.mainTypePager.isUserInputEnabled = true
                    }
                    binding.mainTypePager.isSaveEnabled = false
                    binding.mainTypeTab.navigator = commonNavigator
                    binding.mainTypePager.offscreenPageLimit = 1
                    ViewPager2Helper.bind(binding.mainTypePager, binding.mainTypeTab)
                    binding.mainTypePager.adapter = fragment.featureAdapter
                    // The tab strip and the pager are both moved to the saved home tab position.
                    // Passing false to setCurrentItem jumps there without smooth scrolling.
                    binding.mainTypeTab.onPageSelected(fragment.getMainViewModel().getHomeTabPosition())
                    binding.mainTypePager.setCurrentItem(fragment.getMainViewModel().getHomeTabPosition(), false)
            }

            1 -> {
val viewModel = fragment.getMainViewModel()
                    // A count text of "1" gives section 2 and anything else gives 1. The same
                    // value is written to both "section" and "gender_section", and the same check
                    // picks the girl or boy icon.
                    val section: Int = if (AppGlobals.getCountText() == "1") {
                        2
                    } else {
                        1
                    }
                    (viewModel.repo.coreStore as CoreStore).preferences.putInt("section", section)
                    viewModel.repo.coreStore.preferences.putInt("gender_section", section)
                    val binding: HomeBinding = fragment.binding!!
                    if (AppGlobals.getCountText() == "1") {
                        binding.ivSectionChange.setImageResource(R.drawable.ic_home_section_girl)
                    } else {
                        binding.ivSectionChange.setImageResource(R.drawable.ic_home_section_boy)
                    }
                    // The home config is reloaded only after the new section has been stored.
                    fragment.getMainViewModel().loadHomeConfig()
            }

            2 -> {
                    val event = param as UnitEvent
                    event.apply {
                        // A null redDot leaves the badge and the animation as they are.
                        redDot?.apply {
                            if (this.show) {
                                val binding: HomeBinding = fragment.binding!!
                                // Counts of 99 or more show "99+": 150 shows "99+" and 42 shows
                                // "42".
                                if (this.unreadNum >= 99) {
                                    binding.imgMainMessageRedDot.text = "99+"
                                } else {
                                    binding.imgMainMessageRedDot.text = this.unreadNum.toString()
                                }
                                binding.imgMainMessageRedDot.visibility = View.VISIBLE
                                // start the message animation only when it is not already running
                                if (!fragment.binding!!.imgMainMessage.isAnimating) {
                                    fragment.binding!!.imgMainMessage.playAnimation()
                                }
                            } else {
                                // The badge is made INVISIBLE, so it keeps its layout space. The
                                // animation is cancelled and reset to its first frame.
                                fragment.binding!!.imgMainMessageRedDot.visibility = View.INVISIBLE
                                val lottieAnimationView = fragment.binding!!.imgMainMessage
                                lottieAnimationView.cancelAnimation()
                                lottieAnimationView.setProgress(0f)
                            }
                        }
                    }
            }

            // Only an option of 1 expands the panel. A null or any other value leaves it as it is.
            3 -> {
@Suppress("UNCHECKED_CAST")
                    val option = param as Int?
                    if (option == 1) {
                        fragment.binding!!.topPanel.setExpanded(true)
                    }
            }

            else -> {
                    // Any type other than 0 to 3 collapses the top panel, with animation.
                    fragment.binding!!.topPanel.setExpanded(false, true)
            }
        }
    }
}
