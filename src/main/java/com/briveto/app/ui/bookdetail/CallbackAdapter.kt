package com.briveto.app.ui.bookdetail

/** The detail's callbacks handed to Rx as consumers and functions. */
typealias CallbackAdapter = com.elritix.data.FunctionWrapper
