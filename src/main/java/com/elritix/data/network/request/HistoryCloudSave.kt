package com.elritix.data.network.request

/** The read-log entries to save to the cloud history. */
class HistoryCloudSave(val books: Array<String>)
