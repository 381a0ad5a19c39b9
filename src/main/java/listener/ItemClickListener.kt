package listener

import app.functions2.QuadFunction
import app.functions2.TriFunction

/** A list item's tap: the event code, the item, an action and the item's position. */
typealias ItemClickListener = QuadFunction

/** A list item shown or hidden: the item, whether it shows, its position. */
typealias ItemVisibleChangeListener = TriFunction
