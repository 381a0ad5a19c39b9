/*
 * Wraps a mutable ArrayList whose elements are typed only as Any.
 */
package reader.prefs

data class ReadingPrefers (val list:ArrayList<Any>)
