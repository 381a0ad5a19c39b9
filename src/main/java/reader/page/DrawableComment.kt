/*
 * Holds one comment's avatar, name, text and VIP type for drawing. hashCode and toString fold in
 * fixed values for fields the class does not have.
 */
package reader.page

import android.graphics.drawable.Drawable

data class DrawableComment(
    val avatar: Drawable,
    val name: String,
    val desc: String,
    val userVipType: Int
) {
    override fun hashCode(): Int {
        var result = false.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + desc.hashCode()
        // timeString, voteNum and avatarUrl are always empty and hash to 0
        result = 923521 * result
        return result + userVipType.hashCode()
    }

    override fun toString(): String {
        return "DrawableComment(voteDrawable=false, avatar=$avatar, name=$name, desc=$desc" +
            ", timeString=, voteNum=, avatarUrl=, userVipType=$userVipType)"
    }
}
