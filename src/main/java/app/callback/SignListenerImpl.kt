package app.callback

import com.briveto.app.ui.rewards.RewardsMarker

/**
 * The check-in card's listener: it carries the page ([target]) that handles the check-in.
 */
class SignListenerImpl(val target: Any) : RewardsMarker
