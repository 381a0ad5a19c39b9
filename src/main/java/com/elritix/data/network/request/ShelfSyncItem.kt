package com.elritix.data.network.request

/** An entry of a bookshelf sync request (a book, BookShelfSyncBookModel). */
abstract class ShelfSyncItem
