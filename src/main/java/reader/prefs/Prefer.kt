/*
 * Holds one category id and name, with a mutable Int selection flag.
 */
package reader.prefs

data class Prefer(val classId:Int, val className:String, var isChecked:Int)
