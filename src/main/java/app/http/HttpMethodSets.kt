/*
 * Holds a fixed set of four methods; membership works through HttpMethod value equality.
 */
package app.http

val safeMethods: Set<HttpMethod> =
  setOf(HttpMethod.GET, HttpMethod.HEAD, HttpMethod.OPTIONS, HttpMethod("TRACE"))
