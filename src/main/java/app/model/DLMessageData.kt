package app.model

/**
 * The lists are star-projected, so elements read back as Any? and callers must cast them.
 */
data class DLMessageData(val typeList:ArrayList<*>,
val list:ArrayList<*>) {
}
