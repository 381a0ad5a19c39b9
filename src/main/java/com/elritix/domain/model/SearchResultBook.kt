package com.elritix.domain.model

/** A book in search results, as the screens show it: the app's own app.search2.SearchBook. */
typealias SearchResultBook = app.search2.SearchBook
