package app.model

/**
 * The user's badges, in the order of the server's seven badge slots: the mine tab's badge, the
 * discover tab's red dot, the message and help-center entries, and three slots no screen shows.
 * An absent slot is null and leaves its views as they are.
 */
data class UnitEvent(
    val badge: BadgeItem?,
    val redDot: BadgeItem?,
    val messageBadge: BadgeItem?,
    val helpCenterBadge: BadgeItem?,
    val fifthBadge: BadgeItem?,
    val sixthBadge: BadgeItem?,
    val seventhBadge: BadgeItem?
)
