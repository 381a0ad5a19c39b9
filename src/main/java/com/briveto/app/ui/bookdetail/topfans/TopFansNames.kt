package com.briveto.app.ui.bookdetail.topfans

import app.binding.FanUserBinding
import app.binding.TopFansBinding
import app.model.BookReward

// The fan rows' views and a fan's fields under the names the top-fans models read them by.
val FanUserBinding.icon get() = head
val FanUserBinding.fanUserAvatar get() = avatar
val FanUserBinding.fanUserRank get() = rank
val FanUserBinding.fanUserRankNum get() = rankNum
val FanUserBinding.fanUserLevel get() = level
val TopFansBinding.iconSilver get() = fanHead1
val TopFansBinding.nameSilver get() = fansName1
val TopFansBinding.iconGold get() = fanHead2
val TopFansBinding.nameGold get() = fansName2
val TopFansBinding.iconCopper get() = fanHead3
val TopFansBinding.nameCopper get() = fansName3
val TopFansBinding.topFansReward2 get() = fanReward2
val TopFansBinding.topFansReward3 get() = fanReward3
val BookReward.user_avatar get() = avatarUrl
val BookReward.user_nickname get() = name
val BookReward.level get() = userVipLevel
val BookReward.type get() = userVipType

/** The top-fans screen's back arrow: the screen closes. */
fun TopFansFragment.pop() = requireActivity().finish()
