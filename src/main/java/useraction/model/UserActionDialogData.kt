/*
 * Groups keyed popups in insertion order, with an expiry time and a mutable shown counter.
 */
package useraction.model

data class UserActionDialogData(
    val expireTime: Long,
    val pops: LinkedHashMap<String, UserActionPop>
) {
    /**
     * Because it is declared outside the constructor, equals, hashCode and copy ignore it.
     */
    var shownCount = 0
}
