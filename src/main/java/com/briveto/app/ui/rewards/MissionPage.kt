/*
 * Groups the balance header, check-in sign and mission data; RewardsActionHandler reads its
 * mission lists.
 */
package com.briveto.app.ui.rewards

import app.model.WelfareSign
import app.model.MissionData
import app.reward.MissionHeader

data class MissionPage(val balanceData: MissionHeader, val checkIn: WelfareSign, val mission: MissionData)
