/*
 * Pairs a page name with its string key-value parameters.
 */
package com.briveto.app

class PageParams(
    val page: String,
    val map: Map<String, String>
)
