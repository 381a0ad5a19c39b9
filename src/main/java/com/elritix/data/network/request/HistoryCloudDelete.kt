package com.elritix.data.network.request

/** The read-log entries (book ids) to delete from the cloud history. */
class HistoryCloudDelete(val books: Array<String>)
