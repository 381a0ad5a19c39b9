/*
 * Rebuilds ContextChooseContent objects from a Parcel and allocates null-filled arrays of them for
 * Android's Parcelable machinery.
 */
package gaming.model.creators

import android.os.Parcel
import android.os.Parcelable
import com.facebook.gamingservices.model.ContextChooseContent

class ContextChooseContentCreator : Parcelable.Creator<ContextChooseContent> {
    override fun createFromParcel(parcel: Parcel): ContextChooseContent = ContextChooseContent(parcel)

    override fun newArray(size: Int): Array<ContextChooseContent?> = arrayOfNulls(size)
}
