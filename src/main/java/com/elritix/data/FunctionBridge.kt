package com.elritix.data

/** A Kotlin function handed to Rx, under the name the book detail gives FunctionWrapper. */
typealias FunctionBridge = FunctionWrapper
