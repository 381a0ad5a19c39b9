package group.deny.ad.core.database

/** The ads code's name for the app's Room database, which holds the ads_config table. */
typealias AppDatabase = com.elritix.data.database.AppDatabase
