package com.briveto.app.ui.bookdetail

/** The detail's callbacks handed to Rx as consumers and functions. */
typealias CallbackAdapter = com.elritix.data.FunctionWrapper

/** The detail view model's result handlers and their Rx consumer, under the names the add-to-library click uses. */
typealias DetailViewModelCallback = BookDetailCallback3
typealias DetailConsumer = com.elritix.data.FunctionWrapper
