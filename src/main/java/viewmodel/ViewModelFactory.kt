package viewmodel

/** The channel recommend page's name for app.channel.ViewModelFactory (a channel id and a kind). */
typealias ViewModelFactory = app.channel.ViewModelFactory
