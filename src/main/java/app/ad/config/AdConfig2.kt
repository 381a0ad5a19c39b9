package app.ad.config

/** The screens' name for a page's ad config. */
typealias AdConfig2 = AdConfig
