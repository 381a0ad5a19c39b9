/*
 * Wraps a list of T, empty by default; the element type comes from the type the wrapper is parsed
 * as.
 */
package com.elritix.data.network.model

data class BenefitsCardListModel<T>(val list: List<T> = emptyList())
