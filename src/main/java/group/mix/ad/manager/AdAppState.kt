package group.mix.ad.manager

/** The app's side of a rewarded ad on screen: told when it closes and when it rewards. */
interface AdAppState {
    fun onClosed()

    fun reward()
}
