/*
 * Pairs a tag value with its tag type, both immutable strings.
 */
package reader.prefs

data class PrefersList(val tagValue:String, val tagType:String)
