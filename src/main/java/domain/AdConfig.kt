package domain

/** The ad managers' name for the page config of app.ad.config. */
typealias AdConfig = app.ad.config.AdConfig
