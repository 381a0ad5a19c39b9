package com.ironsource

/** The detail screen's Rx consumer adapter `vh_2(callback, kind)`: the same adapter as FunctionWrapper. */
typealias vh_2 = com.elritix.data.FunctionWrapper
