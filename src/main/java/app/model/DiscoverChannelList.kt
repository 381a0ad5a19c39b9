/*
 * Wraps one ArrayList whose element type is star-projected and so unchecked.
 */
package app.model

data class DiscoverChannelList constructor(val list: ArrayList<*>)
