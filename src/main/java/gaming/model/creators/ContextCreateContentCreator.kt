/*
 * Rebuilds ContextCreateContent objects from a Parcel and allocates null-filled arrays of them for
 * Android's Parcelable machinery.
 */
package gaming.model.creators

import android.os.Parcel
import android.os.Parcelable
import com.facebook.gamingservices.model.ContextCreateContent

class ContextCreateContentCreator : Parcelable.Creator<ContextCreateContent> {
    override fun createFromParcel(parcel: Parcel): ContextCreateContent = ContextCreateContent(parcel)

    override fun newArray(size: Int): Array<ContextCreateContent?> = arrayOfNulls(size)
}
