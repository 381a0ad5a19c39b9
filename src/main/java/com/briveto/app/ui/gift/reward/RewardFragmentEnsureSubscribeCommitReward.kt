/*
 * Asks the fragment's ad delegate to load "reward_item_list", passing null for both other
 * arguments.
 */
package com.briveto.app.ui.gift.reward

suspend fun RewardFragment.commitReward() {
    adDelegateFragment.value.loadAd("reward_item_list", null, null)
}
