package model

/** A banner that opens a link. */
data class LinkBanner(val title: String, val link: String, val image: String)
