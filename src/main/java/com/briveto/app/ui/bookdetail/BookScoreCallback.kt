package com.briveto.app.ui.bookdetail

/** BookScoreViewModel's result callbacks (kinds 0-3) are DetailResultForwarder's. */
typealias BookScoreCallback = DetailResultForwarder

/** A Function1 handed to Rx as a Consumer. */
typealias ConsumerAdapter = com.elritix.data.FunctionWrapper
