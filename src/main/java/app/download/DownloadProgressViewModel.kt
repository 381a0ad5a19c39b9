package app.download

/** The downloads manager's view model, as the app's ViewModelFactory (app.db.tasks, mode 1) names it. */
typealias DownloadProgressViewModel = DownloadViewModel
